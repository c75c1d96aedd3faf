/*
 * Searches the FAQ by keyword and lists the matching titles; tapping a result opens
 * FaqDetailActvity for it. The search button sends the request, and the success callback replaces
 * the results list and builds a new adapter on the main thread. The item click reads from that
 * same list. Nothing loads on open, so the list stays empty until the first search.
 */
package com.zaldavan.sdk.cservice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.adapter.SimpleTextGridViewAdapter;
import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.data.FaqItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题搜索：按关键字列出匹配的问题，点击进入详情
 */
public class FaqSearchActivity extends AbstractBaseActivity {
    private EditText keywordView;
    private ListView resultView;
    /**
     * Always the list handed to the current adapter, so a clicked position indexes the item
     * actually shown.
     */
    private List<FaqItem> results = new ArrayList<FaqItem>();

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
        showTitleLargeSearch(true);
        keywordView = findViewById(R.id.css_search_keyword);
        resultView = findViewById(R.id.css_list);
        findViewById(R.id.css_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped before the empty check, so a keyword made only of
                // spaces sends no request.
                search(keywordView.getText().toString().trim());
            }
        });
        resultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FaqSearchActivity.this, FaqDetailActvity.class);
                // The id and title go under the keys FaqDetailActvity reads back in initExtraData.
                intent.putExtra(Constants.KEY_RECOMMEND_ID, results.get(position).id);
                intent.putExtra(Constants.KEY_RECOMMEND_NAME, results.get(position).title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        hideSoftKeyboard();
        BusinessRequest.searchFaq(keyword, new RequestCallback<List<FaqItem>>() {
            @Override
            public void onSuccess(final List<FaqItem> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply becomes an empty list, so the click handler and the empty
                        // check below never see null.
                        results = data == null ? new ArrayList<FaqItem>() : data;
                        // A new adapter is built for each search because results may now be a
                        // different list object.
                        resultView.setAdapter(new SimpleTextGridViewAdapter(FaqSearchActivity.this, results));
                        if (results.isEmpty()) {
                            showError(getString(R.string.css_string_no_data));
                        }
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
