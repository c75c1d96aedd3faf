package com.pelvotia.brand;

/**
 * 刘海屏信息：各品牌子类在Init()中填写
 */
public class BrandDevice {

    protected boolean m_hasNotch = false;

    protected int m_notchWidth = 0;

    protected int m_notchHeight = 0;

    public void Init() {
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
