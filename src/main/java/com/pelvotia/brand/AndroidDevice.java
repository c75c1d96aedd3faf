package com.pelvotia.brand;

// 其他品牌：只用系统的DisplayCutout（BrandDevice.Init）
public class AndroidDevice extends BrandDevice {
}
