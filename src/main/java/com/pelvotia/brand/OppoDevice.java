/*
 * Reports a fixed-size notch when the OPPO system feature is present, and otherwise uses the
 * system cutout from BrandDevice.Init.
 */
package com.pelvotia.brand;

import com.pelvotia.lib.LibMain;

public class OppoDevice extends BrandDevice {

    @Override
    public void Init() {
        // OPPO：系统特性表示凹形屏，刘海区域按文档为顶部居中 324x80 像素
        if (LibMain.getsGameActivity().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            m_hasNotch = true;
            m_notchWidth = 324;
            m_notchHeight = 80;
            return;
        }
        super.Init();
    }
}
