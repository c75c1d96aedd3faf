/*
 * Sends analytics events through ISDK's message queue so that they are handled where ISDK's
 * handleMessage runs. commit() packs every mOtherInfo entry into a bundle and sends it with code
 * 4. handleMessage passes each message to ISDK first and then routes commits to
 * commitInMainThread. That method picks a hook by the bundle's commit type. The hooks are empty
 * here and take effect only in subclasses that override them.
 */
package com.pelvotia.lib;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏数据分析SDK
 */
public class GameAnalysisSDK extends ISDK {
    
    /**
     * Codes 1 to 3 are track messages and 4 is a commit. handleMessage acts only on code 4.
     */
    private static final int TrackEventMsg = 1;
    
    private static final int TrackEventLabelMsg = 2;
    
    private static final int TrackEventLabelParametersMsg = 3;
    
    private static final int TrackEventCommit = 4;
    
    /**
     * This is true only when the runtime class is exactly com.pelvotia.lib.AnalysisSDK. Subclasses of
     * it return false.
     */
    public boolean isDefault() { return this.getClass().getName().equals("com.pelvotia.lib.AnalysisSDK"); }
    
    public void handleMessage(Message msg) {
        
        // ISDK's own handling runs before this switch for every message.
        super.handleMessage(msg);
        
        switch (msg.what) {
            
            case TrackEventMsg:
                break;
            
            case TrackEventLabelMsg:
                break;
            
            case TrackEventLabelParametersMsg:
                break;
            
            case TrackEventCommit:
                // This is the bundle that commit() attached with setData.
                Bundle bundle = msg.getData();
                commitInMainThread(bundle);
                break;
            
            default:
                break;
        }
    }
    
    protected void trackEventInGLThread(String event) {
        
        // The message goes out with code TrackEventMsg, and handleMessage breaks on it without
        // acting.
        Message msg = new Message();
        msg.what = TrackEventMsg;
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        sendMessage(msg);
    }
    
    protected void trackEventLabelInGLThread(String event, String label) {
        
        Message msg = new Message();
        // The label variant also sends code TrackEventMsg, which handleMessage ignores.
        msg.what = TrackEventMsg;
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("label", label);
        sendMessage(msg);
    }
    
    protected void trackEventLabelParameterInGLThread(String event, String label,
            HashMap<String, String> parameterMap) {
        
        Message msg = new Message();
        // The parameter variant also sends TrackEventMsg, so handleMessage gives it no handling
        // either.
        msg.what = TrackEventMsg;
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("label", label);
        bundle.putSerializable("parameter", parameterMap);
        sendMessage(msg);
    }
    
    public void commit() {
        
        Message msg = new Message();
        msg.what = TrackEventCommit;
        
        Bundle bundle = new Bundle();
        // mOtherInfo comes from ISDK, and each entry is copied as a string under its own key.
        for (Map.Entry<String, String> it : mOtherInfo.entrySet()) {
            bundle.putString(it.getKey(), it.getValue());
        }
        
        msg.setData(bundle);
        sendMessage(msg);
    }
    
    protected void commitInMainThread(Bundle bundle) {
        
        // mOtherInfo must hold AnalysisParamCommitType before commit(), because commitType is
        // dereferenced without a null check. An unlisted value such as "AnalysisTypePay" goes to
        // OnCustomEvent("AnalysisTypePay", bundle).
        String commitType = bundle.getString("AnalysisParamCommitType");
        System.out.println("GameAnalysisSDK 数据报道: " + commitType);
        if (commitType.equals("AnalysisTypeRegister")) {
            
            OnRegisterEvent(bundle);
        } else if (commitType.equals("AnalysisTypeLogin")) {
            
            OnLoginEvent(bundle);
        } else if (commitType.equals("AnalysisTypeRoleLvUp")) {
            
            OnLevelUpEvent(bundle);
        } else if (commitType.equals("AnalysisTypeVipLvUp")) {
            
            OnVipLvUpEvent(bundle);
        } else if (commitType.equals("AnalysisTypeLogout")) {
            
            OnLogoutEvent(bundle);
        } else {
            
            OnCustomEvent(commitType, bundle);
        }
        
    }
    
    public void doLogout() {
    }
    
    /**
     * Each hook does nothing here, and a subclass overrides the ones it reports.
     */
    protected void OnRegisterEvent(Bundle bundle) {
        
    }
    
    protected void OnLoginEvent(Bundle bundle) {
        
    }
    
    protected void OnLevelUpEvent(Bundle bundle) {
        
    }
    
    protected void OnVipLvUpEvent(Bundle bundle) {
        
    }
    
    protected void OnLogoutEvent(Bundle bundle) {
        
    }
    
    protected void OnCustomEvent(String commitType, Bundle bundle) {
        
    }
}
