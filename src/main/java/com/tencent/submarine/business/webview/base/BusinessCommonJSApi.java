/*
 * Exposes native features to a web page hosted in a WebView. Each @JsApiMethod method receives the
 * page's JSON parameters and a JsCallback, and answers with an errCode/errMsg/result JSON built by
 * formatResult or the inherited callbackToH5 helpers. Events travel the other way through
 * publishMessageToH5, which evaluates a javascript: URL on whichever web view is present. The
 * constructor registers a login listener and a foreground/background listener that turn app state
 * changes into such events, and onDestroy removes them. Image saving runs as a chain: permission
 * checks, download or decode on an IO thread, a hand-off through HandlerUtils.post, then the album
 * insert.
 */
package com.tencent.submarine.business.webview.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdUserDataEncryptUtil;
import com.tencent.qqlive.rewardad.model.QAdRewardRecoverHandler;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.basic.basicapi.utils.NotificationUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.system.VibrationHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5Utils;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.account.wrapper.QQAccount;
import com.tencent.submarine.business.config.channel.ChannelConfig;
import com.tencent.submarine.business.config.guid.GUIDManager;
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog;
import com.tencent.submarine.business.framework.dialog.PermissionTipsDialogHelper;
import com.tencent.submarine.business.framework.permission.PermissionManager;
import com.tencent.submarine.business.framework.utils.CalendarReminderUtils;
import com.tencent.submarine.business.framework.utils.CalenderEventData;
import com.tencent.submarine.business.framework.utils.ExternalStorageUtil;
import com.tencent.submarine.business.loginimpl.LoginObserver;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.IQAdRewardProxy;
import com.tencent.submarine.business.proxy.IWatchRecorder;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.route.LRouter;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.turingd.TuringDIDManager;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.transparent.H5CommonActivity;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on H5CommonJsApi, whose helpers (callbackToH5, callbackParamError, callbackAppErro,
 * callbackSuccessToH5, formatResult, mJsCallbackMap, activityRef, getActivity and the web view
 * getters) produce most replies here; each instance is built for one Activity.
 */
public class BusinessCommonJSApi extends H5CommonJsApi {

    /**
     * Tag passed to every QQLiveLog and SimpleTracer call in this class.
     */
    private static final String TAG = "BusinessCommonJSApi";

    public static final String SIGN_IN_ALERT_TITLE = "来【片多多App】签到！领取能量换现金！";// 日历插入提醒事项的标题
    /**
     * Title and text of the explanation dialog that saveImageToAlbum shows before storage consent
     * has been recorded.
     */
    private static final String SAVE_PICTURE_PERMISSION_TITLE = "存储权限申请";
    private static final String SAVE_PICTURE_PERMISSION_TIPS = "该权限将用于保存图片/访问相册二维码等信息";

    /**
     * Values of "operationType" accepted by calendar(); any other value gets errCode -1 "Unknown
     * type.".
     */
    private static final int CALENDAR_API_TYPE_CHECK_PERMISSION = 1;
    private static final int CALENDAR_API_TYPE_INSERT_EVENT = 2;

    /**
     * errCode sent with the success replies built in this class; failures here use codes such as
     * 1, -1, -2, -4, -5 and 1000 to 1005.
     */
    private static final int CODE_SUCCESS = 0;

    /**
     * JSON key that sign() reads its input text from; if the key is absent, sign() replies with an
     * app error.
     */
    public static final String PLAIN_TEXT = "plain_text";

    /**
     * Keys shared by getAdRecommendationSwitch and setAdRecommendationSwitch: "device" holds the
     * boolean switch for custom ads without login, and "interest" holds the interest tag string.
     */
    public static final String MESSAGE_KEY_INTEREST = "interest";
    public static final String MESSAGE_KEY_DEVICE = "device";

    /**
     * Fixed replies for actionLogout: the success text is sent right after doLogout is requested,
     * and the failure text when no user is logged in.
     */
    public static final String RESULT_SUCCESS_LOGOUT = "{\"errCode\":0, \"errMsg\":\"logout success\", \"result\":{\"success\":\"\"}}";
    public static final String RESULT_ERROR_LOGOUT = "{\"errCode\":-1, \"errMsg\":\"logout fail\", \"result\":{\"fail\":\"\"}}";

    /**
     * Receives login state changes for as long as this instance is registered. Each handler first
     * calls H5Utils.syncCookies on the web view and only then turns the change into an event for
     * the page, so the sync has been requested before the page hears of the change.
     */
    private final LoginCallback mH5LoginCallback = new LoginCallback() {
        @Override
        public void onLogout(LoginType type, int errorCode) {
            super.onLogout(type, errorCode);
            H5Utils.syncCookies(getActivity(), getMttWebView());
            onActionLogoutFinish(type, errorCode);
        }

        @Override
        public void onLogin(LoginType type, int errorCode, String errorMsg, int userStatus) {
            super.onLogin(type, errorCode, errorMsg, userStatus);
            H5Utils.syncCookies(getActivity(), getMttWebView());
            // These branches only trace which account type ended up logged in; they do not change
            // what is sent to the page.
            if (LoginServer.get().isLogin() && LoginServer.get().getLoginType() == LoginType.QQ) {
                SimpleTracer.trace(TAG, "", "QQ已登录");
            } else if (LoginServer.get().isLogin() && LoginServer.get().getLoginType() == LoginType.WX) {
                SimpleTracer.trace(TAG, "", "微信已登录");
            }
            // 不管成功与否都执行反馈callback， 失败，errorCode为-4
            if (errorCode != 0) {
                errorMsg = String.format("login failed. (%d).", errorCode);
                errorCode = -4;
            }
            // Example: an errorCode of 7 was rewritten just above into the message "login failed.
            // (7)." with code -4, while a 0 code passes through with the original message.
            publishLoginFinishMessage(type, errorCode, errorMsg);
        }

        // A refresh result goes to the page as the onActionTokenUpdate event, carrying the refresh
        // error code.
        @Override
        public void onRefresh(LoginType type, int errCode) {
            super.onRefresh(type, errCode);
            H5Utils.syncCookies(getActivity(), getMttWebView());
            onActionTokenUpdate(type, errCode);
        }

        // An overdue token only triggers a cookie sync; no event is sent to the page.
        @Override
        public void onOverdue(LoginType type) {
            super.onOverdue(type);
            H5Utils.syncCookies(getActivity(), getMttWebView());
        }

        // A cancelled login reaches the page as onActionLoginFinish with errCode -2.
        @Override
        public void onCancel(LoginType type) {
            super.onCancel(type);
            H5Utils.syncCookies(getActivity(), getMttWebView());
            onLoginCancel(type);
        }
    };

    /**
     * Forwards app foreground and background switches to the page as onApplicationActived and
     * onApplicationDeactived events.
     */
    private final AppSwitchObserver.IFrontBackgroundSwitchListener frontBackgroundSwitchListener = new
            AppSwitchObserver.IFrontBackgroundSwitchListener() {
                @Override
                public void onSwitchFront() {
                    publishApplicationActive(true);
                }

                @Override
                public void onSwitchBackground() {
                    publishApplicationActive(false);
                }
            };

