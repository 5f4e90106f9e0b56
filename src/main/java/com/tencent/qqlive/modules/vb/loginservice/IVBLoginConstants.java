/*
 * Groups the login module's shared constants: an invalid-id marker, login types and modes, refresh
 * priorities, per-operation error codes and an extra-data key. Every annotation uses SOURCE
 * retention, so @IntDef and @StringDef only guide lint at compile time, and nothing checks these
 * values at runtime.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 一些常量,方便使用
 *
 */
public class IVBLoginConstants {
    /**
     * 无效的值
     */
    public static final long INVALID_ID = -1L;

    /**
     * 登录的类型
     */
    @IntDef({VBLoginType.TYPE_NONE, VBLoginType.TYPE_QQ, VBLoginType.TYPE_WX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBLoginType {
        /**
         * 默认值
         */
        int TYPE_NONE = -1;
        /**
         * QQ 登录
         */
        int TYPE_QQ = 0;
        /**
         * 微信登录
         */
        int TYPE_WX = 1;
    }

    /**
     * 登录方式
     */
    @IntDef({VBLoginMode.MODE_NORMAL, VBLoginMode.MODE_QR_CODE, VBLoginMode.MODE_QUICK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBLoginMode {
        /**
         * 常规登录（包括：微信唤起登录）
         */
        int MODE_NORMAL = 0;
        /**
         * 二维码登录
         */
        int MODE_QR_CODE = 1;
        /**
         * 快速登录
         */
        int MODE_QUICK = 2;
    }

    /**
     * 刷新时的优先级
     */
    @IntDef({VBRefreshPriority.PRIORITY_MANUAL, VBRefreshPriority.PRIORITY_USER_AUTO, VBRefreshPriority.PRIORITY_SERVICE_AUTO, VBRefreshPriority.PRIORITY_REFRESH_FOR_LOCAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBRefreshPriority {
        /**
         * 用户手动刷新
         */
        int PRIORITY_MANUAL = 0;
        /**
         * 用户操作后自动刷新
         */
        int PRIORITY_USER_AUTO = 1;
        /**
         * 服务自动刷新（比如闹钟等触发刷新）
         */
        int PRIORITY_SERVICE_AUTO = 2;
        /**
         * 通过本地Token来登录的刷新
         */
        int PRIORITY_REFRESH_FOR_LOCAL = 3;
    }

    /**
     * 回调时的错误码
     */
    @IntDef({VBLoginErrorCode.CODE_OK, VBLoginErrorCode.CODE_APPID_NO_SET, VBLoginErrorCode.CODE_LOGIN_IN_PROGRESS,
            VBLoginErrorCode.CODE_REPLICATED_LOGIN_ERROR, VBLoginErrorCode.CODE_CHANNEL_LOGIN_FAIL_NO_NETWORK,
            VBLoginErrorCode.CODE_CHANNEL_LOGIN_FAIL_USER_CANCEL, VBLoginErrorCode.CODE_ACCOUNT_BE_FREEZE,
            VBLoginErrorCode.CODE_QRCODE_INVALID, VBLoginErrorCode.CODE_UNSUPPORTED_MODE,
            VBLoginErrorCode.CODE_TOKEN_OVERDUE, VBLoginErrorCode.CODE_NOT_INSTALL,
            VBLoginErrorCode.CODE_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBLoginErrorCode {
        // Callers compare these codes by value, so each number must stay unique within this set,
        // and 0 means success.
        int CODE_OK = 0;
        int CODE_APPID_NO_SET = 1;
        int CODE_LOGIN_IN_PROGRESS = 2;
        int CODE_REPLICATED_LOGIN_ERROR = 3;
        int CODE_CHANNEL_LOGIN_FAIL_USER_CANCEL = 4;
        int CODE_CHANNEL_LOGIN_FAIL_NO_NETWORK = 5;
        // The @IntDef above names only part of this set: 6 to 14 and 16 are declared here but not
        // listed there.
        int CODE_CHANNEL_LOGIN_FAIL_API_RETURN_ERROR = 6;
        int CODE_CHANNEL_LOGIN_FAIL_SDK_NORMAL_ERROR = 7;
        int CODE_CHANNEL_LOGIN_FAIL_SENT_FAIL = 8;
        int CODE_CHANNEL_LOGIN_FAIL_AUTH_DENY = 9;
        int CODE_CHANNEL_LOGIN_FAIL_UNSUPPORT = 10;
        int CODE_CHANNEL_LOGIN_FAIL_DECODE_ERROR = 11;
        int CODE_CHANNEL_LOGIN_FAIL_TIMEOUT = 12;
        int CODE_REQUEST_RESPONSE_FAIL_GET_QR_TICKET_FAIL = 13;
        int CODE_REQUEST_RESPONSE_FAIL_LOGIN_ERROR = 14;
        int CODE_QRCODE_INVALID = 15;
        // Declared ahead of 16, so source order does not follow numeric order; look codes up by
        // name, not by position.
        int CODE_UNSUPPORTED_MODE = 17;
        int CODE_REQUEST_RESPONSE_FAIL_RES_STRUCT_ILLEGAL = 16;
        int CODE_TOKEN_OVERDUE = 18;
        int CODE_NOT_INSTALL = 19;
        // CODE_ERROR, CODE_UNSUPPORTED_MODE and CODE_ACCOUNT_BE_FREEZE keep the same numbers (20,
        // 17, 21) in the refresh set, and 20 and 17 also in the logout set.
        int CODE_ERROR = 20;
        int CODE_ACCOUNT_BE_FREEZE = 21;
    }

    /**
     * Refresh results. Numbers 1 to 5 mean different things here than in the login set: for
     * example, 4 is CODE_TOKEN_OVERDUE here but a user cancel for login.
     */
    @IntDef({VBRefreshErrorCode.CODE_OK, VBRefreshErrorCode.CODE_NOT_LOGIN, VBRefreshErrorCode.CODE_REQUEST_RESPONSE_FAIL_RES_STRUCT_ILLEGAL,
            VBRefreshErrorCode.CODE_REQUEST_RESPONSE_FAIL_REFRESH_FAIL, VBRefreshErrorCode.CODE_TOKEN_OVERDUE,
            VBRefreshErrorCode.CODE_IN_PROGRESS, VBRefreshErrorCode.CODE_ERROR, VBRefreshErrorCode.CODE_UNSUPPORTED_MODE,
            VBRefreshErrorCode.CODE_ACCOUNT_BE_FREEZE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBRefreshErrorCode {
        int CODE_OK = 0;
        int CODE_NOT_LOGIN = 1;
        int CODE_REQUEST_RESPONSE_FAIL_RES_STRUCT_ILLEGAL = 2;
        int CODE_REQUEST_RESPONSE_FAIL_REFRESH_FAIL = 3;
        int CODE_TOKEN_OVERDUE = 4;
        int CODE_IN_PROGRESS = 5;
        // 20 and 17 come after 5 out of numeric order, and values 6 to 16 are unused in this set.
        int CODE_ERROR = 20;
        int CODE_UNSUPPORTED_MODE = 17;
        int CODE_ACCOUNT_BE_FREEZE = 21;
    }

    /**
     * Logout results. As in the other sets, 0 is success and 1 means no account is logged in.
     */
    @IntDef({VBLogoutErrorCode.CODE_OK, VBLogoutErrorCode.CODE_NOT_LOGIN, VBLogoutErrorCode.CODE_REPLICATED_LOGGED_ERROR,
            VBLogoutErrorCode.CODE_REQUEST_RESPONSE_FAIL_LOGOUT_FAIL, VBLogoutErrorCode.CODE_ERROR,
            VBLogoutErrorCode.CODE_IN_PROCESS, VBLogoutErrorCode.CODE_UNSUPPORTED_MODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBLogoutErrorCode {
        int CODE_OK = 0;
        int CODE_NOT_LOGIN = 1;
        int CODE_REPLICATED_LOGGED_ERROR = 2;
        // Declared before CODE_IN_PROCESS although its value is 4; CODE_IN_PROCESS holds 3.
        int CODE_REQUEST_RESPONSE_FAIL_LOGOUT_FAIL = 4;
        int CODE_IN_PROCESS = 3;
        int CODE_ERROR = 20;
        int CODE_UNSUPPORTED_MODE = 17;
    }

    /**
     * 扩展字段 key
     */
    @StringDef({VBExDataKey.KEY_VIDEO_USER_ID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VBExDataKey {
        /**
         * 视频 id 字段
         */
        String KEY_VIDEO_USER_ID = "video_user_id";
    }
}
