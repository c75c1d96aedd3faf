/*
 * Maps an error code to a display message: -100 means no FAQ categories, and any other code gives
 * "Unknown error: " plus the code.
 */
package com.zaldavan.sdk.cservice.base;

/**
 * 错误码对应的提示信息
 */
public class CSSErrors {

    public static String getErrorMessage(int errorId) {
        switch (errorId) {
            case -100:
                return "No FAQ categories available.";
            default:
                return "Unknown error: " + errorId;
        }
    }
}
