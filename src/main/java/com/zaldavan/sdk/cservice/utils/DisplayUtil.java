/*
 * Forces the activity's resources back to a font scale of 1, so text sizes ignore the user's
 * system font setting.
 */
package com.zaldavan.sdk.cservice.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 显示设置工具
 */
public class DisplayUtil {

    /**
     * 界面文字使用默认大小，不随系统字体缩放
     */
    public static void setDefaultDisplay(Activity activity) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        // Skipped when the scale is already 1; the copied configuration keeps every other setting.
        if (config.fontScale != 1f) {
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = 1f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
    }
}
