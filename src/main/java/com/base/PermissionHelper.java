/*
 * Finds which of the permissions named by a PermissionInterface are still missing, asks the system
 * for only those, and sends the outcome back to the same interface. requestPermissions starts the
 * flow and may report success at once. Otherwise the hosting activity must pass its permission
 * results to requestPermissionsResult, which recognises them by the interface's request code and
 * ends in one success or fail callback.
 */
package com.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求PermissionInterface给出的运行时权限，并把结果回调给它
 */
public class PermissionHelper {

    private final Activity mActivity;

    private final PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 只请求尚未授予的权限；没有需要请求的权限时直接回调成功
     */
    public void requestPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissionInterface.getPermissions()) {
            // The version test comes first so checkSelfPermission, which needs API 23, is never
            // called on older systems; there every permission counts as granted and the list stays
            // empty. A permission listed twice is added twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            // Only reached on API 23 and up, because the list can only be filled there; the reply
            // comes back through the activity's result callback with this request code.
            mActivity.requestPermissions(denied.toArray(new String[0]), mPermissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * @return 是否处理了该结果（只处理自己的请求码）
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // One refused permission is enough to report failure; success needs every entry granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionInterface.requestPermissionsFail();
                return true;
            }
        }
        mPermissionInterface.requestPermissionsSuccess();
        return true;
    }
}
