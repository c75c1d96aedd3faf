/*
 * Applies system bar colors to an activity window, reading the theme color from GlobalData each
 * time it is called.
 */
package com.zaldavan.sdk.cservice.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.userdata.GlobalData;

/**
 * 状态栏、导航栏颜色工具
 */
public class StatusNavUtils {

    /**
     * 竖屏时状态栏用主题色，横屏时用黑色；导航栏为黑色
     */
    public static void setStatusNavBar(Activity activity, int screenType) {
        Window window = activity.getWindow();
        // Without this flag the window does not draw the bar backgrounds, and the colors below
        // have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Any screen type other than PORT gets black.
        window.setStatusBarColor(screenType == Constants.SCREEN_TYPE_PORT ? GlobalData.getUiColor() : Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }
}
