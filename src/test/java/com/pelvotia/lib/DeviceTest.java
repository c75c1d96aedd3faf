/*
 * Checks Device after MainActivity starts. Package, version, build and display name must come from
 * the test manifest, and the screen size from the activity's display metrics. openURL must then
 * start a VIEW intent for the given address, resolved through the package manager.
 */
package com.pelvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    // after the app start, Device answers from the manifest and the screen, and openURL opens the browser
    // that answers VIEW
    @Test
    public void deviceInfoAndOpenUrlAfterStart() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device device = Device.getInstance();
        assertEquals("com.melvirio.android", device.bundleIdentifier());
        assertEquals("1.0.17", device.GetAppVersion());
        assertEquals("25", device.GetAppBuild());
        assertEquals("Melvirio", device.displayName());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Compared with the activity's own metrics instead of fixed numbers, so the check holds
        // for whatever screen Robolectric configures.
        assertEquals(dm.widthPixels, device.screenWidth());
        assertEquals(dm.heightPixels, device.screenHeight());

        // openURL goes through the activity Device was first set up with; the sandbox keeps Device between
        // tests, so set it up again with this test's game activity
        device.init();
        // a current device: no stock browser component, another app answers VIEW
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Registers one app for exactly this VIEW intent, so the only way to resolve the address
        // is through this browser entry.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news")), browser);
        // checkActivities(true) makes a start that nothing resolves throw
        // ActivityNotFoundException, so the start below can only succeed through the registered
        // browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        device.openURL("https://example.com/news");
        // The start is read only after the main looper runs, so a start that openURL posts there
        // is included.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }
}
