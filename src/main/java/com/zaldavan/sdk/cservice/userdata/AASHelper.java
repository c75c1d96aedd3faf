/*
 * Copies the logged-in ggid from the account SDK into GlobalData.
 */
package com.zaldavan.sdk.cservice.userdata;

import com.aas.sdk.account.AASdk;

/**
 * 可选依赖 AAS 账号 SDK：ggid 取自它
 */
public class AASHelper {

    /**
     * freshGgid references AASdk directly and cannot link without the library, while this check
     * uses reflection and works either way.
     */
    public static boolean isExistAASLib() {
        try {
            Class.forName("com.aas.sdk.account.AASdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // 刷新 ggid
    public static void freshGgid() {
        GlobalData.setGgid(AASdk.getLoginedGGid());
    }
}
