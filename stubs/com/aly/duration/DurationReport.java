package com.aly.duration;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the ALY duration-report SDK: logs and keeps each start ({server name, server id,
 * user id, ggid}).
 */
public class DurationReport {

    public static final List<String[]> reports = new ArrayList<>();

    public static void initReport(String serverName, String serverId, String userId, String ggid) {
        Log.i("DurationReport", "initReport " + serverName + " " + serverId + " " + userId + " " + ggid);
        reports.add(new String[]{serverName, serverId, userId, ggid});
    }
}
