/*
 * Account SDK that stamps its creation time as the session start and reads the AAS login id once,
 * at construction; its other public fields are not set by this class.
 */
package com.lib.sdk.avid;

import com.aas.sdk.account.AASdk;
import com.pelvotia.lib.AccountSDK;

/**
 * 默认账号SDK：记录绑定状态、AAS登录id和本次会话的时长
 */
public class AvidAccount extends AccountSDK {

    public boolean isBindingFinished = false;

    // AAS登录id
    public String tsdkUID;

    // 会话开始时间（毫秒），SDK创建时记录
    public long durTime;

    // 最近一次上报的会话时长（毫秒）
    public long sumTime;

    public AvidAccount() {
        durTime = System.currentTimeMillis();
        tsdkUID = AASdk.getLoginedGGid();
    }
}
