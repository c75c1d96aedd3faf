/*
 * Robolectric tests that drive the customer-service screens against a local stub HTTP server.
 * Before each test a new server is started, its base URL is handed to the SDK through the
 * cservice.api system property, the SDK's static init flag is cleared by reflection, and init is
 * awaited. Screens are built with Robolectric from the intents the shadow application recorded,
 * and next() asserts which screen was started. Server answers arrive on worker threads, so results
 * are awaited by polling with waitUntil, which also idles the main looper so posted UI updates
 * run. CServiceRoutes.FEEDBACK is a static store of submitted questions, and the tests that depend
 * on whether a record exists clear it first.
 */
package com.zaldavan.sdk.cservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.CServiceSdk;
import com.zaldavan.sdk.cservice.InitCallback;
import com.zaldavan.sdk.cservice.base.CSSErrors;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.constant.SubmitEntryModelEnum;
import com.zaldavan.sdk.cservice.data.FaqItem;
import com.zaldavan.sdk.cservice.data.FaqTypeItem;
import com.zaldavan.sdk.cservice.listener.CSSExistNewReplyCallback;
import com.zaldavan.sdk.cservice.userdata.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.CServiceRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CServiceScreensTest {

    /**
     * The shadow of this application records every started activity, and next() takes them from it
     * one at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server per test, so one test's routes and state never answer another test;
     * failedCategoryRequestShowsOnlyNoData stops it partway through.
     */
    private StubServer server;

    /** A fresh init of the "demo-game" product against a new stub server (init state is static). */
    @Before
    public void init() throws Exception {
        // The base URL is read back from the started server and set as a property before initSdk,
        // so the init requests already go to this server.
        server = StubServer.start(0);
        System.setProperty("cservice.api", server.baseUrl());
        // initSuccessed is static, so it carries over between tests in the same JVM; setting it
        // with a null target (a static field) makes each test start uninitialised.
        Field initSuccessed = CServiceSdk.class.getDeclaredField("initSuccessed");
        initSuccessed.setAccessible(true);
        initSuccessed.setBoolean(null, false);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must report back.
        final boolean[] done = {false};
        CServiceSdk.initSdk(app, "demo-game", new InitCallback() {
            @Override
            public void onInitSuccess() {
                done[0] = true;
            }

            @Override
            public void onInitFailed(String msg) {
            }
        });
        // onInitFailed does nothing, so a failed init never sets done[0] and the test fails here
        // with "timed out" after about 5 s.
        waitUntil(() -> done[0]);
    }

    @After
    public void stop() throws Exception {
        // lets the screens' last checks (new reply, messages) answer before the server goes
        Thread.sleep(100);
        idle();
        server.stop();
    }

    @Test
    public void feedbackShowsCategoriesFaqsAndNotices() throws Exception {
        // feedback(app) only records a started FaqActivity intent; next() checks its class and the
        // screen is then built from that same intent.
        CServiceSdk.feedback(app);
        FaqActivity faq = loadedFaq(next(FaqActivity.class));
        TabLayout tabs = faq.findViewById(R.id.css_tabs);
        // Three tabs from the server's categories, with "Payment" at index 1 and the first FAQ of
        // the default category already listed.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Payment", tabs.getTabAt(1).getText().toString());
        AbsListView faqs = faq.findViewById(R.id.css_faqs_list);
        assertEquals("How do I move my progress to a new phone?", title(faqs, 0));
        // Selecting a tab sends a new request, so the list is polled until the Gameplay FAQs
        // replace the first ones instead of being checked at once.
        tabs.getTabAt(2).select();
        waitUntil(() -> "How do I get more energy?".equals(title(faqs, 0)));
        assertEquals(View.VISIBLE, faq.findViewById(R.id.css_btn_submit_qa).getVisibility());
        // an unread system message: the badge
        waitUntil(() -> faq.findViewById(R.id.css_title_system_msg_reply).getVisibility() == View.VISIBLE);

        // The notice dialog appears only after its request answers, so it is polled for rather
        // than expected right after loading.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Maintenance", shadowOf(notice).getTitle().toString());
        // Clicking the positive button both closes the dialog and, as the last step shows, stores
        // that the notice was seen.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(notice.isShowing());
        // "got it" is remembered: the next FAQ screen shows no notice
        ShadowDialog.reset();
        loadedFaq(new Intent(app, FaqActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeListDrivesFaqs() throws Exception {
        FaqActivity faq = loadedFaq(new Intent(app, FaqActivity.class));
        assertNull(faq.findViewById(R.id.css_tabs));
        ListView types = faq.findViewById(R.id.css_horizontab);
        assertEquals("Gameplay", ((FaqTypeItem) types.getAdapter().getItem(2)).type);
        // Clicking position 1 (null view, id 1) selects the second category, whose first FAQ is
        // the payment question.
        types.performItemClick(null, 1, 1);
        AbsListView faqs = faq.findViewById(R.id.css_faqs_list);
        waitUntil(() -> "I paid but got no items".equals(title(faqs, 0)));
    }

    @Test
    public void faqScreenOpensDetailSearchAndSystemMessages() throws Exception {
        FaqActivity faq = loadedFaq(new Intent(app, FaqActivity.class));
        AbsListView faqs = faq.findViewById(R.id.css_faqs_list);
        // the blank padding item opens nothing
        faqs.performItemClick(null, faqs.getCount() - 1, 0);
        // A null next intent shows the padding row started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        faqs.performItemClick(null, 1, 1);
        assertAnswer(next(FaqDetailActvity.class), "How do I change my name?", "Open Settings");

        faq.findViewById(R.id.rl_title_shortsearch).performClick();
        // next() consumes the intent the search button started, so the later
        // next(FaqDetailActvity) sees only the result click.
        FaqSearchActivity search = Robolectric.buildActivity(FaqSearchActivity.class, next(FaqSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.css_search_keyword)).setText("refund");
        search.findViewById(R.id.css_search_btn).performClick();
        ListView results = search.findViewById(R.id.css_list);
        // The adapter is set only when search results come back, so a null adapter means still
        // waiting.
        waitUntil(() -> results.getAdapter() != null);
        // Exactly one FAQ matches "refund" on the stub server.
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertAnswer(next(FaqDetailActvity.class), "How do I get a refund?", "Refunds are handled by the store");

        faq.findViewById(R.id.css_title_system_msg_btn).performClick();
        SystemMsgActivity msgs = Robolectric.buildActivity(SystemMsgActivity.class, next(SystemMsgActivity.class)).setup().get();
        ListView list = msgs.findViewById(R.id.css_list);
        waitUntil(() -> list.getAdapter() != null);
        // Rows of the message list are maps; the row at position 1 is the one titled "Summer
        // event".
        assertEquals("Summer event", ((Map<?, ?>) list.getAdapter().getItem(1)).get("title"));
    }

    @Test
    public void showQuestionOpensFeedbackThenHistory() throws Exception {
        // With no stored question, showQuestion goes through LoadingActivity to the FAQ screen
        // with act_from_noreply, which then opens the feedback form.
        CServiceRoutes.FEEDBACK.clear();
        CServiceSdk.showQuestion(app);
        loadedFaq(fromLoading("act_from_noreply"));
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, next(FeedBackActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.css_feedback_subject)).setText("Lost items");
        ((EditText) form.findViewById(R.id.css_feedback_body)).setText("My sword is gone");
        form.findViewById(R.id.css_feedback_submit).performClick();
        // The form finishes once the server has accepted the question, so the second showQuestion
        // below already finds a record.
        waitUntil(form::isFinishing);

        CServiceSdk.showQuestion(app);
        // Now a record exists, and the loading screen passes act_from_hasreply instead.
        FaqActivity faq = loadedFaq(fromLoading("act_from_hasreply"));
        // a record exists: the history entry in the title bar
        waitUntil(() -> faq.findViewById(R.id.css_title_service).getVisibility() == View.VISIBLE);
        // No click comes before this: the next started activity must already be the history
        // screen, opened by the FAQ screen from the has-reply intent.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next(HistoryActivity.class)).setup().get();
        ListView list = history.findViewById(R.id.css_list);
        waitUntil(() -> list.getAdapter() != null);
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        assertEquals("Lost items", row.get("title"));
        assertTrue(row.get("detail").toString().contains("We have received your question"));
    }

    @Test
    public void newReplyBadgeShowsOnEveryOpening() throws Exception {
        CServiceRoutes.FEEDBACK.clear();
        // the server acknowledges a submitted question with a reply that is new until the history shows it
        final Object[] answer = {null};
        CServiceSdk.customFeedback(app, 1, "Login", "I cannot log in", "", "", "", null, null, new RequestCallback<String>() {
            @Override
            public void onSuccess(String id) {
                answer[0] = id;
            }

            @Override
            public void onFail(String msg, int code) {
                answer[0] = code;
            }
        });
        waitUntil(() -> answer[0] instanceof String);
        // Six openings in a row check that the badge does not disappear after the first screen has
        // shown it.
        for (int i = 0; i < 6; i++) {
            CServiceSdk.feedback(app);
            FaqActivity faq = loadedFaq(next(FaqActivity.class));
            // a later request answers after the screen's record and new-reply checks have
            answer[0] = null;
            // Set after the screen has loaded, so this callback answers a request sent later than
            // the screen's own checks.
            CServiceSdk.setNewReplayCallback(new CSSExistNewReplyCallback() {
                @Override
                public void hasNewReplySuccess(boolean reply) {
                    answer[0] = reply;
                }

                @Override
                public void hasNewReplyFail(String info) {
                    answer[0] = info;
                }
            });
            waitUntil(() -> answer[0] != null);
            // true is boxed to Boolean and compared with equals, so a failure message (a String)
            // fails here too.
            assertEquals(true, answer[0]);
            // Runs the main-looper updates from the screen's checks before the badge views are
            // read.
            idle();
            assertEquals(View.VISIBLE, faq.findViewById(R.id.css_title_service).getVisibility());
            assertEquals(View.VISIBLE, faq.findViewById(R.id.css_title_service_reply).getVisibility());
        }
    }

    @Test
    public void weakModelShowsSubmitAfterDelay() throws Exception {
        GlobalData.setSubmitModel(SubmitEntryModelEnum.WEAK);
        FaqActivity faq = loadedFaq(new Intent(app, FaqActivity.class));
        View submit = faq.findViewById(R.id.css_btn_submit_qa);
        assertEquals(View.GONE, submit.getVisibility());
        // idleFor advances the paused main looper's clock. getShowDelayTime() counts seconds: if
        // it gave 3, 2900 ms pass here with the button still GONE, and the next 100 ms reach 3000
        // ms, when it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalData.getShowDelayTime() * 1000 - 100));
        assertEquals(View.GONE, submit.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, submit.getVisibility());
    }

    @Test
    public void noCategoriesShowsErrorWithoutRequests() throws Exception {
        // An empty category list; the screen is built directly, because loadedFaq waits for a FAQ
        // adapter that never comes.
        GlobalData.setTypeItems(new ArrayList<FaqTypeItem>());
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, new Intent(app, FaqActivity.class)).setup().get();
        idle();
        // The toast carries the text CSSErrors gives for that code.
        assertEquals(CSSErrors.getErrorMessage(-100), ShadowToast.getTextOfLatestToast());
        // the resume checks still answer (the unread badge); no FAQ list, loading or notice came
        waitUntil(() -> faq.findViewById(R.id.css_title_system_msg_reply).getVisibility() == View.VISIBLE);
        assertNull(((AbsListView) faq.findViewById(R.id.css_faqs_list)).getAdapter());
        assertEquals(View.GONE, faq.findViewById(R.id.css_loading_layout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedCategoryRequestShowsOnlyNoData() throws Exception {
        FaqActivity faq = loadedFaq(new Intent(app, FaqActivity.class));
        View faqs = faq.findViewById(R.id.css_faqs_list);
        // Stopped after the first load, so the request made by the next tab selection fails.
        server.stop();
        ((TabLayout) faq.findViewById(R.id.css_tabs)).getTabAt(1).select();
        View noData = faq.findViewById(R.id.css_recommedfaq_nodata);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        // the last category's FAQs are not left beside the message
        assertEquals(View.GONE, faqs.getVisibility());
    }

    @Test
    public void screenRecreatedInAHostWithoutLauncherOpens() throws Exception {
        // Removes com.base.MainActivity from the package manager, and setup(new Bundle()) passes
        // saved state as a recreated screen gets; the screen must stay open and start nothing.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, "com.base.MainActivity"));
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, new Intent(app, FaqActivity.class)).setup(new Bundle()).get();
        assertFalse(faq.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the FAQ screen and waits until its three requests have answered and the loading view is gone. */
    private FaqActivity loadedFaq(Intent intent) throws Exception {
        // setup() takes the screen through create, start and resume, which sends its requests.
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, intent).setup().get();
        View loading = faq.findViewById(R.id.css_loading_layout);
        AbsListView faqs = faq.findViewById(R.id.css_faqs_list);
        // Both are needed: the loading view hides as requests answer, but the FAQ adapter is set
        // only once the list has arrived.
        waitUntil(() -> loading.getVisibility() == View.GONE && faqs.getAdapter() != null);
        return faq;
    }

    /** Runs the started LoadingActivity; it opens the FAQ screen with the given act_from and finishes. */
    private Intent fromLoading(String actFrom) throws Exception {
        // Built from the LoadingActivity intent that showQuestion started; it finishes by itself
        // after starting the FAQ screen.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, next(LoadingActivity.class)).setup().get();
        waitUntil(loading::isFinishing);
        Intent intent = next(FaqActivity.class);
        // The act_from extra tells whether a question record was found.
        assertEquals(actFrom, intent.getStringExtra("act_from"));
        return intent;
    }

    private void assertAnswer(Intent intent, String title, String answerStart) throws Exception {
        Activity detail = Robolectric.buildActivity(FaqDetailActvity.class, intent).setup().get();
        assertEquals(title, ((TextView) detail.findViewById(R.id.css_title_tv)).getText().toString());
        TextView answer = detail.findViewById(R.id.css_faq_detail_content);
        // The answer body loads asynchronously and is longer than the given start, hence
        // startsWith.
        waitUntil(() -> answer.getText().toString().startsWith(answerStart));
    }

    private Intent next(Class<?> expected) {
        // Takes the intent off the recorded queue; if nothing was started it is null and the next
        // line throws, failing the test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(AbsListView list, int position) {
        // Null while the adapter is unset, so waitUntil can poll a list that has not loaded yet.
        return list.getAdapter() == null ? null : ((FaqItem) list.getAdapter().getItem(position)).title;
    }

    private static void idle() {
        // Runs every main-looper task that is already due, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bounded wait for worker threads, idling the main looper. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 polls of 20 ms, about 5 s; idling after each sleep lets callbacks posted
        // from worker threads run, and the final assert checks the condition once more.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
