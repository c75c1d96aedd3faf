package androidx.appcompat.app;

import android.app.Activity;

/**
 * STAND-IN for androidx.appcompat's AppCompatActivity (an AAR whose resources this build cannot
 * link): a plain Activity, which is all the customer-service screens use of it.
 */
public class AppCompatActivity extends Activity {
}
