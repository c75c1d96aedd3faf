/*
 * Fetches the user's submitted issues and shows each one as a two-line list row. The callback
 * turns every item into a map with the keys title and detail, which SimpleAdapter binds to the two
 * text views of the platform's simple_list_item_2. The maps are built in the callback itself, and
 * only the adapter is set on the main thread.
 */
package com.zaldavan.sdk.cservice.activity;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.data.HistoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的问题：提交过的问题及其回复
 */
public class HistoryActivity extends AbstractBaseActivity {
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.css_activity_list;
    }

    @Override
    protected void initExtraData() {
    }

    @Override
    public void initView() {
        super.initView();
        showTitleBack(true);
        showTitleName(true, getString(R.string.css_string_history));
        listView = findViewById(R.id.css_list);
    }

    @Override
    public void initData() {
        BusinessRequest.getHistoryList(new RequestCallback<List<HistoryItem>>() {
            @Override
            public void onSuccess(List<HistoryItem> data) {
                // 每项两行：主题；内容、时间和每条回复
                final List<Map<String, String>> rows = new ArrayList<>();
                for (HistoryItem item : data) {
                    // Detail joins the body, the time and each reply on separate lines, with every
                    // reply marked "> ": body Hi, time t and replies r1, r2 give the lines Hi, t,
                    // > r1 and > r2.
                    StringBuilder detail = new StringBuilder(item.body).append('\n').append(item.time);
                    for (String reply : item.replies) {
                        detail.append("\n> ").append(reply);
                    }
                    Map<String, String> row = new HashMap<>();
                    row.put("title", item.subject);
                    row.put("detail", detail.toString());
                    rows.add(row);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The key array and the id array pair up by position: title goes to text1
                        // and detail to text2.
                        listView.setAdapter(new SimpleAdapter(HistoryActivity.this, rows, android.R.layout.simple_list_item_2,
                                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
                    }
                });
            }

            @Override
            public void onFail(String msg, int code) {
                showError(msg);
            }
        });
    }
}
