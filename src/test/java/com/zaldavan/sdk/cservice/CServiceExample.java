/*
 * Runs the customer-service library end to end and prints the result. The cservice.api property
 * points the SDK at a local StubServer, and initSdk fetches the config. Its success callback calls
 * feedback, which is expected to start the FAQ activity. The test builds that activity from the
 * recorded intent, waits for the list adapter, then prints tab titles and titled FAQ items.
 * Answers land on the main looper, so every wait sleeps and then idles it, bounded to 250 rounds
 * of 20 ms.
 */
package com.zaldavan.sdk.cservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;

import com.google.android.material.tabs.TabLayout;
import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.activity.FaqActivity;
import com.zaldavan.sdk.cservice.data.FaqItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The library's short example: init against the stub server, open the FAQ screen, print what it shows.
 * Run: mvn -q test -Dtest=CServiceExample
 */
@RunWith(RobolectricTestRunner.class)
public class CServiceExample {

    @Test
    public void feedbackScreen() throws Exception {
        StubServer server = StubServer.start(0);
        // Must be set before initSdk so the SDK's requests go to the local server.
        System.setProperty("cservice.api", server.baseUrl());
        final Application context = RuntimeEnvironment.getApplication();

        CServiceSdk.initSdk(context, "demo-game", new InitCallback() {
            @Override
            public void onInitSuccess() {
                System.out.println("init ok");
                CServiceSdk.feedback(context);
            }

            @Override
            public void onInitFailed(String msg) {
                System.out.println("init failed: " + msg);
            }
        });

        // Under Robolectric the answers wait on the main looper: run it until the FAQ screen is asked for.
        Intent intent = null;
        // If no start is seen within the 250 rounds, about 5 s, intent stays null.
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(context).getNextStartedActivity();
        }
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, intent).setup().get();
        AbsListView faqs = faq.findViewById(R.id.css_faqs_list);
        // The adapter appears only after the FAQ request answers, so the looper is idled until it
        // is set or the rounds run out.
        for (int i = 0; i < 250 && faqs.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TabLayout tabs = faq.findViewById(R.id.css_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; i < faqs.getAdapter().getCount(); i++) {
            FaqItem item = (FaqItem) faqs.getAdapter().getItem(i);
            // Entries without a title are skipped, so only titled FAQs are printed.
            if (item.title != null) {
                System.out.println("FAQ: " + item.title);
            }
        }
        server.stop();
    }
}
