/*
 * Shared constant values: the preferences file name, screen type codes passed to CutoutUtil and
 * StatusNavUtils, a response JSON key, a message status and intent extra keys.
 */
package com.zaldavan.sdk.cservice.base;

public class Constants {

    // SharedPreferences 文件名（记录已确认的系统公告 id）
    public static final String SP_NAME = "css_sp";

    /**
     * Only LAND and PORT are compared by the helpers, so any other value falls to their
     * non-matching branch.
     */
    public static final int SCREEN_TYPE_PORT = 1;
    public static final int SCREEN_TYPE_LAND = 2;

    // 上传图片结果中图片名列表的 key
    public static final String JSON_PICNAME = "picNames";

    // 系统消息未读状态
    public static final String SYSTEM_MSG_UNREAD = "unread";

    // intent extra keys
    public static final String KEY_RECOMMEND_ID = "recommend_id";
    public static final String KEY_RECOMMEND_NAME = "recommend_name";
}
