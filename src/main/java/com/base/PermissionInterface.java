/*
 * Supplies the permissions and request code for PermissionHelper and receives its success or
 * failure callback.
 */
package com.base;

/**
 * 权限请求的参数和结果回调
 */
public interface PermissionInterface {

    String[] getPermissions();

    int getPermissionsRequestCode();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
