/*
 * Reads the MIUI notch property by reflection on SystemProperties and takes the size from system
 * dimension resources. It falls back to the system cutout when the property is not 1 or cannot be
 * read.
 */
package com.pelvotia.brand;

import android.content.res.Resources;

import com.pelvotia.lib.LibMain;

public class XiaomiDevice extends BrandDevice {

    @Override
    public void Init() {
        try {
            // 小米：属性 ro.miui.notch 为 1 表示有刘海，宽高取系统 dimen notch_width / notch_height
            Class<?> props = Class.forName("android.os.SystemProperties");
            // The default 0 means a missing property reads as no notch.
            if ((Integer) props.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0) == 1) {
                Resources res = LibMain.getsGameActivity().getResources();
                int widthId = res.getIdentifier("notch_width", "dimen", "android");
                int heightId = res.getIdentifier("notch_height", "dimen", "android");
                m_hasNotch = true;
                // getIdentifier returns 0 for an unknown name, so a missing resource leaves that
                // size at 0 while the notch is still reported.
                m_notchWidth = widthId > 0 ? res.getDimensionPixelSize(widthId) : 0;
                m_notchHeight = heightId > 0 ? res.getDimensionPixelSize(heightId) : 0;
                return;
            }
        } catch (Exception e) {
            // 读不到属性：用系统刘海
        }
        super.Init();
    }
}
