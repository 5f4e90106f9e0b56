/*
 * Translates integer login, share-action and share-type codes into fixed string names, with no
 * shared state. Each method is a standalone switch, and any unlisted code returns an empty string
 * instead of throwing.
 */
package com.tencent.qqlive.qadcore.js;

/**
 * 兼容JS-SDK
 */

public class JsCompat {
    /**
     * Public, unlike the other two, so it can be called from outside the package; 1 gives "wx", 2
     * gives "qq", and 0 or negatives give "".
     */
    public static String convertLoginType(int loginType) {
        switch (loginType) {
            case 1:
                return "wx";
            case 2:
                return "qq";
            default:
                return "";
        }
    }

    /**
     * Numbering starts at 0 here, not 1: 0 means success and 4 means "launched".
     */
    static String convertShareAction(int actCode) {
        switch (actCode) {
            case 0:
                return "shareSuccess";
            case 1:
                return "shareFailed";
            case 2:
                return "shareCanceled";
            case 3:
                return "shareClicked";
            case 4:
                return "launched";
            default:
                return "";
        }
    }

    /**
     * Codes 1 and 4 return the same strings as login types 1 and 2.
     */
    static String convertShareType(int shareType) {
        switch (shareType) {
            case 1:
                return "wx";
            case 2:
                return "wxFriend";
            case 3:
                return "wxCircle";
            case 4:
                return "qq";
            case 5:
                return "qzone";
            case 6:
                return "weibo";
            case 7:
                return "qqWeibo";
            case 8:
                return "copy";
            default:
                return "";
        }
    }
}
