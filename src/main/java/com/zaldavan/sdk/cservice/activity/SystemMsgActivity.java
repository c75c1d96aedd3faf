/*
 * Fetches the system messages and shows each as a two-line row: the title on top, with the content
 * and its time below. Rows are built in the request callback, and only the adapter is installed on
 * the main thread; a failure just shows the error and leaves the list empty.
 */
package com.zaldavan.sdk.cservice.activity;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.data.SystemMsgEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
public class SystemMsgActivity extends AbstractBaseActivity {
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
        showTitleName(true, getString(R.string.css_string_system_msg));
        listView = findViewById(R.id.css_list);
    }

    @Override
    public void initData() {
        BusinessRequest.getSystemMsgList(new RequestCallback<ArrayList<SystemMsgEntity>>() {
            @Override
            public void onSuccess(ArrayList<SystemMsgEntity> data) {
                // 每项两行：标题；内容和时间
                final List<Map<String, String>> rows = new ArrayList<>();
                for (SystemMsgEntity item : data) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", item.title);
                    // The content and time are joined by a newline, so content A and time B show
                    // as A with B on the line beneath it.
                    row.put("detail", item.content + "\n" + item.time);
                    rows.add(row);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // title and detail map to text1 and text2 in that order, and these keys
                        // must match the ones put into each row.
                        listView.setAdapter(new SimpleAdapter(SystemMsgActivity.this, rows, android.R.layout.simple_list_item_2,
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
