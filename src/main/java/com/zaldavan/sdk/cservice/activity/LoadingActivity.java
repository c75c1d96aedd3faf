/*
 * Shows a loading page while asking whether the user has any submitted issue, then opens
 * FaqActivity with an act_from extra naming which case applies, and closes itself. On failure it
 * shows the error and closes without opening anything.
 */
package com.zaldavan.sdk.cservice.activity;

import android.content.Intent;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.business.BusinessRequest;
import com.zaldavan.sdk.cservice.business.RequestCallback;

/**
 * 问题入口：查询用户是否提交过问题，再打开常见问题页（其上是历史或反馈页）
 */
public class LoadingActivity extends AbstractBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.css_activity_loading;
    }

    @Override
    protected void initExtraData() {
    }

    @Override
    public void initData() {
        BusinessRequest.getExistRecord(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean existRecord) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LoadingActivity.this, FaqActivity.class);
                        // A null answer counts as no record, because Boolean.TRUE.equals(null) is
                        // false.
                        intent.putExtra("act_from", Boolean.TRUE.equals(existRecord) ? "act_from_hasreply" : "act_from_noreply");
                        startActivity(intent);
                        // Finishing after the start removes this page from the back stack, so
                        // pressing back in FaqActivity does not land here.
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
                        finish();
                    }
                });
            }
        });
    }
}
