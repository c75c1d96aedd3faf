/*
 * Base for payment SDKs. The two request methods do nothing here and are overridden by a concrete
 * SDK, while results go back to the game's SDKCenter object through UnitySendMessage.
 */
package com.pelvotia.lib;

import com.unity3d.player.UnityPlayer;

/**
 * 支付SDK的基类
 */
public class PurchaseSDK extends ISDK {

    public void startPurchase() {
    }

    /**
     * @param strGoogleProductList 商品id，以#分隔
     */
    public void requestLocalPrice(String strGoogleProductList) {
    }

    public void notifyPurchaseFinish(String msg) {
        // A null message is sent as an empty string.
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "OnPurchaseFinish", msg == null ? "" : msg);
    }

    public void notifyPurchaseCancel() {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "OnPurchaseCancel", "");
    }
}
