/*
 * Builder-style wrapper over AlertDialog. The setters store the title, message, button text,
 * optional button color and listener, and show() builds the dialog from whatever is set at that
 * moment. Setters return this for chaining. They must be called before show, because later changes
 * are not applied to an open dialog. The built dialog is kept so that dismiss can close it.
 */
package com.zaldavan.sdk.cservice.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示框：标题、内容、确定按钮（setSingle(false) 时另有取消按钮）
 */
public class CommonDialog {
    private String title;
    private String message;
    private String positive;
    private int positiveColor;
    /**
     * A separate flag is needed because any int, including 0, is a valid color.
     */
    private boolean hasPositiveColor;
    /**
     * Defaults to false, so a cancel button is shown unless setSingle(true) is called.
     */
    private boolean single;
    private OnClickBottomListener onClickBottomListener;
    private AlertDialog dialog;

    public CommonDialog(Context context) {
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * true 时只有确定按钮
     */
    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setPositiveColor(int color) {
        this.positiveColor = color;
        this.hasPositiveColor = true;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }

    /**
     * 在 activity 上显示；只有按钮能关闭它
     */
    public void show(Activity activity) {
        // Showing on a finishing activity can throw a window token error, so this returns without
        // building anything.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read at click time, so one set after show still receives
                        // clicks.
                        if (onClickBottomListener != null) {
                            onClickBottomListener.onPositiveClick();
                        }
                    }
                });
        if (!single) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onNegtiveClick();
                    }
                }
            });
        }
        // Buttons exist only once the dialog is shown, so the color is applied after
        // builder.show().
        dialog = builder.show();
        if (hasPositiveColor) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor);
        }
    }

    /**
     * Does nothing if show was never called or returned early; dismissing does not call the
     * listener.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
