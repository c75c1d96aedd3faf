/*
 * Main game activity: it sets up the window, registers default account, purchase and analysis SDK
 * objects with SDKCenter, and forwards the start, restart, resume, pause, stop, destroy,
 * new-intent, configuration, focus and activity-result callbacks to LibMain after the superclass
 * handles each. Startup happens in two stages. LibMain.initForUnity runs in onCreate.
 * LibMain.onCreate runs only from OnInit, which is reached when PermissionHelper reports success
 * through the PermissionInterface methods. A permission failure closes the activity instead.
 */
package com.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.game.UnityPlayerActivity;
import com.lib.sdk.avid.AvidAccount;
import com.lib.sdk.avid.AvidAnalysis;
import com.lib.sdk.avid.AvidPurchase;
import com.pelvotia.lib.Device;
import com.pelvotia.lib.LibMain;
import com.pelvotia.lib.SDKCenter;

public class MainActivity extends UnityPlayerActivity implements PermissionInterface{

    /**
     * Created in onCreate. onRequestPermissionsResult dereferences it, so it must exist before any
     * permission result arrives.
     */
    PermissionHelper mPermissionHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cutout mode exists only from API 28 (P). Short-edges mode lets the window draw into a
        // display cutout on the short edges of the screen.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // LibMain is initialised, and the SDK defaults are registered, before super.onCreate, so
        // all of them are in place when the superclass sets up.
        LibMain.initForUnity(savedInstanceState,this);
        // Each default is registered only if SDKCenter holds no SDK under that class name, so a
        // repeated onCreate does not register a duplicate.
        if (!SDKCenter.hasThisSDK(AvidAccount.class.getName())){
            SDKCenter.setDefaultAccountSDK(new AvidAccount());
        }


        if (!SDKCenter.hasThisSDK(AvidPurchase.class.getName())){
            SDKCenter.setDefaultPurchaseSDK(new AvidPurchase());
        }

        if (!SDKCenter.hasThisSDK(AvidAnalysis.class.getName())){
            SDKCenter.addGameAnalysisSDK(new AvidAnalysis());
        }


        super.onCreate(savedInstanceState);

        // Portrait is set after super.onCreate. The permission request then starts, and its
        // outcome comes back through requestPermissionsSuccess or requestPermissionsFail.
        SDKCenter.setIsPortrait(true);
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Deferred second stage of LibMain startup, passing the saved state returned by
     * LibMain.getsSavedInstanceState. It is reached only through requestPermissionsSuccess.
     */
    protected void OnInit(){
        LibMain.onCreate(LibMain.getsSavedInstanceState(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LibMain.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LibMain.onDestroy(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        LibMain.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LibMain.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LibMain.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LibMain.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LibMain.onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LibMain.onConfigurationChanged(newConfig,this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LibMain.onWindowFocusChanged(hasFocus,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LibMain.onActivityResult(requestCode, resultCode, data,this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When PermissionHelper claims the result, the method returns at once, so neither the
        // superclass nor LibMain sees it. Otherwise both receive it, superclass first.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并回调请求结果监听方法
            return;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        LibMain.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public String[] getPermissions() {
        // This empty array is the permission list this interface supplies to PermissionHelper.
        return new String[]{};
    }

    @Override
    public int getPermissionsRequestCode() {
        // Code 10000 identifies this request among the results delivered to
        // onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public void requestPermissionsSuccess() {
       OnInit();
    }

    @Override
    public void requestPermissionsFail() {
        // Failing the permission step closes the activity, so OnInit and LibMain.onCreate never
        // run.
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        // Device-specific setup runs once the window is attached, passing this activity to the
        // Device singleton.
        Device.getInstance().initBrandDevice(this);
    }
}
