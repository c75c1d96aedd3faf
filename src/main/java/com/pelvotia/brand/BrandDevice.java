/*
 * Holds notch presence and size for the game screen. Init fills the fields and the getters read
 * them, so Init must run first or the getters report no notch and zero sizes. This base version
 * reads the system DisplayCutout; brand subclasses try their own lookup first and fall back to it.
 */
package com.pelvotia.brand;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.pelvotia.lib.LibMain;

import java.util.List;

/**
 * 刘海屏信息：各品牌子类在Init()中填写
 */
public class BrandDevice {

    protected boolean m_hasNotch = false;

    protected int m_notchWidth = 0;

    protected int m_notchHeight = 0;

    /**
     * 系统刘海（API 28+）：游戏Activity窗口的DisplayCutout，取第一个遮挡区域；没有则无刘海
     */
    public void Init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Needs the game activity's window to be attached, because getRootWindowInsets returns
        // null before that, which leaves the defaults in place.
        WindowInsets insets = LibMain.getsGameActivity().getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return;
        }
        List<Rect> rects = cutout.getBoundingRects();
        if (rects.isEmpty()) {
            return;
        }
        m_hasNotch = true;
        // Only the first bounding rect is measured, even when the cutout reports several.
        m_notchWidth = rects.get(0).width();
        m_notchHeight = rects.get(0).height();
    }

    public boolean GetHasNotch() {
        return m_hasNotch;
    }

    public int GetNotchWidth() {
        return m_notchWidth;
    }

    public int GetNotchHeight() {
        return m_notchHeight;
    }
}