    /**
     * Both listeners are anonymous inner objects that hold a reference to this instance. Once they
     * are registered here, the global observers keep this API and its activity reachable until
     * onDestroy unregisters them.
     */
    public BusinessCommonJSApi(Activity activity) {
        super(activity);
        LoginObserver.getInstance().registerObserver(mH5LoginCallback);
        AppSwitchObserver.register(frontBackgroundSwitchListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must run for every instance; without these calls the global observers keep calling into
        // a destroyed page and keep it in memory.
        LoginObserver.getInstance().unregisterObserver(mH5LoginCallback);
        AppSwitchObserver.unregister(frontBackgroundSwitchListener);
    }

    /**
     * Returns true only when the hosting activity's simple class name is exactly "HomeActivity".
     * The package is ignored, so any class with that simple name matches.
     */
    @Override
    public boolean isInterceptCloseJsApi() {
        return isHomeActivity();
    }

    private boolean isHomeActivity() {
        return getActivity().getClass().getSimpleName().equals("HomeActivity");
    }

    /**
     * Wraps message.toString() in a call to SubmarineJSBridge._handleMessageFromQQLive and runs it
     * as a javascript: URL. The system web view is preferred and the other web view is used only
     * when no system one exists; with neither, the message is dropped without error.
     */
    @Override
    public void publishMessageToH5(@NonNull H5Message message) {
        if (message == null) {
            return;
        }
        String script = "javascript:SubmarineJSBridge._handleMessageFromQQLive(" + message.toString() + ")";
        if (getSysWebView() != null) {
            JSApiUtils.loadJavaScript(getSysWebView(), script);
        } else if (getMttWebView() != null) {
            JSApiUtils.loadJavaScript(getMttWebView(), script);
        }
    }

    /**
     * Only type 0 is supported, and it is also the default when the key is missing: it triggers
     * one short peek vibration and replies success. Any other type, or null params, gets a param
     * error.
     */
    @JsApiMethod
    public void vibrate(JSONObject params, JsCallback callback) {
        if (params == null) {
            callbackParamError(callback);
            return;
        }

        int type = params.optInt("type", 0);
        if (type == 0) {
            VibrationHelper.INSTANCE.peek();
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    /**
     * Overload for pages that call actionLogout without arguments; it delegates with null params,
     * which the two-argument form never reads.
     */
    @JsApiMethod
    public void actionLogout(JsCallback callback) {
        actionLogout(null, callback);
    }

    /**
     * Replies right after requesting the logout, not when the logout completes. The callback is
     * also kept under "logout" in mJsCallbackMap, and the real completion reaches the page through
     * the onLogout listener as onActionLogoutFinish. With a null callback the logout still happens
     * and only the reply is skipped.
     */
    @JsApiMethod
    public void actionLogout(JSONObject params, JsCallback callback) {
        SimpleTracer.trace(TAG, "JsApiMethod", "actionLogout");
        if (LoginServer.get().isLogin()) {
            LoginServer.get().doLogout();
            if (callback != null) {
                mJsCallbackMap.put("logout", callback);
                callbackToH5(callback, RESULT_SUCCESS_LOGOUT);
            }
        } else if (callback != null) {
            callbackToH5(callback, RESULT_ERROR_LOGOUT);
        }
    }

    /**
     * Account deletion is handled as a plain logout and gets the same replies as actionLogout.
     */
    @JsApiMethod
    public void deleteAccountSucceed(JsCallback callback) {
        actionLogout(callback);
    }

    /**
     * Any exception while clearing cookies becomes errCode 1 "app error" instead of propagating to
     * the bridge.
     */
    @JsApiMethod
    public void clearCookie(JsCallback callback) {
        SimpleTracer.trace(TAG, "", "clearCookie");
        try {
            H5Utils.clearCookie(getActivity());
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Overload without a callback; it delegates with a null callback, so no login callback is
     * stored.
     */
    @JsApiMethod
    public void actionLogin(JSONObject params) {
        actionLogin(params, null);
    }

    /**
     * Accepts only type "qq", "wx" or "tv"; the type gates the call but is not passed on to
     * loginWX. The optional "report" string is parsed into string pairs, "silent" (default 1)
     * picks the login page style, and "title"/"subtitle" label it. The errCode 0 reply only means
     * the login was started; the outcome arrives later as onActionLoginFinish events. If a user is
     * already logged in, the reply is errCode -1 and no login starts.
     */
    @JsApiMethod
    public void actionLogin(JSONObject params, JsCallback callback) {
        SimpleTracer.trace(TAG, "", "actionLogin " + params.toString());
        if (LoginServer.get().isLogin()) {
            QQLiveLog.i(TAG, "user logined , do nothing");
            callbackToH5(callback, -1, "user logined.", "{}");
            return;
        }
        String type = params.optString("type");
        if (!TextUtils.isEmpty(type) && ("qq".equals(type) || "wx".equals(type) || "tv".equals(type))) {
            String reportJsonStr = params.optString("report");
            ArrayMap<String, String> report = null;
            if (!StringUtils.isEmpty(reportJsonStr)) {
                // The anonymous TypeToken subclass keeps the generic ArrayMap<String, String> type
                // so Gson can build the map; for example {"from":"task"} becomes one entry
                // from=task.
                report = GsonSafe.fromJson(reportJsonStr, new TypeToken<ArrayMap<String, String>>() {
                }.getType());
            }
            if (callback != null) {
                mJsCallbackMap.put("login", callback);
            }
            loginWX(report, params.optInt("silent", 1), params.optString("title"), params.optString("subtitle"));
            callbackToH5(callback, 0, "", "{}");
        } else {
            callbackParamError(callback);
        }

    }

    /**
     * Returns silently when the activity is gone. Otherwise it starts the login with the page
     * style from getLoginPageType and the given title, subtitle and report map.
     */
    public void loginWX(Map<String, String> report, int silent, String title, String subtitle) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        LoginTitle loginTitle = new LoginTitle();
        loginTitle.setTitle(title);
        loginTitle.setSubtitle(subtitle);
        LoginServer.get().doLogin(activity, 5, getLoginPageType(silent), loginTitle, report);
    }

    /**
     * Only silent == 0 opens a dialog; every other value, including actionLogin's default of 1,
     * uses the current page.
     */
    private LoginPageType getLoginPageType(int silent) {
        return silent == 0 ? LoginPageType.DIALOG : LoginPageType.CURRENT_PAGE;
    }

    /**
     * Replies with six viewing statistics from the IWatchRecorder proxy. If no recorder is
     * registered, the reply is still a success with an empty result object. A null callback ends
     * the call before any work.
     */
    @JsApiMethod
    public void getWatchRecorder(JsCallback callback) {
        SimpleTracer.trace(TAG, "", "getWatchRecorder");
        if (callback == null) {
            return;
        }

        try {
            IWatchRecorder watchRecorder = ProxyContainer.get(IWatchRecorder.class);
            JSONObject jsonBody = new JSONObject();
            if (watchRecorder != null) {
                jsonBody.put("launchDuration", watchRecorder.launchDuration());
                jsonBody.put("launchVV", watchRecorder.launchVV());
                jsonBody.put("todayDuration", watchRecorder.todayDuration());
                jsonBody.put("todayVV", watchRecorder.todayVV());
                jsonBody.put("totalDuration", watchRecorder.totalDuration());
                jsonBody.put("totalVV", watchRecorder.totalVV());
            }
            callback.apply(formatResult(CODE_SUCCESS, "", jsonBody.toString()));
        } catch (JsCallback.JsCallbackException e) {
            QQLiveLog.e(TAG, e);
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns TuringDIDManager's TAID ticket and encrypted OAID as the result fields "TAID" and
     * "OAID".
     */
    @JsApiMethod
    public void getTAIDTicket(JsCallback callback) {
        SimpleTracer.trace(TAG, "", "getTAIDTicket");
        if (callback == null) {
            return;
        }

        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("TAID", TuringDIDManager.getInstance().getTaidTicket());
            jsonBody.put("OAID", TuringDIDManager.getInstance().getEncryptedOaid());
            callback.apply(formatResult(CODE_SUCCESS, "", jsonBody.toString()));
        } catch (JsCallback.JsCallbackException e) {
            QQLiveLog.e(TAG, e);
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports LoginServer's platform-token-overdue state as the string "1" or "0", not as a JSON
     * boolean. Both kinds of failure are traced and answered with errCode 1.
     */
    @JsApiMethod
    public void isPlatformTokenOverdue(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            boolean isOvernue = LoginServer.get().isPlatformTokenOverdue();
            JSONObject jsonBody = new JSONObject();
            // 1：true，0：false
            jsonBody.put("isPlatformTokenOverdue", (isOvernue ? "1" : "0"));
            callback.apply(formatResult(CODE_SUCCESS, "", jsonBody.toString()));
        } catch (JsCallback.JsCallbackException e) {
            SimpleTracer.throwOrTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        } catch (JSONException e) {
            SimpleTracer.throwOrTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    @Override
    @JsApiMethod
    public void launch3rdApp(JSONObject params, JsCallback callback) {
        SimpleTracer.trace(TAG, "", "launch3rdApp " + params);
        if (getActivity() == null) return;
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        String packageName = params.optString("pkgName");
        String schemeURI = params.optString("schemeUrl");
        if (TextUtils.isEmpty(schemeURI)) {
            schemeURI = params.optString("pkgUrl");
        }
        if (!TextUtils.isEmpty(schemeURI)) {
            if (ActionUtils.doActionOutside(BasicApplication.getAppContext(), schemeURI)) {
                callbackSuccessToH5(callback);
            } else {
                callbackAppErro(callback);
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            int err = AppUtils.launchApp(getActivity(), packageName);
            if (err == 0) {
                callbackSuccessToH5(callback);
            } else {
                callbackAppErro(callback);
            }
        } else {
            callbackParamError(callback);
        }
    }

    /**
     * 功能描述：将Base64String保存，并通知系统扫描生成相册图片
     *
     * @param imgBase64String base64编码的字符串
     * @param needToAlbum     是否需要保存到相册
     */
    private void saveBase64ImgAsync(String imgBase64String, boolean needToAlbum, JsCallback callback) {
        // Decoding and writing the file run on an IO thread, and the result is handed to
        // HandlerUtils.post before any reply or album step. An empty path from saveH5SharePic is
        // reported as errCode 1004.
        SubmarineThreadManager.getInstance().execIo(() -> {
            String filePath = ExternalStorageUtil.saveH5SharePic(imgBase64String);
            HandlerUtils.post(() -> {
                if (!TextUtils.isEmpty(filePath)) {
                    if (needToAlbum) {
                        saveImageToDCIM(filePath, callback);
                    } else {
                        // Without the album step, the reply carries the saved file path, for
                        // example {"filePath":"/x/y.jpg"}.
                        callbackToH5(callback, 0, "", "{\"filePath\":\"" + filePath + "\"}");
                    }
                } else {
                    callbackToH5(callback, 1004, "base64数据解析失败", "{}");
                }
            });
        });
    }

    /**
     * Describes the current account. The type and userInfo follow the login type and use the MAIN
     * field set. errCode is 0 only when a user is logged in, and otherwise 1 with "not login".
     * When the login type is neither QQ nor WX, the result object is empty.
     */
    @JsApiMethod
    public void getUserInfo(JsCallback callback) {
        SimpleTracer.trace(TAG, "", "getUserInfo");
        if (callback == null) {
            return;
        }

        try {
            JSONObject jsonBody = new JSONObject();
            if (LoginServer.get().getLoginType() == LoginType.QQ) {
                jsonBody.put("type", "qq");
                jsonBody.put("userInfo", getQQUserInfo(TYPE_MAIN_USER_INFO));
            } else if (LoginServer.get().getLoginType() == LoginType.WX) {
                jsonBody.put("type", "wx");
                jsonBody.put("userInfo", getWXUserInfo(TYPE_MAIN_USER_INFO));
            }
            callback.apply(formatResult(LoginServer.get().isLogin() ? CODE_SUCCESS : 1,
                    LoginServer.get().isLogin() ? "" : "not login", jsonBody.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            SimpleTracer.throwOrTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Takes a "type" array of account kinds matched case-insensitively, e.g. ["QQ","wx"]. An entry
     * adds data only when it matches the current login type, so with a WX login that example
     * yields {"wx":{...}}. Any recognised entry makes the reply a success even if nothing was
     * added. No recognised entry, a missing array or null params keep the param error reply.
     */
    @JsApiMethod
    public void getUserInfo(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }

        JSONObject userInfo = new JSONObject();
        String result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        if (params != null) {
            try {
                JSONArray types = params.optJSONArray("type");
                boolean hasValidType = false;
                if (types != null) {
                    for (int i = 0; i < types.length(); i++) {
                        String type = types.optString(i);
                        if ("qq".equals(type.toLowerCase())) {
                            if (LoginServer.get().getLoginType() == LoginType.QQ) {
                                userInfo.put("qq", getQQUserInfo(TYPE_USER_INFO));
                            }
                            hasValidType = true;
                        } else if ("wx".equals(type.toLowerCase())) {
                            if (LoginServer.get().getLoginType() == LoginType.WX) {
                                userInfo.put("wx", getWXUserInfo(TYPE_USER_INFO));
                            }
                            hasValidType = true;
                        }
                    }
                }
                if (hasValidType) {
                    result = formatResult(CODE_SUCCESS, "", userInfo.toString());
                }
            } catch (JSONException e) {
                result = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";
            }
        }
        // The prepared result, success or error, is delivered in one place; if delivery itself
        // throws, an app error is sent instead.
        try {
            callback.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            e.printStackTrace();
        }
    }

    /**
     * Looks up a boolean switch for a non-empty "key" through TabManagerHelper and returns it as
     * "value". Null params or a null callback end the call without a reply.
     */
    @JsApiMethod
    public void getTabToggle(JSONObject params, JsCallback callback) {
        SimpleTracer.trace(TAG, "", "getTabToggle");
        if (params == null || callback == null) {
            return;
        }

        try {
            String key = params.optString("key");
            if (StringUtils.isEmpty(key)) {
                QQLiveLog.i(TAG, "getTabToggle key is empty");
                callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
                return;
            }

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("value", TabManagerHelper.isToggleOn(key));
            String result = formatResult(CODE_SUCCESS, "", jsonBody.toString());
            QQLiveLog.i(TAG, "getTabToggle result: " + result);
            callback.apply(result);
        } catch (JsCallback.JsCallbackException | JSONException e) {
            SimpleTracer.throwOrTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Works like getTabToggle but returns the config string for the key; a missing config or a
     * null value is sent as an empty string.
     */
    @JsApiMethod
    public void getTabConfig(JSONObject params, JsCallback callback) {
        QQLiveLog.i(TAG, "getTabConfig");
        if (params == null || callback == null) {
            QQLiveLog.i(TAG, "getTabConfig fail");
            return;
        }

        try {
            String key = params.optString("key");
            if (StringUtils.isEmpty(key)) {
                QQLiveLog.i(TAG, "getTabConfig key is empty");
                callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}");
                return;
            }

            JSONObject jsonBody = new JSONObject();
            TabConfigInfo configInfo = TabManagerHelper.getConfigInfo(key);
            String configValue;
            if (configInfo == null || configInfo.getValue() == null) {
                configValue = "";
            } else {
                configValue = configInfo.getValue();
            }
            jsonBody.put("value", configValue);
            String result = formatResult(CODE_SUCCESS, "", jsonBody.toString());
            QQLiveLog.i(TAG, "getTabConfig result: " + result);
            callback.apply(result);
        } catch (JsCallback.JsCallbackException | JSONException e) {
            QQLiveLog.i(TAG, e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Selector for the user info methods: TYPE_USER_INFO and TYPE_MAIN_USER_INFO both yield the
     * id, nickname and avatar URL, TYPE_SIMPLE_USER_INFO yields only the avatar URL, and any other
     * value yields nothing.
     */
    public static final int TYPE_USER_INFO = 1;

    /**
     * Copies the map from getQQUserInfoParams into a JSONObject, but only while a QQ login is
     * active and a QQ account object exists. Otherwise, or if a put fails, the result is an empty
     * object rather than partial data.
     */
    public JSONObject getQQUserInfo(int type) {
        JSONObject userInfo = new JSONObject();
        if (LoginServer.get().isLogin() && LoginServer.get().getLoginType() == LoginType.QQ) {
            try {
                if (AccountManager.getInstance().getQQAccount() != null) {
                    Map<String, String> params = getQQUserInfoParams(type);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        userInfo.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                userInfo = new JSONObject();
            }
        }
        return userInfo;
    }

    /**
     * Same as getQQUserInfo for a WX login, using the WX account and field map.
     */
    public JSONObject getWXUserInfo(int type) {
        JSONObject userInfo = new JSONObject();
        if (LoginServer.get().isLogin() && LoginServer.get().getLoginType() == LoginType.WX) {
            try {
                if (AccountManager.getInstance().getWXAccount() != null) {
                    Map<String, String> params = getWXUserInfoParams(type);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        userInfo.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                userInfo = new JSONObject();
            }
        }
        return userInfo;
    }

    /**
     * These values complete the selector set described at TYPE_USER_INFO; getUserInfo(callback)
     * uses TYPE_MAIN_USER_INFO.
     */
    public static final int TYPE_SIMPLE_USER_INFO = 3;
    public static final int TYPE_MAIN_USER_INFO = 2;

    /**
     * Builds the QQ field map for the selector: uin, nickname and headImgUrl for types 1 and 2,
     * and headImgUrl alone for type 3. Values come straight from the QQAccount getters, and the
     * map stays empty unless the user is logged in with QQ.
     */
    public Map<String, String> getQQUserInfoParams(int type) {
        Map<String, String> userInfo = new HashMap<>();
        if (LoginServer.get().isLogin() && LoginServer.get().getLoginType() == LoginType.QQ) {
            QQAccount qqAccount = AccountManager.getInstance().getQQAccount();
            if (type == TYPE_USER_INFO || type == TYPE_MAIN_USER_INFO) {
                if (qqAccount != null) {
                    userInfo.put("uin", qqAccount.getUin());
                    userInfo.put("nickname", qqAccount.getNickName());
                    userInfo.put("headImgUrl", qqAccount.getHeadImgUrl());
                }
            } else if (type == TYPE_SIMPLE_USER_INFO) {
                if (qqAccount != null) {
                    userInfo.put("headImgUrl", qqAccount.getHeadImgUrl());
                }
            }
        }
        return userInfo;
    }

    /**
     * WX counterpart of getQQUserInfoParams; the identifier key is openId in place of uin.
     */
    public Map<String, String> getWXUserInfoParams(int type) {
        Map<String, String> userInfo = new HashMap<>();
        if (LoginServer.get().isLogin() && LoginServer.get().getLoginType() == LoginType.WX) {
            UserAccount wxAccount = AccountManager.getInstance().getWXAccount();
            if (type == TYPE_USER_INFO || type == TYPE_MAIN_USER_INFO) {
                if (wxAccount != null) {
                    userInfo.put("openId", wxAccount.getOpenId());
                    userInfo.put("nickname", wxAccount.getNickName());
                    userInfo.put("headImgUrl", wxAccount.getHeadImgUrl());
                }
            } else if (type == TYPE_SIMPLE_USER_INFO) {
                if (wxAccount != null) {
                    userInfo.put("headImgUrl", wxAccount.getHeadImgUrl());
                }
            }
        }
        return userInfo;
    }

    /**
     * 获取app信息
     */
    @JsApiMethod
    public void getAppInfo(JsCallback callback) {
        // Collects package, version and environment data. buildVersion is the proxy's version
        // code, while version and fullVersion both carry DeviceUtil's version name.
        // networkEnvironment, the channelID/guid/appid trio and pushEnabled are added only when
        // their source (IApp, IBusinessConfig or a live activity reference) is present.
        SimpleTracer.trace(TAG, "", "getAppInfo");
        if (callback == null) {
            return;
        }

        try {
            JSONObject appInfo = new JSONObject();
            IApp app = ProxyContainer.get(IApp.class);
            appInfo.put("package_name", getActivity().getPackageName());
            appInfo.put("buildVersion", app.getVersionCode());
            appInfo.put("version", DeviceUtil.getVersionName());
            appInfo.put("fullVersion", DeviceUtil.getVersionName());
            IApp iApp = ProxyContainer.get(IApp.class);
            if (iApp != null) {
                // "1"表示测试环境，"0"表示正式环境
                appInfo.put("networkEnvironment", iApp.isTestEnv() ? "1" : "0");
            }
            IBusinessConfig config = ProxyContainer.get(IBusinessConfig.class);
            if (config != null) {
                appInfo.put("channelID", config.getChannelId());
                appInfo.put("guid", config.getCurrentGUID());
                appInfo.put("appid", config.getCallerId());
            }
            if (activityRef != null && activityRef.get() != null) {
                // pushEnabled carries the retCode field of the notification check rather than a
                // boolean.
                appInfo.put("pushEnabled", NotificationUtils.isAllowNotification(activityRef.get()).retCode);
            }
            callback.apply(formatResult(CODE_SUCCESS, "", appInfo.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 获取设备信息
     */
    @JsApiMethod
    public void getDeviceInfo(JsCallback callback) {
        // Gathers device identifiers, model, OS release, screen size and the web core name. The
        // orientation is added only while an activity is attached.
        SimpleTracer.trace(TAG, "", "getDeviceInfo");
        if (callback == null) {
            return;
        }

        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("deviceId", DeviceUtil.getAndroidId());
            deviceInfo.put("guid", GUIDManager.getInstance().getCurrentGUID());
            deviceInfo.put("deviceName", DeviceUtil.getModel());
            deviceInfo.put("webCore", getWebCore());
            deviceInfo.put("systemVersion", Build.VERSION.RELEASE);
            IBusinessConfig config = ProxyContainer.get(IBusinessConfig.class);
            deviceInfo.put("qimei", config.getQimei());
            deviceInfo.put("qimei36", config.getQimei36());
            deviceInfo.put("taid", DeviceUtil.getTuringTicket());
            deviceInfo.put("screenWidth", DeviceUtil.getCurrentDeviceWidth());
            deviceInfo.put("screenHeight", DeviceUtil.getCurrentDeviceHeight());
            if (getActivity() != null) {
                int orienation = DeviceUtil.getCurrentOrientation(getActivity());
                // 2 表示横屏
                deviceInfo.put("orientation", (orienation == 2) ? "Landscape" :
                        "Portrait");
            }
            callback.apply(formatResult(CODE_SUCCESS, "", deviceInfo.toString()));
        } catch (JsCallback.JsCallbackException e) {
            QQLiveLog.e(TAG, e);
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取市场渠道ID
     */
    @JsApiMethod
    public void getMarketChannelID(JsCallback callback) {
        // Reads the channel ID from ChannelConfig; any exception, including one thrown from
        // callback.apply, is answered with errCode 1.
        SimpleTracer.trace(TAG, "", "getMarketChannelID");
        try {
            JSONObject object = new JSONObject();
            object.put("channelID", ChannelConfig.getInstance().getChannelID());
            callback.apply(formatResult(CODE_SUCCESS, "", object.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 获取网络状态
     */
    @JsApiMethod
    public void getNetworkState(JsCallback callback) {
        // Maps the connection to one code, checked in this order so the first match wins: 0 for no
        // active network, 1 for Wi-Fi, 2 to 5 for 2G to 5G, and 6 for any other active type.
        // Example: an active link that matches none of the earlier checks gives 6.
        SimpleTracer.trace(TAG, "", "getNetworkState");
        if (callback == null) {
            return;
        }

        try {
            JSONObject networkState = new JSONObject();
            int state = 0;
            if (!NetworkUtil.isNetworkActive()) {
                state = 0;
            } else if (NetworkUtil.isWifi()) {
                state = 1;
            } else if (NetworkUtil.is2G()) {
                state = 2;
            } else if (NetworkUtil.is3G()) {
                state = 3;
            } else if (NetworkUtil.is4G()) {
                state = 4;
            } else if (NetworkUtil.is5G()) {
                state = 5;
            } else {
                state = 6;
            }
            networkState.put("state", state);
            callbackToH5(callback, CODE_SUCCESS, "", networkState.toString());
        } catch (JSONException e) {
            callbackAppErro(callback);
            e.printStackTrace();
        }
    }

    /**
     * 获取手机信息
     */
    @JsApiMethod
    public void getPhoneInfo(JsCallback callback) {
        // The carrier name is derived from the IMSI up front, before any permission check; only
        // the phone number needs READ_PHONE_STATE. When the permission is missing it is requested,
        // and the reply waits for the result. A grant reads the number; a denial, now or earlier,
        // sends an app error.
        SimpleTracer.trace(TAG, "", "getPhoneInfo");
        if (callback == null) {
            return;
        }

        // One-element array so that the anonymous listener below can assign the number, since
        // captured locals must be effectively final.
        final String[] phoneNum = {""};
        String providerName = getProviderName(DeviceUtil.getDeviceIMSI());
        if (PermissionManager.getInstance().checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            phoneNum[0] = doGetPhoneInfo(getActivity());
            callbackPhoneInfo(phoneNum[0], providerName, callback);
        } else {
            PermissionManager.getInstance().requestPermission(getActivity(),
                    Manifest.permission.READ_PHONE_STATE,
                    new PermissionManager.OnRequestPermissionResultListener() {
                        @Override
                        public void onRequestPermissionResult(String permission, boolean isGranted,
                                                              boolean isEverDeny) {
                            if (isGranted) {
                                phoneNum[0] = doGetPhoneInfo(getActivity());
                                callbackPhoneInfo(phoneNum[0], providerName, callback);
                            } else {
                                callbackAppErro(callback);
                            }
                        }

                        @Override
                        public void onRequestPermissionEverDeny(String permission) {
                            callbackAppErro(callback);
                        }
                    }, false);
        }

    }

    /**
     * Replies with phoneNum and providerName; if building the JSON fails, the reply is errCode -5
     * with no message or result.
     */
    private void callbackPhoneInfo(String num, String providerName, @NonNull JsCallback callback) {
        JSONObject object;
        String result;
        object = new JSONObject();
        try {
            object.put("phoneNum", num);
            object.put("providerName", providerName);
            result = formatResult(CODE_SUCCESS, "", object.toString());
            callbackToH5(callback, result);
        } catch (JSONException e) {
            callbackToH5(callback, -5, null, null);
        }
    }

    /**
     * Checks READ_PHONE_STATE again because the method is also reached from the permission
     * listener. It returns the line-1 number through DeviceInfoMonitor, or an empty string when
     * the permission is missing or the lookup throws.
     */
    @SuppressLint({"MissingPermission"})
    private static String doGetPhoneInfo(Activity activity) {
        if (PermissionManager.getInstance().checkPermission(activity,
                Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager tm =
                        (TelephonyManager) BasicApplication.getAppContext().getApplicationContext().getSystemService(Context
                                .TELEPHONY_SERVICE);
                return DeviceInfoMonitor.getLine1Number(tm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Compares the IMSI's first five characters against three fixed prefix groups, each mapped to
     * one carrier name. A null IMSI or an unmatched prefix gives "N/A". Example: an IMSI starting
     * with 46001 falls into the second group.
     */
    private static String getProviderName(String imsi) {
        if (imsi == null) {
            return "N/A";
        }

        String ProviderName = "N/A";
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith(
                "46008")) {
            ProviderName = "中国移动";
        } else if (imsi.startsWith("46001") || imsi.startsWith("46009") || imsi.startsWith("46006")) {
            ProviderName = "中国联通";
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
            ProviderName = "中国电信";
        }

        return ProviderName;
    }

    /**
     * 获取当前webcore内核, 返回 "x5"/"sys"/""
     * x5:使用x5内核,sys:使用系统内核
     */
    private String getWebCore() {
        // Only the non-system web view is inspected; when it exists, the answer depends on whether
        // getX5WebViewExtension returns an object. When only the system web view is in use, the
        // result is the empty string.
        WebView view = getMttWebView();
        if (view != null) {
            return null != view.getX5WebViewExtension() ? "x5" : "sys";
        } else {
            return "";
        }
    }

    /**
     * Dispatches on "operationType": 1 checks calendar permission and 2 inserts the sign-in
     * reminder. Anything else, including a missing key read as 0, gets errCode -1.
     */
    @JsApiMethod
    public void calendar(JSONObject params, JsCallback callback) {
        int operationType = params.optInt("operationType");
        if (operationType == CALENDAR_API_TYPE_CHECK_PERMISSION) {
            hasCalenderPermission(callback);
        } else if (operationType == CALENDAR_API_TYPE_INSERT_EVENT) {
            insertSignInAttention(callback);
        } else {
            callbackToH5(callback, -1, "Unknown type.", null);
        }
    }

    /**
     * 告知H5是否有日历的权限
     */
    public void hasCalenderPermission(JsCallback callback) {
        // Replies {"calendarPermissionGranted":1} or 0 for a missing permission. A check that
        // throws gives -1 "Failed to check.", and no activity gives -1 "Activity is null.".
        Activity activity = getActivity();
        if (activity != null) {
            try {
                boolean hasPermission = CalendarReminderUtils.checkCalenderPermission(activity, null);
                callbackToH5(callback, CODE_SUCCESS, "", "{\"calendarPermissionGranted\":" + (hasPermission ? 1 : 0)
                        + "}");
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
                callbackToH5(callback, -1, "Failed to check.", null);
            }
        } else {
            callbackToH5(callback, -1, "Activity is null.", null);
        }
    }

    /**
     * 插入签到提醒
     */
    public void insertSignInAttention(JsCallback callback) {
        // Inserts the reminder for the next day and replies from the completion lambda, not when
        // this method returns; an exception thrown while starting the insert replies -1.
        Activity activity = getActivity();
        if (activity != null) {
            try {
                // Example: Calendar is lenient by default, so setting hour 32 on a Monday resolves
                // to Tuesday 08:00 (32 - 24 = 8); minutes and seconds are then zeroed.
                Calendar calendar = Calendar.getInstance();
                // 小时数超过23时顺延到次日
                calendar.set(Calendar.HOUR_OF_DAY, 32);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                /**
                 * 导入签到提醒
                 */
                CalendarReminderUtils.addCalendarEventAndAlert(activity, new CalenderEventData(SIGN_IN_ALERT_TITLE,
                        "", calendar.getTimeInMillis(), 5, 30), (isSuccess, errCode, desc) -> {
                    // Maps the helper's errCode to the permission flag: 0, 2 and 3 mean granted
                    // (1), 1 means not granted (0), and any other code sends no payload. isSuccess
                    // alone picks errCode 0 or -1, and desc becomes the message.
                    int status;
                    if (errCode == 0 || errCode == 2 || errCode == 3) {
                        status = 1;
                    } else if (errCode == 1) {
                        status = 0;
                    } else {
                        status = -1;
                    }
                    String payload = (status < 0) ? null : "{\"calendarPermissionGranted\":" + status + "}";
                    callbackToH5(callback, isSuccess ? CODE_SUCCESS : -1, desc, payload);
                });
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
                callbackToH5(callback, -1, "Failed to insert event.", null);
            }
        } else {
            callbackToH5(callback, -1, "Activity is null.", null);
        }
    }

    /**
     * 长按保存图片
     */
    @JsApiMethod
    public void longPressToSaveImg(JSONObject params, JsCallback callback) {
        // Shows a confirm dialog unless "saveForbidden" is true. On confirm, "url" is saved to the
        // album as base64 data, or downloaded first if it is an http URL. Null params or a
        // forbidden save show nothing and send no reply.
        if (params != null) {
            final String imgW = params.optString("url");
            boolean disable = params.optBoolean("saveForbidden");
            if (!disable) {
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    // Both buttons dismiss the dialog; only the positive one starts the save.
                    if (DialogInterface.BUTTON_NEGATIVE == which) {
                        dialog.dismiss();
                    } else if (DialogInterface.BUTTON_POSITIVE == which) {
                        dialog.dismiss();
                        if (isBase64Img(imgW)) {
                            saveBase64Img(imgW, true, callback);
                        } else if (AppUtils.isHttpUrl(imgW)) {
                            saveHttpUrl(imgW, true, callback);
                        }
                    }
                };
                CommonChoiceDialog commonChoiceDialog = new CommonChoiceDialog(getActivity(),
                        dialogClickListener);
                commonChoiceDialog.setTitle(StringUtils.getString(R.string.h5_save_picture));
                commonChoiceDialog.setContent("");
                commonChoiceDialog.setLeftText(StringUtils.getString(R.string.cancel));
                commonChoiceDialog.setRightText(StringUtils.getString(R.string.h5_save_picture_confirm));
                commonChoiceDialog.show();
            }
        }
    }


    /**
     * 保存到相册
     *
     * @param filePath 图片文件路径
     */
    private void saveImageToDCIM(String filePath, JsCallback callback) {
        // Requests WRITE_EXTERNAL_STORAGE when it is missing and continues only on a grant; a
        // denial, now or earlier, replies errCode 1001. This check also covers the
        // longPressToSaveImg path, which reaches here without an earlier permission request.
        if (!PermissionManager.getInstance().checkExternalStoragePermission()) {
            PermissionManager.getInstance().requestPermission(Config.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PermissionManager.OnRequestPermissionResultListener() {
                        @Override
                        public void onRequestPermissionResult(String permission, boolean isGranted,
                                                              boolean isEverDeny) {
                            if (isGranted) {
                                // 同意授权
                                realSaveToDCIM(filePath, callback);
                            } else {
                                callbackToH5(callback, 1001, "无相册权限错误", "{}");
                            }
                        }

                        @Override
                        public void onRequestPermissionEverDeny(String permission) {
                            callbackToH5(callback, 1001, "无相册权限错误", "{}");
                        }
                    }, false);
        } else {
            realSaveToDCIM(filePath, callback);
        }
    }

    /**
     * 插入图片，保存到相册
     */
    private void realSaveToDCIM(String filePath, JsCallback callback) {
        // Runs the album insert through HandlerUtils.post. It copies the file into MediaStore's
        // images and then broadcasts a media scan for the file URI. Success replies with the
        // original path; an empty path, no activity or any exception replies errCode 1005.
        HandlerUtils.post(() -> {
            if (!TextUtils.isEmpty(filePath) && getActivity() != null) {
                try {
                    File file = new File(filePath);
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);
                    // 通知系统扫描
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    scanIntent.setData(uri);
                    getActivity().sendBroadcast(scanIntent);
                    callbackToH5(callback, 0, "", "{\"filePath\":\"" + filePath + "\"}");
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackToH5(callback, 1005, "保存到相册出错", "{}");
                }
            } else {
                callbackToH5(callback, 1005, "保存到相册出错", "{}");
            }
        });
    }

    /**
     * 保存base64文件到SDCard
     */
    private void saveBase64Img(String imgBase64String, boolean needToAlbum, JsCallback callback) {
        // Thin wrapper that does not check storage permission itself; the album step does that
        // after decoding.
        saveBase64ImgAsync(imgBase64String, needToAlbum, callback);
    }

    /**
     * 是否是base64文本
     *
     * @param data "data:image/jpeg;base64, xxxx"
     */
    public static boolean isBase64Img(String data) {
        // Requires the "data:image/" prefix and the text "base64" anywhere in the string; e.g.
        // "data:image/png;base64,AAAA" passes and an http URL does not. The argument must be
        // non-null.
        return (data.startsWith("data:image/") && data.contains("base64"));
    }


    /**
     * 保存base64数据为图片文件到本地
     *
     * @param imgbase64String 图片base64 String
     * @param needToAlbum     是否保存到相册
     */
    private void saveBase64WithPermission(String imgbase64String, boolean needToAlbum, JsCallback callback) {
        // Ensures storage permission before decoding, unlike saveBase64Img;
        // saveImageToAlbumInternal uses it. A denial replies errCode 1001.
        if (!PermissionManager.getInstance().checkExternalStoragePermission()) {
            PermissionManager.getInstance().requestPermission(Config.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PermissionManager.OnRequestPermissionResultListener() {
                        @Override
                        public void onRequestPermissionResult(String permission, boolean isGranted,
                                                              boolean isEverDeny) {
                            if (isGranted) {
                                saveBase64ImgAsync(imgbase64String, needToAlbum, callback);
                            } else {
                                callbackToH5(callback, 1001, "无相册权限错误", "{}");
                            }
                        }

                        @Override
                        public void onRequestPermissionEverDeny(String permission) {
                            callbackToH5(callback, 1001, "无相册权限错误", "{}");
                        }
                    }, false);
        } else {
            saveBase64ImgAsync(imgbase64String, needToAlbum, callback);
        }
    }

    /**
     * Accepts only URLs whose text from the last dot onward is exactly ".png", ".jpg" or ".gif",
     * compared case-sensitively. Example: ".../a.png" passes, while ".../a.webp" gets errCode
     * 1002.
     */
    private void saveHttpUrl(String httpUrl, boolean needToAlbum, JsCallback callback) {
        int lastIndexLine = httpUrl.lastIndexOf(".");
        if (lastIndexLine >= 0 && isSupportedUploadFileType(httpUrl.substring(lastIndexLine))) {
            saveHttpUrlAsync(httpUrl, needToAlbum, callback);
        } else {
            callbackToH5(callback, 1002, "图片url错误", "{}");
        }
    }

    /**
     * The compared suffix includes the leading dot, as cut by the callers with lastIndexOf(".").
     */
    private boolean isSupportedUploadFileType(String extension) {
        return ".png".equals(extension)
                || ".jpg".equals(extension)
                || ".gif".equals(extension);
    }

    /**
     * Uses the same suffix check as saveHttpUrl but asks for storage permission before
     * downloading. A bad suffix gives 1002 without asking, and a denial gives 1001.
     */
    private void saveHttpUrlWithPermission(String httpUrl, boolean needToAlbum, JsCallback callback) {
        int lastIndexLine = httpUrl.lastIndexOf(".");
        if (lastIndexLine >= 0 &&
                isSupportedUploadFileType(httpUrl.substring(lastIndexLine))) {

            if (!PermissionManager.getInstance().checkExternalStoragePermission()) {
                PermissionManager.getInstance().requestPermission(Config.getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new PermissionManager.OnRequestPermissionResultListener() {
                            @Override
                            public void onRequestPermissionResult(String permission, boolean isGranted,
                                                                  boolean isEverDeny) {
                                if (isGranted) {
                                    saveHttpUrlAsync(httpUrl, needToAlbum, callback);
                                } else {
                                    callbackToH5(callback, 1001, "无相册权限错误", "{}");
                                }
                            }

                            @Override
                            public void onRequestPermissionEverDeny(String permission) {
                                callbackToH5(callback, 1001, "无相册权限错误", "{}");
                            }
                        }, false);
            } else {
                saveHttpUrlAsync(httpUrl, needToAlbum, callback);
            }

        } else {
            callbackToH5(callback, 1002, "图片url错误", "{}");
        }
    }

    /**
     * Downloads on an IO thread, then hands the result to HandlerUtils.post. A null path gives
     * errCode 1003; otherwise the album step runs or the reply carries the file path.
     */
    private void saveHttpUrlAsync(String httpUrl, boolean needToAlbum, JsCallback callback) {
        SubmarineThreadManager.getInstance().execIo(() -> {
            String filePath = downloadImage(httpUrl);
            HandlerUtils.post(() -> {
                if (!TextUtils.isEmpty(filePath)) {
                    if (needToAlbum) {
                        saveImageToDCIM(filePath, callback);
                    } else {
                        callbackToH5(callback, 0, "", "{\"filePath\":\"" + filePath + "\"}");
                    }
                } else {
                    callbackToH5(callback, 1003, "图片下载失败", "{}");
                }
            });
        });
    }

    /**
     * Saves the body to <common root>/Download/<current millis><suffix>, where the suffix is cut
     * at the last dot just as saveHttpUrl checked it. The path is returned only after the whole
     * stream has been copied. Any exception or a failed mkdirs returns null, and both streams are
     * closed in finally.
     */
    private String downloadImage(String httpUrl) {
        URL url;
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        String commonRootDir = FileUtil.getCommonRootDir();
        String suffix = httpUrl.substring(httpUrl.lastIndexOf("."));
        String filePath = commonRootDir + "/Download/" + (new Date().getTime()) + suffix;
        try {
            url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            // The 10 * 1000 ms connect timeout is set before getInputStream opens the connection.
            conn.setRequestMethod("GET");
            // 建立连接
            conn.setConnectTimeout(10 * 1000);
            in = conn.getInputStream();

            File downlodDir = new File(commonRootDir + "/Download");
            boolean isSuccess = false;
            if (!downlodDir.exists()) {
                isSuccess = downlodDir.mkdirs();
            } else {
                isSuccess = true;
            }
            if (isSuccess) {
                File file = new File(filePath);
                out = new FileOutputStream(file);
                // Copies in 512-byte chunks until read returns -1 at the end of the stream.
                byte[] b = new byte[512];
                int len;
                while ((len = in.read(b)) != -1) {
                    out.write(b, 0, len);
                }
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * On first use an explanation dialog is shown. Accepting stores consent via
     * authorizeStore(true), so later calls skip the dialog; cancelling replies errCode 1001.
     * Without a live activity the reply is 1000.
     */
    @JsApiMethod
    public void saveImageToAlbum(JSONObject jsonObject, JsCallback callback) {
        SimpleTracer.trace(TAG, "", "saveImage");
        if (!PermissionTipsDialogHelper.hasAuthorizeStore()) {
            Activity activity = activityRef.get();
            if (activity == null) {
                callbackToH5(callback, 1000, "请求参数错误", "{}");
                return;
            }

            PermissionTipsDialogHelper.showDialog(activity, SAVE_PICTURE_PERMISSION_TITLE,
                    SAVE_PICTURE_PERMISSION_TIPS,
                    new PermissionTipsDialogHelper.PermissionTipsCallback() {
                        @Override
                        public void onGranted() {
                            PermissionTipsDialogHelper.authorizeStore(true);
                            saveImageToAlbumInternal(jsonObject, callback);
                        }

                        @Override
                        public void onCancel() {
                            callbackToH5(callback, 1001, "无相册权限，无法保存", "{}");
                        }
                    });
        } else {
            saveImageToAlbumInternal(jsonObject, callback);
        }
    }

    /**
     * Reads "fileUrl", "imgBase64String" and "needSaveToAlbum" (default true). An http fileUrl
     * wins over base64 data, and a non-http fileUrl falls through to the base64 path when base64
     * data is present. Null params, both fields empty, or a non-http URL without base64 data reply
     * errCode 1000.
     */
    public void saveImageToAlbumInternal(JSONObject jsonObject, JsCallback callback) {
        if (jsonObject == null) {
            callbackToH5(callback, 1000, "请求参数错误", "{}");
            return;
        }

        String httpUrl = jsonObject.optString("fileUrl");
        String imgBase64String = jsonObject.optString("imgBase64String");
        boolean needSave = jsonObject.optBoolean("needSaveToAlbum", true);

        if (TextUtils.isEmpty(httpUrl)
                && TextUtils.isEmpty(imgBase64String)) {
            callbackToH5(callback, 1000, "请求参数错误", "{}");
            return;
        }
        if (AppUtils.isHttpUrl(httpUrl)) {
            saveHttpUrlWithPermission(httpUrl, needSave, callback);
        } else if (!TextUtils.isEmpty(imgBase64String)) {
            saveBase64WithPermission(imgBase64String, needSave, callback);
        } else {
            callbackToH5(callback, 1000, "请求参数错误", "{}");
        }
    }

    /**
     * 调用系统设置
     */
    @JsApiMethod
    public void openSystemSetting(JSONObject params, JsCallback callback) {
        // Opens a system settings page through the /System action with the given "path". An empty
        // path is logged and ends the call without a reply.
        QQLiveLog.i(TAG, "openSystemSetting");
        if (params == null) {
            callbackParamError(callback);
            return;
        }

        String path = params.optString("path");
        if (Utils.isEmpty(path)) {
            QQLiveLog.i(TAG, "openSystemSetting fail,path is empty");
            return;
        }

        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/System")
                .appendParams("path", path).getUrl();
        ActionUtils.doAction(getActivity(), action);
        callbackSuccessToH5(callback);
    }

    /**
     * 打开任务引擎奖励激励广告
     */
    @JsApiMethod
    public void openQAdReward(JSONObject params, JsCallback callback) {
        // Starts the reward ad through the /openRewardAd action carrying sceneType, index and
        // params. The reply to this call is sent when the ad request finishes. Each later ad event
        // is pushed to the page as onActionQAdRewardFinish with the event JSON, or an empty string
        // for null. Closing the ad sends nothing.
        QQLiveLog.i(TAG, "openQAdReward");
        int sceneType = params.optInt("sceneType");
        int index = params.optInt("index");
        String extParams = params.optString("params");
        String url = ActionUtils.createUrlBuilderByPath("/openRewardAd")
                .appendParams("sceneType", sceneType)
                .appendParams("index", index)
                .appendParams("params", extParams)
                .getUrl();

        IQAdRewardProxy.RewardAdListener listener = new IQAdRewardProxy.RewardAdListener() {

            @Override
            public void onRequestFinish() {
                callbackSuccessToH5(callback);
            }

            @Override
            public void onEvent(String json) {
                onActionQAdRewardFinish(CODE_SUCCESS, "", json == null ? "" : json);
            }

            @Override
            public void onAdClosed() {
            }
        };

        ActionUtils.doAction(getActivity(), url, listener);
    }

    /**
     * 获取广告埋点开关
     */
    @JsApiMethod
    public void getAdRecommendationSwitch(JSONObject json, JsCallback callback) {
        // Returns the current device switch and interest tags under "device" and "interest"; a
        // JSON error is answered as a param error.
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put(MESSAGE_KEY_DEVICE, QAdUserDataEncryptUtil.isEnableCustomAdWithoutLogin());
            jsonBody.put(MESSAGE_KEY_INTEREST, QAdUserDataEncryptUtil.getInterestAdTags());
            callbackToH5(callback, CODE_SUCCESS, "", jsonBody.toString());
        } catch (JSONException e) {
            QQLiveLog.e(TAG, e);
            callbackParamError(callback);
        }
    }

    /**
     * 设置广告埋点开关
     * {"device":true/false,"interest":"..."}
     */
    @JsApiMethod
    public void setAdRecommendationSwitch(JSONObject json, JsCallback callback) {
        // Only keys present in the input are written, so {"interest":"a"} leaves the device switch
        // unchanged. A "device" value that is not a boolean falls back to true.
        if (json == null) {
            callbackParamError(callback);
            return;
        }

        if (json.has(MESSAGE_KEY_DEVICE)) {
            QAdUserDataEncryptUtil.setEnableCustomAdWithoutLogin(json.optBoolean(MESSAGE_KEY_DEVICE, true));
        }
        if (json.has(MESSAGE_KEY_INTEREST)) {
            QAdUserDataEncryptUtil.setInterestAdTags(json.optString(MESSAGE_KEY_INTEREST, ""));
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void doFavoriteClick(JSONObject jsonObject, JsCallback callback) {
        // Passes the whole input object, serialised, as refParams to the /doFavoriteOperation
        // action, and hands the callback to ActionUtils so that the action sends the reply.
        if (jsonObject == null) {
            callbackToH5(callback, 1000, "请求参数错误", "{}");
            return;
        }

        String actionUrl = ActionUtils.createUrlBuilderByPath("/doFavoriteOperation")
                .appendParams("refParams", jsonObject.toString())
                .getUrl();

        ActionUtils.doAction(getActivity(), actionUrl, callback);
    }

    /**
     * The event payload is formatResult(code, "", {"type":"qq"|"wx"|"unknow"}); the login-finish
     * and logout-finish publishers below use the same shape.
     */
    private void onActionTokenUpdate(LoginType loginType, int code) {
        String loginTypeText = parseLoginType(loginType);
        publishMessageToH5(new H5Message("event", "onActionTokenUpdate",
                formatResult(code, "", "{\"type\":\"" + loginTypeText + "\"}")));
    }

    public void onActionLoginFinish(LoginType loginType, int code) {
        String loginTypeText = parseLoginType(loginType);
        publishMessageToH5(new H5Message("event", "onActionLoginFinish", formatResult(code, "", "{\"type\":\"" + loginTypeText +
                "\"}")));
    }

    public void onActionLogoutFinish(LoginType loginType, int code) {
        String loginTypeText = parseLoginType(loginType);
        publishMessageToH5(new H5Message("event", "onActionLogoutFinish", formatResult(code, "", "{\"type\":\"" + loginTypeText +
                "\"}")));
    }

    /**
     * For QQ and WX logins the page receives onActionLoginFinish twice: first with only the type,
     * then with type, message and user info. Other login types get only the first event.
     */
    private void publishLoginFinishMessage(LoginType loginType, int code, String msg) {
        onActionLoginFinish(loginType, code);
        if (loginType == LoginType.QQ) {
            publishLoginFinishMessageForQQ(code, msg);
        } else if (loginType == LoginType.WX) {
            publishLoginFinishMessageForWX(code, msg);
        }
    }

    /**
     * userInfo is stored as the JSON text of getQQUserInfo, so the page sees it as a string field
     * rather than a nested object. A JSONException drops this second event.
     */
    private void publishLoginFinishMessageForQQ(int code, String msg) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("type", "qq");
            jsonBody.put("userInfo", getQQUserInfo(TYPE_USER_INFO).toString());
            publishMessageToH5(new H5Message("event", "onActionLoginFinish",
                    formatResult(code, msg, jsonBody.toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * WX counterpart of publishLoginFinishMessageForQQ, with the same string-encoded userInfo.
     */
    private void publishLoginFinishMessageForWX(int code, String msg) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("type", "wx");
            jsonBody.put("userInfo", getWXUserInfo(TYPE_USER_INFO).toString());
            publishMessageToH5(new H5Message("event", "onActionLoginFinish",
                    formatResult(code, msg, jsonBody.toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both events carry an empty payload; only the event name tells the page which state it is in.
     */
    private void publishApplicationActive(boolean active) {
        QQLiveLog.i(TAG, "publishApplicationActive:" + active);
        if (active) {
            publishMessageToH5(new H5Message("event", "onApplicationActived", ""));
        } else {
            publishMessageToH5(new H5Message("event", "onApplicationDeactived", ""));
        }
    }

    /**
     * Wraps the ad event JSON as the result, with the given code and message, before publishing.
     */
    private void onActionQAdRewardFinish(int code, String msg, String result) {
        publishMessageToH5(new H5Message("event", "onActionQAdRewardFinish", formatResult(code, msg, result)));
        QQLiveLog.i(TAG, "onActionQAdRewardFinish : " + result);
    }

    /**
     * A cancel uses errCode -2 with "user canceled.", which sets it apart from the -4 used for
     * failed logins.
     */
    public void onLoginCancel(LoginType loginType) {
        String loginTypeText = parseLoginType(loginType);
        publishMessageToH5(new H5Message("event", "onActionLoginFinish",
                formatResult(-2, "user canceled.", "{\"type\":\"" + loginTypeText + "\"}")));
    }

    /**
     * Only notifies the page with an empty payload; this method does not close or navigate
     * anything itself.
     */
    public void onBackPressed() {
        publishMessageToH5(new H5Message("event", "onBackPressed", ""));
        QQLiveLog.i(TAG, "onBackPressed");
    }

    /**
     * Delivers checkPermission's result code as {"checkResult":n} with errCode 0; if delivery
     * fails, errCode 1 is sent instead.
     */
    private void onPermissionCheckCallBack(int checkResult, JsCallback callBack) {
        String data = "{\"checkResult\":" + checkResult + "}";
        String result = formatResult(CODE_SUCCESS, "", data);
        try {
            callBack.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            callbackToH5(callBack, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Maps QQ to "qq", WX to "wx", and anything else, including null, to the literal "unknow".
     */
    private String parseLoginType(LoginType type) {
        String loginType = "unknow";
        if (type == LoginType.QQ) {
            loginType = "qq";
        } else if (type == LoginType.WX) {
            loginType = "wx";
        }
        return loginType;
    }

    /**
     * Publishes onH5OrientationChanged with the orientation, and the videoSolution value under the
     * key "scroll".
     */
    public void onH5OrientationChanged(String orientation, String videoSolution) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("orientation", orientation);
            jsonBody.put("scroll", videoSolution);
            publishMessageToH5(new H5Message("event", "onH5OrientationChanged",
                    formatResult(CODE_SUCCESS, "", jsonBody.toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JsApiMethod
    public void checkPermission(JSONObject param, JsCallback callback) {
        // Works for any permission name the page passes in "permission". An already granted
        // permission is answered at once; otherwise the reply waits for the system result. A
        // permission denied earlier maps to the same code as a fresh denial.
        SimpleTracer.trace(TAG, "", "checkPermission " + param);
        if (param == null) {
            callbackParamError(callback);
            return;
        }
        String permission = param.optString("permission");
        if (TextUtils.isEmpty(permission)) {
            callbackParamError(callback);
            return;
        }
        // 0：已有权限，1：申请后授权，2：未授权
        if (PermissionManager.getInstance().checkPermission(getActivity(), permission)) {
            onPermissionCheckCallBack(0, callback);
        } else {
            PermissionManager.getInstance().requestPermission(getActivity(), permission,
                    new PermissionManager.OnRequestPermissionResultListener() {
                        @Override
                        public void onRequestPermissionResult(String permission, boolean isGranted,
                                                              boolean isEverDeny) {
                            if (isGranted) {
                                // 同意授权
                                onPermissionCheckCallBack(1, callback);
                            } else {
                                onPermissionCheckCallBack(2, callback);
                            }
                        }

                        @Override
                        public void onRequestPermissionEverDeny(String permission) {
                            onPermissionCheckCallBack(2, callback);
                        }
                    }, false);
        }
    }

    @JsApiMethod
    public void hideBottomNavigation(JsCallback callback) {
        // Switches the activity's decor view to immersive full screen through UIUtils; a missing
        // activity or any exception replies with an app error.
        Activity activity = getActivity();
        if (activity != null) {
            try {
                UIUtils.fullScreenImmersive(activity.getWindow().getDecorView());
                callbackSuccessToH5(callback);
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
                callbackAppErro(callback);
            }
        } else {
            callbackAppErro(callback);
        }
    }

    @JsApiMethod
    public void setRequestedOrientation(JSONObject json, JsCallback callback) {
        // Maps "orientation" 0, 1 and 2 to portrait, reverse landscape and landscape. A missing
        // key reads as 0 and so gives portrait. Any other number leaves the orientation unchanged
        // but still replies success.
        Activity activity = getActivity();
        if (activity == null || json == null) {
            callbackAppErro(callback);
            return;
        }

        try {
            int ori = json.optInt("orientation");
            if (ori == 0) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (ori == 1) {
                // 8：反向横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (ori == 2) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
            callbackAppErro(callback);
        }
    }

    /**
     * H5调用Native对明文签名
     */
    @JsApiMethod
    public void sign(JSONObject jsonObject, JsCallback callback) {
        // Passes the bytes of the "plain_text" string, in the platform default charset, to T.qSign
        // and returns its output under signed_str, inserted into the JSON text as-is. Null input,
        // a missing key or empty text replies with an app error.
        if (jsonObject == null) {
            callbackAppErro(callback);
            return;
        }
        String plainText;
        try {
            plainText = jsonObject.getString(PLAIN_TEXT);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "sign JSONException=" + e);
            callbackAppErro(callback);
            return;
        }
        if (StringUtils.isEmpty(plainText)) {
            QQLiveLog.e(TAG, "plainText empty");
            callbackAppErro(callback);
            return;
        }
        String signedStr = com.tencent.startrail.T.qSign(plainText.getBytes());
        // 返回格式: {"errCode":0, "errMsg":"", "result":{"signed_str":"..."}}
        callbackToH5(callback, CODE_SUCCESS, "", "{\"signed_str\":\"" + signedStr + "\"}");
    }

    @JsApiMethod
    public void purchaseDiamond(JSONObject jsonObject, JsCallback callback) {
        // Always shows the unsupported toast and replies with a param error; only a null callback
        // skips both.
        if (callback == null) {
            return;
        }
        ToastHelper.showToast(getActivity(), R.string.jsapi_no_support_tips);
        callbackParamError(callback);
    }

    @JsApiMethod
    public void refreshToken(JsCallback callback) {
        // Only starts a login refresh and sends no reply here; the outcome reaches the page
        // through the onRefresh listener as onActionTokenUpdate.
        SimpleTracer.trace(TAG, "", "refreshToken ");
        LoginServer.get().refreshLogin();
    }

    /**
     * Default host activity for openH5 when the current activity is not an H5BaseActivity; a
     * subclass can return another class.
     */
    public Class getOpenUrlH5ActivityClass() {
        return H5CommonActivity.class;
    }

    @JsApiMethod
    public void openH5(JSONObject params, JsCallback callback) {
        SimpleTracer.trace(TAG, "", "openUrl " + params.toString());
        if (getActivity() == null) {
            callbackAppErro(callback);
            return;
        }

        // Started before any parameter check, so it runs even when the call ends in a param error.
        QAdThreadManager.INSTANCE.execTask(QAdRewardRecoverHandler.INSTANCE::tryUnlockReward);
        String url = params.has("url") ? params.optString("url") : "";
        String vrPageId = params.has("vrpageid") ? params.optString("vrpageid") : "";
        if (StringUtils.isEmpty(url)) {
            callbackParamError(callback);
            return;
        }

        // A URL containing the router action prefix is routed as an Action with vrpageid appended,
        // and no new web page is opened.
        if (url.contains(LRouter.getActionPrefix())) {
            Action action = new Action();
            action.url = ActionUtils.createUrlBuilder(url).appendParams("vrpageid", vrPageId).getUrl();
            ActionUtils.doAction(getActivity(), action);
            return;
        }

        // The current class is reused when it is an H5BaseActivity, so the next page opens in the
        // same kind of host; otherwise getOpenUrlH5ActivityClass decides. "close":"1" then
        // finishes the current activity unless it is the home activity.
        Class activityClass = getActivity() instanceof H5BaseActivity
                ? getActivity().getClass() : getOpenUrlH5ActivityClass();
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("url", url);
        intent.putExtra("vrpageid", vrPageId);
        getActivity().startActivity(intent);
        if ("1".equals(params.optString("close", "0")) && getActivity() != null && !isHomeActivity()) {
            try {
                getActivity().finish();
            } catch (Exception e) {
                SimpleTracer.trace(TAG, "", e.toString());
            }
        }
    }

    @JsApiMethod
    public void openNativeView(JSONObject params, JsCallback callback) {
        // Routes a non-empty "url" as an Action. The reply is success whenever the key exists,
        // even if its value is empty, and a param error when the key is absent.
        SimpleTracer.trace(TAG, "", "openView " + params.toString());
        if (getActivity() == null) {
            callbackAppErro(callback);
            return;
        }

        if (params.has("url")) {
            String url = params.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Action action = new Action();
                action.url = url;
                ActionUtils.doAction(getActivity(), action);
            }
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

}
