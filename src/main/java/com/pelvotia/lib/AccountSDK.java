/*
 * Base for account SDKs that reports share and binding results to the game's SDKCenter object
 * through UnitySendMessage.
 */
package com.pelvotia.lib;

import com.unity3d.player.UnityPlayer;

/**
 * 账号SDK的基类
 */
public class AccountSDK extends ISDK {

    public void notifyShareFinished(int code) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "OnShareFinished", String.valueOf(code));
    }

    public void notifyBindingFinished(String msg, int code) {
        // Sends the code alone when msg is null, otherwise code#msg, e.g. code 0 and msg "ok" send
        // "0#ok".
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "OnBindingFinished", msg == null ? String.valueOf(code) : code + "#" + msg);
    }
}
