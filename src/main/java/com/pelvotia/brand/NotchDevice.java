package com.pelvotia.brand;

// Realme、OnePlus、Nubia：只用系统的DisplayCutout（BrandDevice.Init）
public class NotchDevice extends BrandDevice {
}
