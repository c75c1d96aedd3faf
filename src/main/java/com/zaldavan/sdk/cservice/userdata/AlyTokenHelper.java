/*
 * Copies the analytics SDK's user id into GlobalData. A reflective presence check means a missing
 * library leaves userId unchanged.
 */
package com.zaldavan.sdk.cservice.userdata;

import com.aly.sdk.ALYAnalysis;

/**
 * 依赖 ALY 统计 SDK：用户 id 取自它
 */
public class AlyTokenHelper {

    public static boolean isExistAlyLib() {
        try {
            Class.forName("com.aly.sdk.ALYAnalysis");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // 刷新用户 id
    public static void freshPramaters() {
        if (isExistAlyLib()) {
            GlobalData.setUserId(ALYAnalysis.getUserId());
        }
    }
}
