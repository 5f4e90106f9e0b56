/*
 * Shared ids and Bundle keys for the client and daemon protocol: CMD_ values are command ids
 * passed to ILoginDaemon.invoke, MSG_ values are message ids pushed to listeners, and KEY_ strings
 * name Bundle entries, with the value's type in each constant name.
 */
package com.tencent.qqlive.modules.vb.loginservice;

final class LoginDaemonConstants {
    /**
     * Command ids 0 to 6 and the MSG_ ids below reuse the same numbers in separate spaces, so a
     * value only has meaning together with the call that carries it.
     */
    public static final int CMD_PREPARE_TOKEN = 0;
    public static final int CMD_LOGOUT = 1;
    public static final int CMD_GET_ACCOUNT = 2;
    public static final int CMD_REFRESH = 3; // 全量刷新access_token
    public static final int CMD_HANDLE_WX_INTENT = 4;
    public static final int CMD_LOGIN_BY_LOCAL_ACCOUNT = 5;
    public static final int CMD_REFRESH_FOR_LOCAL_TOKEN = 6; // 刷新本地access_token

    /**
     * Id value reserved to mean that no invoke applies.
     */
    public static final int INVALID_INVOKE_ID = -1;
    /**
     * These strings are the literal Bundle keys read on both sides of the binder, so both sides
     * must use the same constant.
     */
    public static final String KEY_INT_INVOKE_ID = "invoke_id";
    public static final String KEY_INT_LOGIN_TYPE = "login_type";
    public static final String KEY_BYTE_ARRAY_ACCOUNT = "account";
    public static final String KEY_INT_LOGIN_MODE = "login_mode";
    public static final String KEY_BOOLEAN_LOGIN_BY_LOCAL = "login_by_local";
    /**
     * A key string need not match its constant name: the refresh priority is stored under
     * "renew_type" and the manual request flag under "request_way".
     */
    public static final String KEY_INT_REFRESH_PRIORITY = "renew_type";
    public static final String KEY_BOOLEAN_REQUEST_MANUAL = "request_way";
    public static final String KEY_PARCELABLE_INTENT = "intent";
    public static final String KEY_BOOLEAN_USE_QR_CODE = "use_qr_code";
    public static final String KEY_INT_ERROR_CODE = "error_code";
    public static final String KEY_STRING_ERROR_MESSAGE = "error_message";
    public static final String KEY_STRING_LOGIN_TOKEN = "login_token";
    public static final String KEY_BUNDLE_EX_DATA = "ex_data";

    public static final String KEY_ARRAY_QR_CODE_BYTES = "qr_code_bytes";
    public static final String KEY_STRING_QR_CODE_PATH = "qr_code_path";
    public static final String KEY_LONG_QR_CODE_EXPIRE_TIME = "qr_code_expire_time";

    /**
     * Progress events: token preparation (start, QR code ready, scanned, cancel, finish) and the
     * start or finish of login, logout and refresh.
     */
    public static final int MSG_PREPARE_TOKEN_START = 0;
    public static final int MSG_PREPARE_TOKEN_GET_QR_CODE = 1;
    public static final int MSG_PREPARE_TOKEN_QR_CODE_SCANNED = 2;
    public static final int MSG_PREPARE_TOKEN_CANCEL = 3;
    public static final int MSG_PREPARE_TOKEN_FINISH = 4;
    public static final int MSG_REQUEST_LOGIN_FINISH = 5;
    public static final int MSG_REQUEST_LOGOUT_FINISH = 6;
    public static final int MSG_REQUEST_REFRESH_FINISH = 7;
    public static final int MSG_REQUEST_REFRESH_START = 8;
    public static final int MSG_REQUEST_LOGOUT_START = 9;
    public static final int MSG_REQUEST_REFRESH_FOR_LOCAL_TOKEN_FINISH = 10;
}
