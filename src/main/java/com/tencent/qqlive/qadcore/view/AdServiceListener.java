/*
 * Abstract receiver for host callbacks delivered as JSON. callbackCommonResponse wraps a payload
 * in an envelope keyed by CALLBACK_TYPE and CALLBACK_RESPONSE and passes it through
 * callbackHandlerResponse to parseHandlerResponse, which picks a handler by the CallbackType name.
 * The login and scan handlers decode fields with the key constants and call empty hook methods
 * that subclasses override. The share handler only logs, and the permission handler does nothing.
 * Every handle*Response method returns false.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdServiceListener {
    private static final String TAG = "AdServiceListener";

    /**
     * Keys inside a login's user info JSON; AdOpenIdManager reads the uin and openId keys by the
     * same strings.
     */
    public static final String NICKNAME = "nickname";
    public static final String HEAD_IMAGE_URL = "headImgUrl";
    public static final String UIN = "uin";
    public static final String OPENID = "openId";

    /**
     * Keys read from a login payload by handleLoginResponse; LOGIN_TYPE carries a LoginType
     * ordinal, so wx is 0 and qq is 1.
     */
    public static final String LOGIN_ACTION = "loginAction";
    public static final String LOGIN_TYPE = "loginType";
    public static final String LOGIN_ERR_CODE = "loginErrCode";
    public static final String LOGIN_ERR_MESSAGE = "loginErrMessage";
    public static final String LOGIN_USER_INFO = "loginUserInfo";
    public static final String LOGIN_IS_MAIN_ACCOUNT = "loginIsMainAccount";
    public static final String LOGIN_COOKIE = "loginCookie";

    /**
     * Keys read from a scan payload; scanFailed and scanCancel both read the error code from
     * SCAN_ERR_CODE.
     */
    public static final String SCAN_ACTION = "scanAction";
    public static final String SCAN_ERR_CODE = "scanErrCode";
    public static final String SCAN_ERR_MESSAGE = "scanErrMsg";
    public static final String SCAN_DATA_TYPE = "scanDataType";
    public static final String SCAN_DATA_URI = "scanDataUri";

    /**
     * Keys read from a share payload in parseHandlerResponse; their values are ShareAction and
     * ShareItem names.
     */
    public static final String SHARE_ACTION = "shareAction";
    public static final String SHARE_ITEM = "shareItem";

    public static final String PERMISSION_GRANTED = "permissionGranted";
    public static final String PERMISSION_KEY = "permissionKey";
    public static final String PERMISSION_NO_ASK = "permissionNoAsk";

    /**
     * Envelope keys: the type holds a CallbackType name, and the response holds the payload
     * object.
     */
    public static final String CALLBACK_TYPE = "callbackType";
    public static final String CALLBACK_RESPONSE = "callbackResponse";

    /**
     * Matched by ordinal against the int login type, and by name against the host's accountFrom
     * string.
     */
    public enum LoginType {
        wx, qq
    }

    public enum CallbackType {
        Share, Login, Scan, Permission
    }

    public enum ShareItem {
        refresh, wx, wxFriend, wxCircle, qq, qzone, weibo, qqWeibo, copy
    };

    public enum ScanAction {
        scanFinished, scanFailed, scanCancel
    }

    public enum ShareAction {
        fetchImgCancel, /* 图片微分享连接获取被取消 */
        launched,
        shareSuccess,
        shareFailed,
        refreshClicked, /* 刷新按钮被点击 */
        shareClicked, /* 分享按钮被点击 */
        shareCanceled /* 分享被取消 */
    }

    public enum LoginAction {
        loginFinish, loginCancel, logoutFinish, getUserVIPInfoFinish, getTickTotalFinish, refreshTokenFinish
    }

    /**
     * Enum lookup is by exact name, and valueOf throws IllegalArgumentException for an unknown or
     * empty loginAction. When called from parseHandlerResponse that is caught and logged, so no
     * hook runs. Each action forwards only the fields its hook takes; loginCancel, for instance,
     * passes just isMainAccount and type. Missing numeric fields read as 0 and missing strings as
     * empty.
     */
    public  boolean handleLoginResponse(JSONObject response) {
        String loginAction = response.optString(LOGIN_ACTION, "");
        LoginAction action = LoginAction.valueOf(loginAction);
        boolean isMainAccount = response.optBoolean(LOGIN_IS_MAIN_ACCOUNT);
        int type = response.optInt(LOGIN_TYPE);
        int errCode = response.optInt(LOGIN_ERR_CODE);
        String errMsg = response.optString(LOGIN_ERR_MESSAGE);
        String userInfo = response.optString(LOGIN_USER_INFO);
        String loginCookie = response.optString(LOGIN_COOKIE);
        QAdLog.i("TENCENT_AD", "login callback:" + (null != action ? action.name() : "") + "-isMainAccount:"
                + isMainAccount + "-type:" + type + "-errCode:" + errCode + "-errMsg:" + errMsg + "-userInfo:"
                + userInfo);
        if (null != action) {
            switch (action) {
            case loginFinish:
                handleLoginFinish(isMainAccount, type, errCode, errMsg, userInfo, loginCookie);
                break;
            case loginCancel:
                handleLoginCancel(isMainAccount, type);
                break;
            case logoutFinish:
                handleLogoutFinish(isMainAccount, type, errCode, loginCookie);
                break;
            case getUserVIPInfoFinish:
                handleGetUserVIPInfoFinish(errCode);
                break;
            case getTickTotalFinish:
                handleGetTickTotalFinish(errCode);
                break;
            case refreshTokenFinish:
                handleRefreshTokenFinish(isMainAccount, type, errCode);
                break;
            }
        }

        return false;
    }

    /**
     * As with login, an unknown or empty scanAction throws from valueOf; the data type and URI are
     * read only for scanFinished.
     */
    public  boolean handleScanResponse(JSONObject response) {
        String scanAction = response.optString(SCAN_ACTION, "");
        ScanAction action = ScanAction.valueOf(scanAction);
        switch (action) {
        case scanFinished:
            String codeType = response.optString(SCAN_DATA_TYPE);
            String codeUrl = response.optString(SCAN_DATA_URI);
            handleScanFinish(codeType, codeUrl);
            break;
        case scanFailed:
            int errCode = response.optInt(SCAN_ERR_CODE);
            String errMsg = response.optString(SCAN_ERR_MESSAGE);
            handleScanFailed(errCode, errMsg);
            break;
        case scanCancel:
            int cancelError = response.optInt(SCAN_ERR_CODE);
            handleScanCancel(cancelError);
            break;
        }
        return false;
    }

    /**
     * Only logs: a null action prints as empty and a null item as "null".
     */
    public  boolean handleShareResponse(ShareAction shareAction, ShareItem shareItem) {
        QAdLog.i("TENCENT_AD",
                "share callback:" + (null != shareAction ? shareAction.name() : "") + "-"
                        + (null != shareItem ? shareItem.name() : null));
        return false;
    }

    /**
     * Default ignores permission payloads.
     */
    public  boolean handlePermissionResponse(JSONObject response) {
        return false;
    }

    /**
     * The enum itself is stored, and optString in parseHandlerResponse turns it back into its
     * name, so the envelope round-trips. If a put fails, the error is logged and the envelope is
     * still dispatched.
     */
    public  void callbackCommonResponse(CallbackType callbackType, JSONObject result) {
        JSONObject response = new JSONObject();
        try {
            response.put(CALLBACK_TYPE, callbackType);
            response.put(CALLBACK_RESPONSE, result);
        } catch (JSONException e) {
            QAdLog.e("TENCENT_AD", e.getMessage());
        }
        callbackHandlerResponse(response);
    }

    /**
     * Entry point for a ready-made envelope; it goes straight to parseHandlerResponse.
     */
    public  void callbackHandlerResponse(JSONObject response) {
        parseHandlerResponse(response);
    }

    public  void parseHandlerResponse(JSONObject result) {
        QAdLog.d(TAG, "parseHandlerResponse, result: " + result);
        try {
            String callbackType = result.optString(CALLBACK_TYPE, "");
            // A missing or blank type returns without dispatching.
            if (null == callbackType || callbackType.trim().length() == 0) {
                return;
            }

            CallbackType type = CallbackType.valueOf(callbackType);
            // getJSONObject throws when the payload is missing or not an object, and the catch
            // below logs it.
            JSONObject response = result.getJSONObject(CALLBACK_RESPONSE);

            switch (type) {
            case Login:
                handleLoginResponse(response);
                break;
            case Permission:
                handlePermissionResponse(response);
                break;
            case Scan:
                handleScanResponse(response);
                break;
            case Share:
                // Share needs a valid action name, but the item is optional and stays null when
                // blank; e.g. {"shareAction":"shareSuccess"} calls
                // handleShareResponse(shareSuccess, null).
                String shareActionStr = response.optString(SHARE_ACTION, "");
                ShareAction shareAction = ShareAction.valueOf(shareActionStr);
                String shareItemStr = response.optString(SHARE_ITEM, "");
                ShareItem shareItem = null;
                if (null != shareItemStr && shareItemStr.trim().length() > 0) {
                    shareItem = ShareItem.valueOf(shareItemStr);
                }
                handleShareResponse(shareAction, shareItem);
                break;
            }

        } catch (Exception e) {
            // Parse and lookup failures, and any exception thrown by a hook during dispatch, end
            // here and are logged by message only.
            QAdLog.e("TENCENT_AD", e.getMessage());
        }
    }

    /**
     * Empty default hooks, called only from the dispatch above; subclasses override the ones they
     * need, as AdOpenIdManager does for login and logout.
     */
    public void handleLoginFinish(boolean isMainAccount, int type, int errCode, String errMsg, String loginUserInfo, String loginCookie) {
    }

    public void handleLoginCancel(boolean isMainAccount, int type) {
    }

    public void handleLogoutFinish(boolean isMainAccount, int type, int errCode, String loginCookie) {
    }

    public void handleGetUserVIPInfoFinish(int errCode) {
    }

    public void handleGetTickTotalFinish(int errCode) {
    }

    public void handleRefreshTokenFinish(boolean isMainAccount, int type, int errCode) {
    }

    public void handleScanFinish(String codeType, String codeUrl) {
    }

    public void handleScanFailed(int errCode, String errMsg) {
    }

    public void handleScanCancel(int errCode) {
    }
}
