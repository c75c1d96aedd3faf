/*
 * Drives AvidAnalysis the way the game does: info keys are set on the analysis SDK, commit is
 * called, and the main looper is idled so the queued event reaches the recorded sinks. Each test
 * first starts an activity so SDKCenter holds an AvidAnalysis. It then clears ALYAnalysis's name
 * and parameter lists, so index 0 is always that test's first event. The Firebase and AppsFlyer
 * records are never cleared, so checks against them read the last entries. The expected names and
 * one-letter parameter keys pin down how commit types and game keys map to reported events.
 */
package com.lib.sdk.avid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.aly.sdk.ALYAnalysis;
import com.base.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvotia.lib.GameAnalysisSDK;
import com.pelvotia.lib.SDKCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AvidAnalysisTest {

    private GameAnalysisSDK analysis;

    @Before
    public void startGame() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Picks the SDK by type; if none is registered, analysis stays null and every commit
        // throws NullPointerException.
        for (GameAnalysisSDK sdk : SDKCenter.analysis()) {
            if (sdk instanceof AvidAnalysis) {
                analysis = sdk;
            }
        }
        ALYAnalysis.loggedNames.clear();
        ALYAnalysis.loggedParams.clear();
    }

    /** The game's call: fill the info, commit, and let the main thread handle it. */
    private void commit(String type, String... keyValues) {
        analysis.setOtherInfo("AnalysisParamCommitType", type);
        // keyValues alternates key and value; an odd count makes keyValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            analysis.setOtherInfo(keyValues[i], keyValues[i + 1]);
        }
        analysis.commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSendsLoginAThenLoginBThenNeither() {
        // Only the first login carries a user id, yet the three commits yield two different events
        // and then none, so login reporting keeps state across commits of the same analysis
        // instance.
        commit("AnalysisTypeLogin", "AnalysisParamGameUserId", "u1");
        commit("AnalysisTypeLogin");
        commit("AnalysisTypeLogin");
        assertEquals(List.of("T_LoginA", "T_LoginB"), ALYAnalysis.loggedNames);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(null);
        assertEquals("T_LoginB", firebase.loggedNames.get(firebase.loggedNames.size() - 1));
    }

    @Test
    public void levelUpToTenSendsMilestoneAndT0Q() {
        // Example: user u1 reaching level 10 with VIP 3 yields two events, the milestone T0Q2
        // first and then T0Q, and the second carries U=u1, L=10, V=3.
        commit("AnalysisTypeRoleLvUp", "AnalysisParamGameUserId", "u1",
                "AnalysisParamGameUserLv", "10", "AnalysisParamGameUserVipLv", "3");
        assertEquals(List.of("T0Q2", "T0Q"), ALYAnalysis.loggedNames);
        assertEquals(Map.of("U", "u1", "L", "10", "V", "3"), ALYAnalysis.loggedParams.get(1));
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        assertEquals("T0Q", appsFlyer.loggedNames.get(appsFlyer.loggedNames.size() - 1));
    }

    @Test
    public void customEventSendsItsOwnKeysAndOneMissingAComparedKeyIsDropped() {
        // FM is set here but is absent from the expected map, so not every key the game sets is
        // forwarded.
        commit("AnalysisTypeMiniGameA", "AnalysisParamGameUserId", "u2", "AnalysisParamGameServerId", "s1",
                "AnalysisParamGameM", "m", "AnalysisParamGameG", "g", "AnalysisParamGameA", "a",
                "AnalysisParamGameT", "t", "AnalysisParamGameFM", "0");
        assertEquals(List.of("Game1"), ALYAnalysis.loggedNames);
        Map<String, Object> params = ALYAnalysis.loggedParams.get(0);
        assertEquals(Map.of("H", "s1", "U", "u2", "M", "m", "G", "g", "A", "a", "T", "t"), params);

        // Tower measures S: without it the event is dropped, and the SDK goes on
        commit("AnalysisTypeTower");
        // This commit still logs after the dropped Tower event, which shows a dropped event does
        // not block later ones; its parameters carry GGID although the test never set it.
        commit("AnalysisTypeNewUserGuideFinish");
        assertEquals(List.of("Game1", "T0A_F"), ALYAnalysis.loggedNames);
        assertTrue(ALYAnalysis.loggedParams.get(1).containsKey("GGID"));
    }

    @Test
    public void itemChangeSendsTheGamesEAndA() {
        commit("AnalysisTypeItemChage", "AnalysisParamGameE", "e", "AnalysisParamGameA", "a",
                "AnalysisParamGameC", "c", "AnalysisParamGameO", "o", "AnalysisParamGameG", "g");
        assertEquals(List.of("ITEM_CHANGE"), ALYAnalysis.loggedNames);
        Map<String, Object> params = ALYAnalysis.loggedParams.get(0);
        // Only E and A are checked; whether the other keys given are forwarded is left open.
        assertEquals("e", params.get("E"));
        assertEquals("a", params.get("A"));
    }

    @Test
    public void championshipsSendTheirValues() {
        commit("AnalysisTypeChampionship1", "AnalysisParamGameUserId", "u3", "AnalysisParamGameB", "b");
        // The second championship gets U=u3 without setting the user id again, so the id set on
        // the earlier commit is carried over.
        commit("AnalysisTypeChampionship2", "AnalysisParamGameO", "o", "AnalysisParamGameA", "a");
        assertEquals(List.of("Championship1", "Championship2"), ALYAnalysis.loggedNames);
        assertEquals(Map.of("U", "u3", "B", "b"), ALYAnalysis.loggedParams.get(0));
        assertEquals(Map.of("U", "u3", "O", "o", "A", "a"), ALYAnalysis.loggedParams.get(1));
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(null);
        assertEquals("a", firebase.loggedParams.get(firebase.loggedParams.size() - 1).getString("A"));
    }

    @Test
    public void hotUpdateCheckFailedAndDownloadOkSendTheSameEventToEverySink() {
        // CheckFailed passes no time yet is logged with T=1, while DownloadOK passes its time 12
        // straight through as T.
        commit("AnalysisTypeHotUpdate", "AnalysisParamHotUpdate", "CheckFailed");
        commit("AnalysisTypeHotUpdate", "AnalysisParamHotUpdate", "DownloadOK", "AnalysisParamHotUpdateTime", "12");
        assertEquals(List.of("T011A0", "T012"), ALYAnalysis.loggedNames);
        assertEquals("1", ALYAnalysis.loggedParams.get(0).get("T"));
        assertEquals("12", ALYAnalysis.loggedParams.get(1).get("T"));
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(null);
        // Firebase's list is shared across tests, so only its last two entries are compared.
        assertEquals(List.of("T011A0", "T012"), firebase.loggedNames.subList(firebase.loggedNames.size() - 2, firebase.loggedNames.size()));
    }
}
