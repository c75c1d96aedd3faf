package com.pelvotia.brand;

// SKELETON: Init() to be written by [brands]
public class SansungDevice extends BrandDevice {
}
