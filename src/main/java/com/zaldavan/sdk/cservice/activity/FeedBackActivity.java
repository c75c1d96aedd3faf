/*
 * Collects a subject, body and email and submits them as normal-priority feedback with the current
 * user id. The submit button stays disabled while the request runs. Success closes the page;
 * failure shows the message and re-enables the button so the user can retry. The fields are sent
 * exactly as typed, with no trimming or checks here.
 */
package com.zaldavan.sdk.cservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;
import com.zaldavan.sdk.cservice.userdata.GlobalData;

import java.util.ArrayList;

/**
 * 提交问题：主题、内容、邮箱；提交成功后关闭
 */
public class FeedBackActivity extends AbstractBaseActivity {
    // 页面提交的问题为普通优先级
    private static final int PRIORITY_NORMAL = 0;
    private EditText subjectView;
    private EditText bodyView;
    private EditText emailView;
    private Button submitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.css_activity_feedback;
    }

    @Override
    protected void initExtraData() {
    }

    @Override
    public void initView() {
        super.initView();
        showTitleBack(true);
        showTitleName(true, getString(R.string.css_string_feedback));
        subjectView = findViewById(R.id.css_feedback_subject);
        bodyView = findViewById(R.id.css_feedback_body);
        emailView = findViewById(R.id.css_feedback_email);
        submitBtn = findViewById(R.id.css_feedback_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
    }

    private void submit() {
        hideSoftKeyboard();
        // 提交中不能重复提交
        submitBtn.setEnabled(false);
        // 不带图片
        BusinessRequest.feedBackCustom(this, PRIORITY_NORMAL, subjectView.getText().toString(),
                bodyView.getText().toString(), emailView.getText().toString(), GlobalData.getUserId(),
                null, new ArrayList<String>(), new ArrayList<String>(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String newId) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closing is posted to the main thread, whichever thread delivers
                                // the callback.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        showError(msg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without this, a failed submit would leave the button disabled
                                // for the rest of the page's life.
                                submitBtn.setEnabled(true);
                            }
                        });
                    }
                });
    }
}
