/*
 * Immutable wrapper around one file name returned by the picture upload request.
 */
package com.zaldavan.sdk.cservice.data;

/**
 * 服务器保存的图片
 */
public class Picture {
    private final String picName;

    public Picture(String picName) {
        this.picName = picName;
    }

    public String getPicName() {
        return picName;
    }
}
