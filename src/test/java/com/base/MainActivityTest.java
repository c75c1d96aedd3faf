/*
 * Checks MainActivity's startup and lifecycle wiring against the static SDKCenter registry. The
 * first setup must register one account, one purchase and one AvidAnalysis SDK, and later setups
 * must reuse them. Every forwarded Android callback must reach each registered analysis SDK.
 * SDKCenter and LibMain's init flag are static, so state from an earlier setup in the same test
 * carries into later activities, and the tests build second activities on purpose to check this.
 * Permission results are sent straight to the activity rather than through a real request.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.aly.sdk.ALYAnalysis;
import com.lib.sdk.avid.AvidAccount;
import com.lib.sdk.avid.AvidAnalysis;
import com.lib.sdk.avid.AvidPurchase;
import com.pelvotia.lib.GameAnalysisSDK;
import com.pelvotia.lib.LibMain;
import com.pelvotia.lib.SDKCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts by type, not list size, so analysis SDKs of other types in the registry, such as a
     * recorder, don't change whether AvidAnalysis counts as added exactly once.
     */
    static int avidAnalysisCount() {
        int count = 0;
        for (GameAnalysisSDK sdk : SDKCenter.analysis()) {
            if (sdk instanceof AvidAnalysis) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startRegistersTheThreeSdksOnceAndRunsEachOnCreate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(SDKCenter.account() instanceof AvidAccount);
        assertTrue(SDKCenter.purchase() instanceof AvidPurchase);
        assertEquals(1, avidAnalysisCount());
        // OnInit -> LibMain.onCreate -> AvidPurchase.onCreate launches the sign-in
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // ... and AvidAnalysis.onCreate made it ready to report
        ALYAnalysis.loggedNames.clear();
        GameAnalysisSDK analysis = SDKCenter.analysis().get(0);
        analysis.setOtherInfo("AnalysisParamCommitType", "AnalysisTypeNewUserGuideFinish");
        analysis.commit();
        // commit hands its work to the main looper, so the looper must be idled before the logged
        // name can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("T0A_F", ALYAnalysis.loggedNames.get(0));

        // A second full setup must leave the very same account instance and still one
        // AvidAnalysis, which shows registration does not repeat per activity.
        Object account = SDKCenter.account();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(account, SDKCenter.account());
        assertEquals(1, avidAnalysisCount());
    }

    @Test
    public void onlyTheHelpersPermissionResultIsHandledAndADenialFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {"android.permission.CAMERA"};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial under request code 1 must be ignored; only the result under 10000 makes the
        // activity finish.
        activity.onRequestPermissionsResult(1, permissions, denied);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(10000, permissions, denied);
        assertTrue(activity.isFinishing());
    }

    /**
     * Appends each forwarded callback's name in arrival order, so one list comparison checks both
     * that every callback arrived and in what sequence.
     */
    static class RecordingSDK extends GameAnalysisSDK {
        final List<String> calls = new ArrayList<>();

        @Override public void onCreate(Bundle b, Activity act) { calls.add("onCreate"); }
        @Override public void onStart(Activity act) { calls.add("onStart"); }
        @Override public void onResume(Activity act) { calls.add("onResume"); }
        @Override public void onPause(Activity act) { calls.add("onPause"); }
        @Override public void onStop(Activity act) { calls.add("onStop"); }
        @Override public void onReStart(Activity act) { calls.add("onReStart"); }
        @Override public void onDestroy(Activity act) { calls.add("onDestroy"); }
        @Override public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
        @Override public void onActivityResult(int req, int res, Intent data, Activity act) { calls.add("onActivityResult"); }
        @Override public void onWindowFocusChanged(boolean hasFocus, Activity act) { calls.add("onWindowFocusChanged"); }
        @Override public void onConfigurationChanged(Configuration c, Activity act) { calls.add("onConfigurationChanged"); }
    }

    @Test
    public void lifecycleReachesEverySdkAndIsDroppedBeforeInit() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // the defaults come first
        // Added after the defaults exist, so the next activity's setup forwards to the recorder
        // from its onCreate onward.
        RecordingSDK recorder = new RecordingSDK();
        SDKCenter.addGameAnalysisSDK(recorder);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The controller steps run in this order; restart makes Android call onRestart and then
        // onStart, which is why onStart appears twice in the expected list.
        controller.newIntent(new Intent()).windowFocusChanged(true)
                .configurationChange(landscape).pause().stop().restart();
        // Called directly because the controller has no step for an activity result.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(List.of("onCreate", "onStart", "onResume", "onNewIntent", "onWindowFocusChanged",
                "onConfigurationChanged", "onPause", "onStop", "onReStart", "onStart", "onActivityResult"),
                recorder.calls);

        // sIsInit is private, so it is set through reflection; false stands for the state before
        // init, and the finally block restores true so later tests sharing the static still see an
        // initialised library.
        Field isInit = LibMain.class.getDeclaredField("sIsInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        try {
            recorder.calls.clear();
            controller.resume().pause().stop().destroy();
            // With the flag cleared, neither resume nor destroy may be forwarded to the recorder.
            assertFalse(recorder.calls.contains("onResume") || recorder.calls.contains("onDestroy"));
        } finally {
            isInit.set(null, true);
        }
    }
}
