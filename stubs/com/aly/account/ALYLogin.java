package com.aly.account;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the ALY login SDK: logs and keeps each login ({type, gameUserId, ggid}).
 */
public class ALYLogin {

    public static final List<String[]> logins = new ArrayList<>();

    public static void loginWithAASDK(String type, String gameUserId, String ggid, String extra, Object callback) {
        Log.i("ALYLogin", "loginWithAASDK " + type + " " + gameUserId + " " + ggid);
        logins.add(new String[]{type, gameUserId, ggid});
    }
}
