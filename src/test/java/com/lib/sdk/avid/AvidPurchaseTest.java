/*
 * Exercises AvidPurchase from Google sign-in through billing, the server-side order check and the
 * messages sent to the game. Each test rebuilds the activity, so its onCreate launches the sign-in
 * that signIn answers. BillingClient is reset so that products and the next flow result come only
 * from the current test. A purchase is started after its order fields are set with setOtherInfo.
 * Its outcome is read back both from getSyncParam and from UnityPlayer.sentMessages, which buy
 * clears first. The order check is answered over HTTP and reported from a worker thread, so those
 * tests poll with awaitMessages instead of a single idle.
 */
package com.lib.sdk.avid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.base.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.pelvotia.lib.GameAnalysisSDK;
import com.pelvotia.lib.PurchaseSDK;
import com.pelvotia.lib.SDKCenter;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AvidPurchaseTest {

    // one server for all tests: AvidPurchase's order re-checks (3 s, 6 s timers) may outlive a test
    private static StubServer server;

    private Activity activity;
    private PurchaseSDK purchase;

    @Before
    public void startGame() throws Exception {
        // Started once, lazily, and never stopped, so re-check timers left from an earlier test
        // still reach a live endpoint; port 0 lets the system choose a free port.
        if (server == null) {
            server = StubServer.start(0);
        }
        BillingClient.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        purchase = SDKCenter.purchase();
    }

    /** Answers the Google sign-in that AvidPurchase.onCreate launched (request 9001). */
    private void signIn(int resultCode, Intent data) {
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // receiveResult delivers the result to the activity's onActivityResult for the matching
        // intent, which is how the sign-in outcome reaches AvidPurchase.
        shadowOf(activity).receiveResult(signIn.intent, resultCode, data);
        idle();
    }

    private void signInAndLogin() {
        signIn(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "player-1"));
        GameAnalysisSDK analysis = SDKCenter.analysis().get(0);
        // A login commit through the analysis SDK follows sign-in, the state every buying test
        // starts from.
        analysis.setOtherInfo("AnalysisParamCommitType", "AnalysisTypeLogin");
        analysis.commit();
        idle();
    }

    private void buy(String orderId, String sku) {
        purchase.setOtherInfo("PurchaseParamGameOrderStr", orderId);
        purchase.setOtherInfo("PurchaseParamGameProductId", sku);
        purchase.setOtherInfo("PurchaseParamGameProductPrice", "0.99");
        purchase.setOtherInfo("PurchaseParamGameProductNum", "1");
        purchase.setOtherInfo("PurchaseCallbackUrl", server.orderCheckUrl());
        // Cleared before startPurchase so that sent() lists only this purchase's messages.
        UnityPlayer.sentMessages.clear();
        purchase.startPurchase();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the game has been sent `count` messages (the order check answers from a worker). */
    private static void awaitMessages(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Stops at whichever comes first, enough messages or the deadline; it never fails by
        // itself, so the assertions after it report any shortfall.
        while (UnityPlayer.sentMessages.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    private static List<String> sent() {
        List<String> result = new ArrayList<>();
        for (String[] message : UnityPlayer.sentMessages) {
            // Uses elements 1 and 2 of each message as name(argument), so a message with an empty
            // element 2 reads as, for example, OnPurchaseCancel().
            result.add(message[1] + "(" + message[2] + ")");
        }
        return result;
    }

    @Test
    public void purchaseWithoutPaymentIsCancelled() {
        signInAndLogin();
        BillingClient.addProduct("gem_1", "$0.99", "USD");
        buy("ord-1", "gem_1");
        // With no flow result set, the purchase ends as cancelled: error code 1, this order's id
        // as CancelOrderId, and a single OnPurchaseCancel message.
        assertEquals("1", purchase.getSyncParam("PayErrorCode"));
        assertEquals("ord-1", purchase.getSyncParam("CancelOrderId"));
        assertEquals(Arrays.asList("OnPurchaseCancel()"), sent());

        // An unknown SKU also ends as a cancel carrying its own order id.
        buy("ord-2", "gem_unknown");
        assertEquals("ord-2", purchase.getSyncParam("CancelOrderId"));
        assertEquals(Arrays.asList("OnPurchaseCancel()"), sent());
    }

    @Test
    public void paidPurchaseFinishesOnlyWhenTheOrderCheckAccepts() throws Exception {
        signInAndLogin();
        BillingClient.addProduct("gem_1", "$0.99", "USD");
        List<String> events = AppsFlyerLib.getInstance().loggedNames;
        int eventsBefore = events.size();

        // no game order id: the order check answers 2
        BillingClient.setNextFlowResult(Purchase.PurchaseState.PURCHASED);
        // Paid, but with an empty game order id the check refuses it: CancelOrderId becomes 0 and
        // no AppsFlyer event is logged.
        buy("", "gem_1");
        awaitMessages(1, 5000);
        assertEquals(Arrays.asList("OnPurchaseCancel()"), sent());
        assertEquals("0", purchase.getSyncParam("CancelOrderId"));
        assertEquals(eventsBefore, events.size());

        BillingClient.setNextFlowResult(Purchase.PurchaseState.PURCHASED);
        buy("ord-3", "gem_1");
        awaitMessages(1, 5000);
        assertEquals(Arrays.asList("OnPurchaseFinish()"), sent());
        String done = purchase.getSyncParam("DoneOrdId");
        // The finished order id comes from the billing purchase ("order-…"), not the game's ord-3,
        // and the AppsFlyer purchase event carries that same id with the SKU.
        assertTrue(done, done.startsWith("order-"));
        assertEquals(Arrays.asList(AFInAppEventType.PURCHASE), events.subList(eventsBefore, events.size()));
        Map<String, Object> values = AppsFlyerLib.getInstance().loggedValues.get(eventsBefore);
        assertEquals(done, values.get(AFInAppEventParameterName.ORDER_ID));
        assertEquals("gem_1", values.get(AFInAppEventParameterName.CONTENT_ID));

        // both orders' 6 s re-check timers report once more; let them end inside this test
        awaitMessages(3, 9000);
    }

    @Test
    public void localPricesComeFromTheStore() {
        signIn(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "player-1"));
        BillingClient.addProduct("gem_1", "$0.99", "USD");
        BillingClient.addProduct("gem_2", "1,99 €", "EUR");
        UnityPlayer.sentMessages.clear();
        // gem_x has no product; OnShareFinished(10001) is already sent before the looper runs, and
        // OnShareFinished(1) follows once it is idled.
        purchase.requestLocalPrice("gem_1#gem_2#gem_x");
        assertEquals(Arrays.asList("OnShareFinished(10001)"), sent());
        idle();
        // Example: two known products give "gem_1#$0.99#USD|gem_2#1,99 €#EUR|", one
        // sku#price#currency entry with a trailing bar each, while unknown gem_x is left out.
        assertEquals("gem_1#$0.99#USD|gem_2#1,99 €#EUR|", SDKCenter.account().getSyncParam("GoogleLocalPrice"));
        assertEquals(Arrays.asList("OnShareFinished(10001)", "OnShareFinished(1)"), sent());

        purchase.requestLocalPrice("gem_x");
        idle();
        assertEquals("", SDKCenter.account().getSyncParam("GoogleLocalPrice"));
        // The list was not cleared, so the second request's two messages sit at indexes 2 and 3;
        // with only the unknown SKU asked, the price string is empty yet the request still
        // finishes with 1.
        assertEquals("OnShareFinished(1)", sent().get(3));
    }

    @Test
    public void failedSignInIsReportedAsPayError() {
        UnityPlayer.sentMessages.clear();
        // A cancelled sign-in with no data must surface as a purchase cancel whose error code is
        // the sign-in status.
        signIn(Activity.RESULT_CANCELED, null);
        assertEquals(String.valueOf(GoogleSignIn.SIGN_IN_CANCELLED), purchase.getSyncParam("PayErrorCode"));
        assertTrue(sent().contains("OnPurchaseCancel()"));
    }

    @Test
    public void pendingPurchaseFoundAtLoginIsReported() {
        signInAndLogin();
        BillingClient.addProduct("gem_1", "$0.99", "USD");
        BillingClient.setNextFlowResult(Purchase.PurchaseState.PENDING);
        buy("ord-4", "gem_1");
        // A pending purchase ends the flow as a cancel with CancelOrderId 0.
        assertEquals("0", purchase.getSyncParam("CancelOrderId"));
        assertEquals(Arrays.asList("OnPurchaseCancel()"), sent());

        UnityPlayer.sentMessages.clear();
        GameAnalysisSDK analysis = SDKCenter.analysis().get(0);
        // A further analysis commit is what brings the pending purchase up again, reported as
        // error code 10 with another cancel.
        analysis.commit();
        idle();
        assertEquals("10", purchase.getSyncParam("PayErrorCode"));
        assertEquals(Arrays.asList("OnPurchaseCancel()"), sent());
    }
}
