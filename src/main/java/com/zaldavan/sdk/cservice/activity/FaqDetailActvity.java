/*
 * Shows one FAQ answer. The id and name arrive as intent extras: the name becomes the title, and
 * the id is used to fetch the answer text into the content view. The text is set through
 * runOnUiThread, so the view is updated on the main thread whichever thread the callback uses.
 */
package com.zaldavan.sdk.cservice.activity;

import android.widget.TextView;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.data.FaqItem;

/**
 * 常见问题详情：标题为问题名，内容为它的解答
 */
public class FaqDetailActvity extends AbstractBaseActivity {
    private String faqId;
    private String faqName;
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.css_activity_faq_detail;
    }

    @Override
    protected void initExtraData() {
        // FaqSearchActivity puts both extras; if either is missing, getStringExtra returns null.
        faqId = getIntent().getStringExtra(Constants.KEY_RECOMMEND_ID);
        faqName = getIntent().getStringExtra(Constants.KEY_RECOMMEND_NAME);
    }

    @Override
    public void initView() {
        super.initView();
        showTitleBack(true);
        // Needs faqName to be filled already, so initExtraData has to run before initView.
        showTitleName(true, faqName);
        contentView = findViewById(R.id.css_faq_detail_content);
    }

    @Override
    public void initData() {
        BusinessRequest.getFaqDetail(faqId, new RequestCallback<FaqItem>() {
            @Override
            public void onSuccess(final FaqItem data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentView.setText(data.content);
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
