/*
 * Base class for screens that share one title bar. onCreate reads the intent extras, sets the
 * subclass's layout, tints the bar with the global UI color, then loads data. Subclasses must
 * implement initExtraData, getLayoutId and initData, and their layout must hold the title-bar view
 * IDs that the helpers look up. The show* helpers switch parts of the bar on or off and attach
 * click handlers. The service helpers post their work through runOnUiThread, so calls from other
 * threads still reach the views on the UI thread. The other helpers build pressed/default state
 * drawables, convert dp to px, read the screen size and start activities for a result.
 */
package com.zaldavan.sdk.cservice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.userdata.GlobalData;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.List;

public abstract class AbstractBaseActivity extends BaseActivity {

	/**
	 * 改变顶部标题栏颜色
	 */
	public void changeTitleColor(int color) {
		// The layout set in onCreate must contain css_title_rl, or findViewById returns null and
		// the next call throws; invalidate redraws the bar with the new background.
		RelativeLayout rl = findViewById(R.id.css_title_rl);
		rl.setBackgroundColor(color);
		rl.invalidate();
	}

	/**
	 * 顶部栏显示返回按钮
	 */
	public void showTitleBack(boolean b) {
		View backView = findViewById(R.id.css_title_back);
		backView.setVisibility(b ? View.VISIBLE : View.GONE);
		// The listener is attached even when the button is hidden; a tap finishes this activity,
		// the same as the close button.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 顶部栏显示关闭按钮
	 */
	protected void showTitleClose(boolean b) {
		View backView = findViewById(R.id.css_title_close);
		backView.setVisibility(b ? View.VISIBLE : View.GONE);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 顶部栏显示客户服务按钮
	 */
	protected void showTitleService(boolean b, boolean hasHistroyNotice, TitlePopListWindowListener listener) {
		// The red dot follows hasHistroyNotice on its own, so it can be shown while the service
		// button itself is GONE.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View serviceView = findViewById(R.id.css_title_service);
				serviceView.setVisibility(b ? View.VISIBLE : View.GONE);

				ImageView serviceReplyView = findViewById(R.id.css_title_service_reply);
				if (hasHistroyNotice) {
					serviceReplyView.setVisibility(View.VISIBLE);
				} else {
					serviceReplyView.setVisibility(View.GONE);

				}
				// The same listener goes on the container and on the inner button, so a tap on
				// either one reaches it; a null listener makes both taps do nothing.
				serviceView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onClick();
						}
					}
				});
				findViewById(R.id.css_title_service_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onClick();
						}
					}
				});
			}
		});

	}

	/**
	 * 顶部栏显示客户服务通知角标红点的显示和隐藏
	 */
	protected void showTitleServiceReply(boolean isShow) {
		// Posted to the UI thread like showTitleService, so notice callbacks from other threads
		// can call it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageView serviceReplyView = findViewById(R.id.css_title_service_reply);
				serviceReplyView.setVisibility(isShow ? View.VISIBLE : View.GONE);

			}
		});
	}

	/**
	 * 顶部栏显示系统消息按钮
	 */
	protected void showTitleSystemMsg(boolean b, View.OnClickListener listener) {
		View systemMsgView = findViewById(R.id.css_title_system_msg);
		systemMsgView.setVisibility(b ? View.VISIBLE : View.GONE);

		// A null listener leaves any earlier listener on both views in place rather than clearing
		// it.
		if (listener != null) {
			systemMsgView.setOnClickListener(listener);
			findViewById(R.id.css_title_system_msg_btn).setOnClickListener(listener);
		}
	}

	/**
	 * 顶部栏显示系统消息通知角标红点的显示和隐藏
	 */
	protected void showTitleSystemMsgReply(boolean b) {
		View systemReplyView = findViewById(R.id.css_title_system_msg_reply);
		systemReplyView.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * 顶部栏显示短搜索框
	 *
	 * @param b true显示
	 */
	protected View showTitleShortSearch(boolean b) {
		LinearLayout shortSearchView = findViewById(R.id.rl_title_shortsearch);
		shortSearchView.setVisibility(b ? View.VISIBLE : View.GONE);
		// Returns the container so the caller can reach the search box inside it.
		return shortSearchView;
	}

	/**
	 * 顶部栏显示大搜索框
	 *
	 * @param b true显示
	 */
	protected void showTitleLargeSearch(boolean b) {
		LinearLayout largeSearchView = findViewById(R.id.rl_title_largesearch);
		largeSearchView.setVisibility(b ? View.VISIBLE : View.GONE);
	}


	/**
	 * @param b    true 显示
	 * @param list 标题集合
	 */
	protected void showTitleTab(boolean b, List<String> list,
								TabLayout.BaseOnTabSelectedListener listener) {
		RelativeLayout rl_titile_tab = findViewById(R.id.rl_titile_tab);
		rl_titile_tab.setVisibility(b ? View.VISIBLE : View.GONE);
		if (b) {
			TabLayout tl = findViewById(R.id.css_title_tab_layout);
			// Each call with b true appends tabs and adds one more listener, so calling twice
			// duplicates both; list must be non-null when b is true.
			for (String title : list) {
				// 获取TabLayout的Tab
				TabLayout.Tab tab = tl.newTab().setText(title); // 设置Tab名称
				tl.addTab(tab); // 添加Tab
			}
			// TabLayout中的Tab被选中或没有被选中时的监听器
			tl.addOnTabSelectedListener(listener);
		}
	}

	/**
	 * 顶部栏显示名称
	 *
	 * @param b   true 显示
	 * @param str 名字
	 */
	protected void showTitleName(boolean b, String str) {
		RelativeLayout rl_titile_text = findViewById(R.id.rl_titile_text);
		rl_titile_text.setVisibility(b ? View.VISIBLE : View.GONE);
		// Hiding leaves the old text in place, so a later call that shows the title must pass the
		// text again.
		if (b) {
			TextView mTextView = findViewById(R.id.css_title_tv);
			mTextView.setText(str);
		}
	}

	protected void showTitleName(boolean b, String str, int i) {
		RelativeLayout rl_titile_text = findViewById(R.id.rl_titile_text);
		rl_titile_text.setVisibility(b ? View.VISIBLE : View.GONE);
		if (b) {
			TextView mTextView = findViewById(R.id.css_title_tv);
			mTextView.setText(str);
			// i is a color int passed straight to setTextColor, not a resource ID.
			mTextView.setTextColor(i);
		}

	}

	public void initView() {

		// Subclasses that override initView must call super to keep the title bar tinted.
		changeTitleColor(GlobalData.getUiColor());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read first so that getLayoutId and initView may depend on them, and initData
		// runs only after the views exist.
		initExtraData();
		setContentView(getLayoutId());
		initView();
		initData();
	}


	public abstract void initData();

	/**
	 * 初始化一些 putExtra 传递的参数
	 */
	protected abstract void initExtraData();


	public abstract int getLayoutId();

	/**
	 * 创建一个矩形选择状态
	 */
	public StateListDrawable getRectangleSelector(String enabledColor, String pressedColor) {
		GradientDrawable pressedDrawableState = new GradientDrawable();
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
		// colors must be valid color strings such as "#FF0000".
		pressedDrawableState.setColor(Color.parseColor(pressedColor));
		pressedDrawableState.setShape(GradientDrawable.RECTANGLE);

		GradientDrawable defaultDrawableState = new GradientDrawable();
		defaultDrawableState.setColor(Color.parseColor(enabledColor));
		defaultDrawableState.setShape(GradientDrawable.RECTANGLE);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// 有序，从上往下添加
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawableState);

		// StateListDrawable uses the first entry whose states match, and the empty set matches
		// every state, so it must come after the pressed entry or pressed would never show.
		stateListDrawable.addState(new int[]{}, defaultDrawableState);
		return stateListDrawable;
	}

	/**
	 * 创建一个圆角矩形选择状态
	 */
	public StateListDrawable getRoundBtnSelector(String enabledColor, String pressedColor) {
		GradientDrawable pressedDrawableState = new GradientDrawable();
		pressedDrawableState.setColor(Color.parseColor(pressedColor));
		pressedDrawableState.setShape(GradientDrawable.RECTANGLE);
		// setCornerRadius takes pixels, so the 15 radius does not scale with screen density.
		pressedDrawableState.setCornerRadius(15f);// 圆角15

		GradientDrawable defaultDrawableState = new GradientDrawable();
		defaultDrawableState.setColor(Color.parseColor(enabledColor));
		defaultDrawableState.setShape(GradientDrawable.RECTANGLE);
		defaultDrawableState.setCornerRadius(15f);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// 有序，从上往下添加
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawableState);

		stateListDrawable.addState(new int[]{}, defaultDrawableState);

		return stateListDrawable;
	}

	/**
	 * 创建一个圆角矩形选择状态
	 */
	public StateListDrawable getRoundBtnSelector(int enabledColor, String pressedColor) {
		GradientDrawable pressedDrawableState = new GradientDrawable();
		pressedDrawableState.setColor(Color.parseColor(pressedColor));
		pressedDrawableState.setCornerRadius(15f);// 圆角15
		// No shape is set, so the GradientDrawable default of a rectangle is used; the 1px stroke
		// has the same color as the fill.
		pressedDrawableState.setStroke(1, Color.parseColor(pressedColor));

		GradientDrawable defaultDrawableState = new GradientDrawable();
		defaultDrawableState.setColor(enabledColor);
		defaultDrawableState.setCornerRadius(15f);
		defaultDrawableState.setStroke(1, enabledColor);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// 有序，从上往下添加
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawableState);

		// The fallback entry requires state_enabled, so a disabled view that is not pressed
		// matches no entry and draws no background.
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultDrawableState);

		return stateListDrawable;
	}

	/**
	 * 创建一个圆角矩形选择状态
	 */
	public StateListDrawable getRoundBtnSelector(String pressedColor, int enabledColor) {
		// Same drawable as the (int, String) overload; only the argument order tells the two
		// apart, so a call with swapped types silently picks this one.
		GradientDrawable pressedDrawableState = new GradientDrawable();
		pressedDrawableState.setColor(Color.parseColor(pressedColor));
		pressedDrawableState.setCornerRadius(15f);// 圆角15
		pressedDrawableState.setStroke(1, Color.parseColor(pressedColor));

		GradientDrawable defaultDrawableState = new GradientDrawable();
		defaultDrawableState.setColor(enabledColor);
		defaultDrawableState.setCornerRadius(15f);
		defaultDrawableState.setStroke(1, enabledColor);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// 有序，从上往下添加
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawableState);

		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultDrawableState);

		return stateListDrawable;
	}


	/**
	 * dp转换px
	 */
	protected int dp2px(Context context, float dp) {
		// The result is truncated toward zero: 15dp at density 1.5 gives 22.5, returned as 22.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 获得屏幕的高宽
	 */
	protected Point getScreenMsg(Context c) {
		Point point = new Point();
		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		// x receives the width and y the height in pixels, for the orientation in effect at the
		// time of the call.
		wm.getDefaultDisplay().getSize(point);
		return point;
	}

	protected void goActvityForResult(Context context, Class cls, int requestCode) {
		Intent intent = new Intent(context, cls);
		// context is used only to build the intent; the result is delivered to this activity's
		// onActivityResult with requestCode.
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Callback for taps on the title-bar service button, set through showTitleService.
	 */
	public interface TitlePopListWindowListener {
		void onClick();

	}

	/**
	 * 条件选择列表Window
	 */
	private QMUIListPopup mListPopup;
}
