/*
 * Checks the vivo notch feature by reflection, converts the vendor dp size to pixels with the
 * screen density, and falls back to the system cutout otherwise.
 */
package com.pelvotia.brand;

import com.pelvotia.lib.LibMain;

public class VivoDevice extends BrandDevice {

    @Override
    public void Init() {
        try {
            // vivo：FtFeature.isFeatureSupport(0x20) 表示有刘海，按文档宽 100dp、高 27dp
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            if ((Boolean) ftFeature.getMethod("isFeatureSupport", int.class).invoke(null, 0x20)) {
                float density = LibMain.getsGameActivity().getResources().getDisplayMetrics().density;
                m_hasNotch = true;
                // Rounded to whole pixels: at density 2.75 the width is 275 and the height 27 ×
                // 2.75 = 74.25, stored as 74.
                m_notchWidth = Math.round(100 * density);
                m_notchHeight = Math.round(27 * density);
                return;
            }
        } catch (Exception e) {
            // 没有FtFeature：用系统刘海
        }
        super.Init();
    }
}
