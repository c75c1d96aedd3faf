/*
 * Boots the app through the manifest's own launch path inside Robolectric and prints a report
 * instead of asserting. It resolves the launcher intent from the package manager and fully sets up
 * that activity. It then reads the process-wide state that startup filled: SDKCenter's registry,
 * the Device singleton and UnityPlayer.sentMessages. Everything printed after setup reflects what
 * creating the launcher activity did.
 */
package com.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelvotia.lib.Device;
import com.pelvotia.lib.SDKCenter;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, with Robolectric as the host: the launcher activity named
 * by the manifest, under the manifest's Application. Prints what happened.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage answers null when the manifest declares no launcher activity;
        // the next line then throws and the run ends there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create and resume and makes the activity visible, so
        // any registration done during the lifecycle has happened before anything below is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity created: " + activity.getClass().getName());
        // analysis().get(0) expects at least one registered analysis SDK; an empty list throws
        // IndexOutOfBoundsException.
        System.out.println("SDKs registered: account " + SDKCenter.account().getClass().getSimpleName()
                + ", purchase " + SDKCenter.purchase().getClass().getSimpleName()
                + ", analysis " + SDKCenter.analysis().get(0).getClass().getSimpleName());
        Device device = Device.getInstance();
        System.out.println("device: bundle " + device.bundleIdentifier() + ", name " + device.displayName()
                + ", version " + device.GetAppVersion() + " (" + device.GetAppBuild() + "), screen "
                + device.screenWidth() + "x" + device.screenHeight() + ", system " + device.sytstemVersion()
                + ", model " + device.deviceName() + ", notch " + device.GetHasNotch());
        // getNextStartedActivityForResult takes the first recorded start-for-result; if nothing
        // was launched it answers null and reading .intent throws.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("OnInit ran, SDKs created; sign-in launched: " + signIn.getAction());
        System.out.println("UnitySendMessage received: " + UnityPlayer.sentMessages.size() + " message(s)");
        for (String[] message : UnityPlayer.sentMessages) {
            System.out.println("  " + String.join(" / ", message));
        }
    }
}
