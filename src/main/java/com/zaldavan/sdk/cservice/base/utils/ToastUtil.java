/*
 * Shows a toast with the given text, long when longTime is true and short otherwise.
 */
package com.zaldavan.sdk.cservice.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToastTip(Context context, String msg, boolean longTime) {
        Toast.makeText(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
