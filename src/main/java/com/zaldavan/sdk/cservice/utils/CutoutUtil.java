/*
 * Two window helpers for display cutouts: one reports whether the default display has a cutout,
 * and the other chooses how the activity's layout treats the cutout based on screen type.
 */
package com.zaldavan.sdk.cservice.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.zaldavan.sdk.cservice.base.Constants;

/**
 * 刘海屏（显示屏缺口）工具
 */
public class CutoutUtil {

    /**
     * 屏幕是否有缺口（系统的 DisplayCutout，Android 10 起可查）
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getCutout returns null when the display has none; below Android 10 the method does
            // not exist, so those versions report false.
            return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
        }
        return false;
    }

    /**
     * 横屏时让内容延伸到缺口所在的短边，竖屏用系统默认
     */
    public static void useNotch(Activity activity, int screenType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Only SCREEN_TYPE_LAND extends into the short edges; PORT or any other value keeps
            // the default mode.
            params.layoutInDisplayCutoutMode = screenType == Constants.SCREEN_TYPE_LAND
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            // Changes to the attributes take effect only once they are set back on the window.
            activity.getWindow().setAttributes(params);
        }
    }
}
