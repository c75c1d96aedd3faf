/*
 * A FrameLayout that builds its own children in code instead of inflating a layout: a centered
 * white label on top of any background, and an 8dp icon pinned to the top-end corner that stays
 * hidden until setAlertIconVisible shows it.
 */
package com.zaldavan.sdk.cservice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.sdk.R;

/**
 * 圆角按钮：文字（布局里的 android:text）加右上角的提醒图标
 */
public class CssRoundBtn extends FrameLayout {
    private final ImageView alertIcon;

    public CssRoundBtn(Context context) {
        this(context, null);
    }

    public CssRoundBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only android:text from the XML attributes, and index 0 refers to that single
        // entry; with null attrs the label stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        // The TypedArray is recycled right after the single read.
        a.recycle();

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = dp(8);
        alertIcon = new ImageView(context);
        alertIcon.setImageResource(R.drawable.css_shape_icon_alert);
        alertIcon.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        // Places the icon 4dp below the top and 12dp in from the end edge.
        iconParams.setMargins(0, dp(4), dp(12), 0);
        addView(alertIcon, iconParams);
    }

    /**
     * 提醒图标的显示状态（View.VISIBLE / View.GONE）
     */
    public void setAlertIconVisible(int visibility) {
        alertIcon.setVisibility(visibility);
    }

    private int dp(float dp) {
        // Converts using the current screen density, so 8dp at density 2.0 gives 16 pixels; the
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
