/*
 * Common window setup run by every SDK activity in onCreate. It relaunches the host's entry
 * activity after a restore from saved state and makes the window full screen. It hides the
 * navigation bar, turns off autofill, styles the status bar from the current orientation and
 * handles notch screens in landscape. It also provides a shared preferences helper, keyboard
 * hiding, and error toasts that can be triggered from any thread.
 */
package com.zaldavan.sdk.cservice.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldavan.sdk.cservice.base.CSSErrors;
import com.zaldavan.sdk.cservice.base.Constants;
import com.zaldavan.sdk.cservice.base.utils.LogUtils;
import com.zaldavan.sdk.cservice.base.utils.SpHelper;
import com.zaldavan.sdk.cservice.base.utils.ToastUtil;
import com.zaldavan.sdk.cservice.utils.CutoutUtil;
import com.zaldavan.sdk.cservice.utils.DisplayUtil;
import com.zaldavan.sdk.cservice.utils.StatusNavUtils;

/**
 * Activity的基类
 */
public class BaseActivity extends AppCompatActivity {
	/**
	 * Created by checkSpHelper, which onCreate calls, so it is non-null once onCreate has run.
	 */
	public SpHelper spHelper;
	/**
	 * Orientation captured once in onCreate; nothing here updates it after a rotation.
	 */
	private int screenType ;
	private void closeAutoFillonAndroid8() {
		// setImportantForAutofill exists only from API 26, so older versions skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getWindow().getDecorView().setImportantForAutofill(
					View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyboard() {
		// 隐藏软键盘
		View view = getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is done.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	public void checkSpHelper() {
		if (spHelper == null) {
			spHelper = new SpHelper(this, Constants.SP_NAME);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从保存的状态恢复时，重新启动应用的入口Activity
		if (savedInstanceState != null) {
			// Each recreation from saved state also starts the launcher activity on top, when the
			// host app has one. CLEAR_TOP removes activities above it if it is already in the task.
			Intent intent = getPackageManager().getLaunchIntentForPackage(
					this.getPackageName());
			// Null when the host package has no launcher activity, in which case no relaunch
			// happens.
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		// requestWindowFeature must run before setContentView, which subclasses call only after
		// this onCreate returns.
		fullScreen();
		hideNavigationBar(true);
		// Android8 关闭自动填充
		closeAutoFillonAndroid8();
		checkSpHelper();
		int orientation = getResources().getConfiguration().orientation;
		LogUtils.i("Configuration is " + orientation);
		screenType = orientation== Configuration.ORIENTATION_LANDSCAPE ? Constants.SCREEN_TYPE_LAND:Constants.SCREEN_TYPE_PORT;
		//设置手机状态栏状态
		StatusNavUtils.setStatusNavBar(this,screenType);
		//是否有刘海
		if(CutoutUtil.hasNotchScreen(this)&&
				orientation== Configuration.ORIENTATION_LANDSCAPE ) {
			// Notch adjustment applies only to landscape; portrait screens with a notch keep the
			// default layout.
			CutoutUtil.useNotch(this,screenType);
		}
		DisplayUtil.setDefaultDisplay(this);
	}

	/**
	 * 全屏显示
	 */
	private void fullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void hideNavigationBar(boolean isHide) {
		// 隐藏导航栏，沉浸式粘性模式
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Assignment replaces any systemUiVisibility flags already set on the window attributes
		// instead of adding to them.
		params.systemUiVisibility =
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		window.setAttributes(params);
	}
	/**
	 * 错误信息
	 */
	protected void showError(final int errorId) {
		// Posted to the UI thread so errors from worker threads can be shown; the application
		// context keeps the toast from holding this activity.
		runOnUiThread(new Runnable() {
			public void run() {
				ToastUtil.showToastTip(getApplicationContext(), CSSErrors.getErrorMessage(errorId), false);
			}
		});
	}

	/**
	 * 自定义的错误信息
	 */
	protected void showError(final String errorMsg) {
		runOnUiThread(new Runnable() {
			public void run() {
				ToastUtil.showToastTip(getApplicationContext(), errorMsg, false);
			}
		});
	}

}
