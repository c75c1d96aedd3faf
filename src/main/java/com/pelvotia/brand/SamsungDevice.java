package com.pelvotia.brand;

// 三星：只用系统的DisplayCutout（BrandDevice.Init）
public class SamsungDevice extends BrandDevice {
}
