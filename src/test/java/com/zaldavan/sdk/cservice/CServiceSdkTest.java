/*
 * Tests CServiceSdk against a fresh StubServer per test, addressed through the cservice.api
 * property. Every asynchronous answer lands in one AtomicReference: helpers clear it, make the
 * call, and await polls until it is non-null, so each helper sees only its own answer. Callbacks
 * store a success value, a failure message, or an int failure code. CServiceSdk's init flag is
 * private static, so init resets it through reflection before every initSdk. Calls the SDK should
 * refuse are checked with awaitNothing and a result that stays null. CServiceRoutes exposes what
 * the server received, so uploads and feedback are checked from the server side.
 */
package com.zaldavan.sdk.cservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;
import com.zaldavan.sdk.cservice.listener.CSSExistNewReplyCallback;
import com.zaldavan.sdk.cservice.userdata.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.CServiceRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CServiceSdkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * null means no answer yet, so a callback that delivered null could not be told apart from a
     * timeout.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("cservice.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void initSdkStoresConfigAndCategories() throws Exception {
        assertEquals("ok", init("demo-game"));
        // demo-game's config gives UI colour #2A9D8F, NORMAL submit mode and delay 3, and index 1
        // of its type list has id payment and type Payment.
        assertEquals(Color.parseColor("#2A9D8F"), GlobalData.getUiColor());
        assertEquals(SubmitEntryModelEnum.NORMAL, GlobalData.getSubmitModel());
        assertEquals(3, GlobalData.getShowDelayTime());
        assertEquals("payment", GlobalData.getTypeItems().get(1).getId());
        assertEquals("Payment", GlobalData.getTypeItems().get(1).type);
    }

    @Test
    public void initSdkDefaultsFailuresAndRefusals() throws Exception {
        // no UI config: the defaults
        assertEquals("ok", init("demo-plain"));
        // demo-plain has no UI config, so the expected defaults are colour #3291F8, WEAK mode and
        // delay 2.
        assertEquals(Color.parseColor("#3291F8"), GlobalData.getUiColor());
        assertEquals(SubmitEntryModelEnum.WEAK, GlobalData.getSubmitModel());
        assertEquals(2, GlobalData.getShowDelayTime());

        // The expected failure text includes the trailing space.
        assertEquals("can't get online config for your product ", init("no-such-product"));

        // Reset so the two calls below start from an uninitialised SDK, like a first init.
        resetInit();
        // An empty product id and a null context must both leave the callback uncalled.
        CServiceSdk.initSdk(context, "", initCallback());
        CServiceSdk.initSdk(null, "demo-game", initCallback());
        awaitNothing();
        assertNull(result.get());
    }

    @Test
    public void setNewReplayCallbackAnswersServerFlag() throws Exception {
        assertEquals("ok", init("demo-game"));
        // the history shows every reply: nothing new
        BusinessRequest.getHistoryList(callback());
        await();
        assertEquals(false, newReply());
        // the server acknowledges a new question with a reply
        submit("Login", "I cannot log in");
        assertEquals(true, newReply());
    }

    @Test
    public void customFeedbackAnswersIdOnMainThread() throws Exception {
        assertEquals("ok", init("demo-game"));
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        CServiceSdk.customFeedback(context, 1, "Shop", "Items missing", "me@example.com", "role-1", "", null, null,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        // Recorded inside the callback because success must arrive on the main
                        // thread, which only happens when await idles the looper.
                        onMain.set(Looper.myLooper() == Looper.getMainLooper());
                        result.set(id);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        result.set(code);
                    }
                });
        await();
        assertEquals(true, onMain.get());
        // The returned id keys the server's FEEDBACK record; body is a multi-valued field, so its
        // first value is compared.
        assertEquals("Items missing", CServiceRoutes.FEEDBACK.get((String) result.get()).fields.get("body").get(0));
    }

    @Test
    public void uploadPicsAnswersNamesInOrder() throws Exception {
        assertEquals("ok", init("demo-game"));
        List<String> bases = Arrays.asList("aGVsbG8=", "d29ybGQ=");
        CServiceSdk.uploadPics(bases, callback());
        await();
        List<?> names = (List<?>) result.get();
        assertEquals(2, names.size());
        // Each returned name must map to the base64 string uploaded at the same index, which shows
        // the order is kept.
        assertEquals(bases.get(0), CServiceRoutes.PICTURES.get(names.get(0)));
        assertEquals(bases.get(1), CServiceRoutes.PICTURES.get(names.get(1)));

        result.set(null);
        // result was cleared first, so any answer to an empty list would show up; none is
        // expected.
        CServiceSdk.uploadPics(new ArrayList<String>(), callback());
        awaitNothing();
        assertNull(result.get());
    }

    @Test
    public void addExtraMsgGoesWithFeedback() throws Exception {
        assertEquals("ok", init("demo-game"));
        CServiceSdk.addExtraMsg(Collections.singletonMap("server", "s7"));
        String id = submit("Lag", "The game is slow");
        // The extra map is expected as JSON text inside extraInfo and is checked by substring, so
        // other entries in it don't matter.
        assertTrue(CServiceRoutes.FEEDBACK.get(id).fields.get("extraInfo").get(0).contains("\"server\":\"s7\""));
    }

    /** initSdk from a fresh state (the success flag is private static and outlives tests): "ok" or the failure. */
    private Object init(String cpId) throws Exception {
        resetInit();
        result.set(null);
        CServiceSdk.initSdk(context, cpId, initCallback());
        await();
        // getAndSet(null) hands back the answer and leaves the reference clear for the next call.
        return result.getAndSet(null);
    }

    private static void resetInit() throws Exception {
        Field initSuccessed = CServiceSdk.class.getDeclaredField("initSuccessed");
        initSuccessed.setAccessible(true);
        initSuccessed.setBoolean(null, false);
    }

    private InitCallback initCallback() {
        return new InitCallback() {
            @Override
            public void onInitSuccess() {
                result.set("ok");
            }

            @Override
            public void onInitFailed(String msg) {
                result.set(msg);
            }
        };
    }

    private <T> RequestCallback<T> callback() {
        return new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFail(String msg, int code) {
                result.set(code);
            }
        };
    }

    private String submit(String subject, String body) throws Exception {
        result.set(null);
        CServiceSdk.customFeedback(context, 1, subject, body, "", "", "", null, null, callback());
        await();
        return (String) result.getAndSet(null);
    }

    private Object newReply() throws Exception {
        result.set(null);
        CServiceSdk.setNewReplayCallback(new CSSExistNewReplyCallback() {
            @Override
            public void hasNewReplySuccess(boolean reply) {
                result.set(reply);
            }

            @Override
            public void hasNewReplyFail(String info) {
                result.set(info);
            }
        });
        await();
        return result.getAndSet(null);
    }

    /** Waits (bounded) for a result, idling the main looper. */
    private void await() throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s; it returns silently on timeout and leaves result
        // null for the assertions to catch.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives a wrongly made call time to answer. */
    private void awaitNothing() throws InterruptedException {
        // A background answer gets 300 ms to post, then one idle runs it; an answer arriving later
        // would go unnoticed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
