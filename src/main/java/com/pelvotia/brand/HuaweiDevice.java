/*
 * Reads Huawei's notch size by reflection and, when the class is missing or reports no notch,
 * falls back to the system cutout in BrandDevice.Init.
 */
package com.pelvotia.brand;

public class HuaweiDevice extends BrandDevice {

    @Override
    public void Init() {
        try {
            // 华为：HwNotchSizeUtil.hasNotchInScreen()，getNotchSize() 返回 {宽, 高}
            Class<?> util = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            if ((Boolean) util.getMethod("hasNotchInScreen").invoke(null)) {
                int[] size = (int[]) util.getMethod("getNotchSize").invoke(null);
                m_hasNotch = true;
                m_notchWidth = size[0];
                m_notchHeight = size[1];
                // Returning here keeps the system cutout from overwriting the vendor size.
                return;
            }
        } catch (Exception e) {
            // 没有HwNotchSizeUtil：用系统刘海
        }
        super.Init();
    }
}
