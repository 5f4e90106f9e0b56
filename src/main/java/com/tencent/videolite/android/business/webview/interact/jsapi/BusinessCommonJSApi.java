/*
 * Exposes app features to H5 pages as JavaScript-callable methods marked @JsApiMethod: login and
 * logout, user info and cookies, opening pages and other apps, saving images, device, app and
 * phone info, permission checks, share settings, orientation and shortcuts. Most replies go back
 * through the JsCallback passed in, as JSON strings shaped {errCode, errMsg, result}, built with
 * String.format or the inherited callback helpers. Login state changes arrive through a
 * LoginListener that the constructor registers and onDestroy removes. Its handlers sync cookies,
 * answer a callback that actionLogin stored under "login", and publish onActionLoginFinish or
 * onActionLogoutFinish events to the page. Image saving downloads or decodes on a ThreadManager2
 * worker, then moves back to the main thread to reply or to insert the file into the gallery after
 * a storage permission check.
 */
package com.tencent.videolite.android.business.webview.interact.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.business.framework.utils.ShortcutUtils;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.webview.image.ImageSaver;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;
import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.WXUserAccount;
import com.tencent.videolite.android.webview.H5CommonJsApi;
import com.tencent.videolite.android.webview.H5Utils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.utils.SafeGson;
import com.tencent.videolite.android.component.literoute.RouteManager;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCommonJSApi extends H5CommonJsApi {
    private static final String TAG = "BusinessCommonJSApi";
    /**
     * Selects which fields getQQUserInfoParams and getWXUserInfoParams fill: 1 and 2 both give id,
     * nickname and head image URL, while 3 gives only the head image URL.
     */
    protected static final int TYPE_USER_INFO = 1;
    protected static final int TYPE_MAIN_USER_INFO = 2;
    protected static final int TYPE_SIMPLE_USER_INFO = 3;

    /**
     * Fixed replies for actionLogout: errCode 0 when a logged-in user was asked to log out, -1
     * when nobody was logged in.
     */
    protected static final String RESULT_SUCCESS_LOGOUT = "{\"errCode\":0, \"errMsg\":\"logout success\", \"result\":{\"success\":\"\"}}";
    protected static final String RESULT_ERROR_LOGOUT = "{\"errCode\":-1, \"errMsg\":\"logout fail\", \"result\":{\"fail\":\"\"}}";

    /**
     * Share and refresh settings last sent by setMoreInfo; each call with non-null params replaces
     * the whole object.
     */
    private ShareControl mShareControl;

    /**
     * 处理登录结果通知
     */
    private LoginListener mH5LoginCallback = new LoginListener() {

        // Runs after each login result. Cookies are synced first, so that anything the page does
        // next carries the new session. A callback stored under "login" is then taken with
        // getAndRemoveCallBack and answered by login type: QQ gets the user info, WX gets
        // {loginResult:0, userInfo}, and a failed login gets an app error. The onActionLoginFinish
        // events are published in every case, so pages that passed no callback still learn the
        // outcome.
        @Override
        public void onLogin(LoginType type, int errorCode, String errorMsg) {
            super.onLogin(type, errorCode, errorMsg);
            //同步cookie
            H5Utils.syncCookies(getActivity(), BusinessCommonJSApi.this.getMttWebView());
            JsCallback jsCallback = getAndRemoveCallBack("login");
            if (jsCallback != null) {
                if (LoginHolder.getController().isLoggedIn() && LoginHolder.getController().getLoginType() == LoginType.QQ) {
                    // The QQ reply passes the user info object itself as the result, while the WX
                    // branch below wraps it in {loginResult, userInfo}, so a page must accept both
                    // shapes.
                    callbackToH5(jsCallback, 0, "", getQQUserInfo(TYPE_USER_INFO).toString());
                    Toast.makeText(getActivity(), "QQ已登录", Toast.LENGTH_SHORT).show();
                } else if (LoginHolder.getController().isLoggedIn() && LoginHolder.getController().getLoginType() == LoginType.WX) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("loginResult", 0);
                        jsonObject.put("userInfo", getWXUserInfo(TYPE_USER_INFO));
                        callbackToH5(jsCallback, 0, "", jsonObject.toString());
                    } catch (JSONException e) {
                        callbackAppErro(jsCallback);
                    }
                    Toast.makeText(getActivity(), "微信已登录", Toast.LENGTH_SHORT).show();
                } else if (!LoginHolder.getController().isLoggedIn()) {
                    callbackAppErro(jsCallback);
                }
            }
            // Called whether or not a callback was waiting; see publishLoginFinishMessage for the
            // events it sends.
            publishLoginFinishMessage(type, errorCode, errorMsg);
        }

        // Only syncs cookies and publishes onActionLogoutFinish with the given errCode;
        // actionLogout has already replied to its own callback.
        @Override
        public void onLogout(LoginType type, int errorCode) {
            super.onLogout(type, errorCode);
            //同步cookie
            H5Utils.syncCookies(getActivity(), BusinessCommonJSApi.this.getMttWebView());
            onActionLogoutFinish(type, errorCode);
        }

        // A pending login callback is answered with errCode 2 and the JSON string "login
        // canceled"; onLoginCancel then broadcasts the same errCode 2 as an event.
        @Override
        public void onCancel(LoginType type) {
            super.onCancel(type);
            //同步cookie
            H5Utils.syncCookies(getActivity(), BusinessCommonJSApi.this.getMttWebView());
            JsCallback jsCallback = getAndRemoveCallBack("login");
            if (jsCallback != null) {
                callbackToH5(jsCallback, 2, "", "\"login canceled\"");
            }
            onLoginCancel(type);
        }

        // Overdue and refresh notices only resync cookies into the WebView; nothing is sent to the
        // page.
        @Override
        public void onOverdue(LoginType type) {
            super.onOverdue(type);
            //同步cookie
            H5Utils.syncCookies(getActivity(), BusinessCommonJSApi.this.getMttWebView());
        }

        @Override
        public void onRefresh(LoginType type, int errorCode) {
            super.onRefresh(type, errorCode);
            //同步cookie
            H5Utils.syncCookies(getActivity(), BusinessCommonJSApi.this.getMttWebView());
        }

    };

    /**
     * The listener stays registered with LoginStateDispatcher from here until onDestroy removes
     * it.
     */
    public BusinessCommonJSApi(Activity activity) {
        super(activity);
        LoginStateDispatcher.getInstance().addListener(mH5LoginCallback);
    }

    /**
     * For QQ and WX, two onActionLoginFinish events are sent in order: a type-only one from
     * onActionLoginFinish, then a detailed one carrying userInfo. Example: a QQ login with errCode
     * 0 first sends {"errCode":0, "errMsg":"", "result":{"type":"qq"}} and then the same event
     * with userInfo added. Other types get only the first event.
     */
    private void publishLoginFinishMessage(LoginType type, int errorCode, String errorMsg) {
        onActionLoginFinish(type, errorCode);
        if (type == LoginType.QQ) {
            publishLoginFinishMessageForQQ(errorCode, errorMsg);
        } else if (type == LoginType.WX) {
            publishLoginFinishMessageForWX(errorCode, errorMsg);
        }
    }

    private void publishLoginFinishMessageForQQ(int errorCode, String errorMsg) {
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("type", "qq");

            JSONObject userData = getQQUserInfo(TYPE_USER_INFO);
            // userInfo is stored as the string form of the JSON object, so the page receives
            // nested JSON as an escaped string here, unlike getUserInfo, which nests a real
            // object.
            resultObj.put("userInfo", userData.toString());

            // errMsg goes through JSONObject.quote, which escapes it and wraps it in quotes; the
            // other builders in this class insert an empty message between literal quotes instead.
            H5Message jsMessage = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":%s, \"result\":%s}", errorCode, JSONObject.quote(errorMsg), resultObj.toString()));
            publishMessageToH5(jsMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void publishLoginFinishMessageForWX(int errorCode, String errorMsg) {
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("type", "wx");

            JSONObject userData = getWXUserInfo(TYPE_USER_INFO);
            resultObj.put("userInfo", userData.toString());

            // Same envelope as the QQ variant, with WX user info; a JSONException only prints the
            // stack trace, and then no detailed event is sent.
            H5Message jsMessage = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":%s, \"result\":%s}", errorCode, JSONObject.quote(errorMsg), resultObj.toString()));
            publishMessageToH5(jsMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //当登录取消返回
    public void onLoginCancel(LoginType type) {
        String typeStr = "unknow";
        if (type == LoginType.QQ) {
            typeStr = "qq";
        } else if (type == LoginType.WX) {
            typeStr = "wx";
        }
        H5Message jsMessage = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 2, "", "{\"type\":\"" + typeStr + "\"}"));
        publishMessageToH5(jsMessage);
    }

    /**
     * Same envelope as the login events, with the logout errCode and the login type as "qq", "wx"
     * or "unknow".
     */
    public void onActionLogoutFinish(LoginType type, int errCode) {
        String typeStr = "unknow";
        if (type == LoginType.QQ) {
            typeStr = "qq";
        } else if (type == LoginType.WX) {
            typeStr = "wx";
        }
        H5Message jsMessage = new H5Message("event", "onActionLogoutFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, "", "{\"type\":\"" + typeStr + "\"}"));
        publishMessageToH5(jsMessage);
    }

    /**
     * Called first by publishLoginFinishMessage, so the type-only event still reaches the page
     * when building the detailed one throws a JSONException.
     */
    public void onActionLoginFinish(LoginType type, int errCode) {
        String typeStr = "unknow";
        if (type == LoginType.QQ) {
            typeStr = "qq";
        } else if (type == LoginType.WX) {
            typeStr = "wx";
        }
        H5Message jsMessage = new H5Message("event", "onActionLoginFinish", String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, "", "{\"type\":\"" + typeStr + "\"}"));
        publishMessageToH5(jsMessage);
    }

    /**
     * Removes the login listener that the constructor added, so login changes after destruction no
     * longer touch this page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginStateDispatcher.getInstance().removeListener(mH5LoginCallback);
    }

    /**
     * Calls the page's "reload" function with no argument, whether or not this activity is in
     * front.
     */
    public void reloadH5() {
        getWebViewFeature().callJSFunction("reload", null);
    }

    /**
     * Only fires when this page's activity is the top activity, so pages in the background are not
     * reinitialized.
     */
    public void reinitH5() {
        if (LifecycleManager.getTopActivity() == getActivity()) {
            getWebViewFeature().callJSFunction("reinit", null);
        }
    }

    /**
     * Same top-activity check as reinitH5(); the string is passed through unchanged as the
     * argument of the page's "reinit" function.
     */
    public void reinitH5(String param) {
        if (LifecycleManager.getTopActivity() == getActivity()) {
            getWebViewFeature().callJSFunction("reinit", param);
        }
    }

    /**
     * Success is reported right after logout() is requested, without waiting for onLogout; the
     * callback is also kept under "logout". When nobody is logged in, RESULT_ERROR_LOGOUT is sent
     * and no logout is started.
     */
    @JsApiMethod
    public void actionLogout(JsCallback jsCallback) {
        TraceLog.trace(TAG, "JsApiMethod", "actionLogout");
        if (LoginHolder.getController().isLoggedIn()) {
            LoginHolder.getController().logout();

            if (jsCallback != null) {
                mJsCallbackMap.put("logout", jsCallback);
                callbackToH5(jsCallback, RESULT_SUCCESS_LOGOUT);
            }
        } else {
            if (jsCallback != null) {
                callbackToH5(jsCallback, RESULT_ERROR_LOGOUT);
            }
        }
    }

    /**
     * 执行登录操作
     * params: {type:"qq|wx|tv"}
     */
    @JsApiMethod
    public void actionLogin(JSONObject params) {
        // Delegates with a null callback, so the outcome reaches the page only through the
        // onActionLoginFinish event.
        actionLogin(params, null);
    }

    /**
     * 执行登录操作
     * param: {type: "qq|wx|tv"}
     */
    @JsApiMethod
    public void actionLogin(JSONObject param, JsCallback callback) {
        // param.toString() runs before any check, so param must be non-null.
        TraceLog.trace(TAG, "", "actionLogin " + param.toString());
        // The click is reported with state "bind" when the current login type is WX, and "login"
        // otherwise.
        StatReporter.report("video_jce_vip_btn_click", "state", LoginHolder.getController().getLoginType() == LoginType.WX ? "bind" : "login");
        String type = param.optString("type");
        // Only the exact strings "qq", "wx" and "tv" pass, so "QQ" is a param error; "tv" falls
        // through to the generic login page below.
        if (!TextUtils.isEmpty(type) && ("qq".equals(type) || "wx".equals(type) || "tv".equals(type))) {
            // The optional "report" field is itself a JSON string, parsed into a string map and
            // handed to the login controller as report parameters.
            ArrayMap reportParamMap = (ArrayMap) SafeGson.fromJson(param.optString("report"), new TypeToken<ArrayMap<String, String>>() {
            }.getType());
            if (callback != null) {
                // Stored before the login starts, so mH5LoginCallback.onLogin or onCancel can find
                // it under the same "login" key.
                mJsCallbackMap.put("login", callback);
            }
            if ("qq".equals(type.toLowerCase())) {//QQ
                loginQQ(reportParamMap);
            } else if ("wx".equals(type.toLowerCase())) {//WX
                loginWX(reportParamMap);
            } else {//默认在登录界面选择登录方式
                LoginHolder.getController().withParams(reportParamMap).login(getActivity(), "", 5);
            }
        } else {//参数错误
            callbackParamError(callback);
        }
    }

    //登录qq
    protected void loginQQ(Map<String, String> reportParamMap) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<LoginType> tabList = new ArrayList<>();
        tabList.add(LoginType.QQ);
        LoginHolder.getController().withParams(reportParamMap).doLogin(activity, tabList, "", 5, LoginPageType.CURRENT_PAGE);
    }

    /**
     * Same as loginQQ, but the tab list holds only WX.
     */
    protected void loginWX(Map<String, String> reportParamMap) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<LoginType> tabList = new ArrayList<>();
        tabList.add(LoginType.WX);
        LoginHolder.getController().withParams(reportParamMap).doLogin(activity, tabList, "", 5, LoginPageType.CURRENT_PAGE);
    }

    /**
     * 获取主登录
     * Map<String, Object> result:   type: "qq|wx"
     */
    @JsApiMethod
    public void getMainLoginType(JsCallback callback) {
        // The result is the login type as a JSON string. Logged out gives errCode 1 "not login"
        // with result "". Logged in via QQ gives {"errCode":0, "errMsg":"", "result":"qq"}. Logged
        // in by another type gives errCode 0 with result "".
        if (callback == null) {
            return;
        }
        String type = "";
        String errMsg = "not login";
        int errCode = 1;
        try {
            if (LoginHolder.getController().isLoggedIn()) {
                errCode = 0;
                errMsg = "";
                if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
                    type = "qq";
                }
                if (LoginHolder.getController().getLoginType() == LoginType.WX) {
                    type = "wx";
                }
            }
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg, "\"" + type + "\""));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 获取（当前）主登录的应用登录态和用户信息（包括
     * wx： openId, nickname, headImgUrl,
     * qq: uin, nick, headImgUrl)
     * Map<String, Object> result:   type
     */
    @JsApiMethod
    public void getMainUserInfo(JsCallback callback) {
        // Same reply as getUserInfo(JsCallback); TYPE_MAIN_USER_INFO is used in both, so there is
        // no difference.
        getUserInfo(callback);
    }

    /**
     * 获取当前QQ/WX登录的应用登录态和用户信息（包括
     * wx： openId, nickname, headImgUrl,
     * qq: uin, nick, headImgUrl)
     * Map<String, Object> result:   type
     */
    @JsApiMethod
    public void getUserInfo(JsCallback callback) {
        // type and userInfo come from the current login type, and errCode comes separately from
        // isLoggedIn. When logged out, the reply is errCode 1 "not login" with result {}, unless
        // the controller still reports a QQ or WX type, in which case type is set and userInfo is
        // an empty object.
        TraceLog.trace(TAG, "", "getUserInfo");
        if (callback == null) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject();
            if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
                resultObj.put("type", "qq");
                resultObj.put("userInfo", getQQUserInfo(TYPE_MAIN_USER_INFO));
            } else if (LoginHolder.getController().getLoginType() == LoginType.WX) {
                resultObj.put("type", "wx");
                resultObj.put("userInfo", getWXUserInfo(TYPE_MAIN_USER_INFO));
            }
            int errCode = 1;
            String errMsg = "not login";
            if (LoginHolder.getController().isLoggedIn()) {
                errCode = 0;
                errMsg = "";
            }
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg, resultObj.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            TraceLog.illegalTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 获取对应身份（qq wx）的应用登录态和用户信息（包括
     * qq: qq, nickname, headImgUrl
     * wx: wx, nickname, headImgUrl)
     */
    @JsApiMethod
    public void getUserInfo(JSONObject param, JsCallback callback) {
        // param.type must be an array. Each entry "qq" or "wx" (any case) marks hasData, but user
        // info is added only for the type currently logged in. Example: ["qq","wx"] with a WX
        // login gives {"wx":{openId, nickname, headImgUrl}} with errCode 0, while the same request
        // when logged out gives {} with errCode 0. A missing array or an array with no recognised
        // entry gives "param error".
        if (callback == null) {
            return;
        }
        String result;
        JSONObject resultObj = new JSONObject();
        if (param != null) {
            try {
                boolean hasData = false;
                JSONArray typeArray = param.optJSONArray("type");
                if (typeArray != null) {
                    for (int i = 0; i < typeArray.length(); i++) {
                        // optString returns "" for a non-string or missing entry, so toLowerCase
                        // below never sees null.
                        String type = typeArray.optString(i);
                        if ("qq".equals(type.toLowerCase())) { //登录QQ
                            if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
                                resultObj.put("qq", getQQUserInfo(TYPE_USER_INFO));
                            }
                            hasData = true;
                        } else if ("wx".equals(type.toLowerCase())) { //登录WX
                            if (LoginHolder.getController().getLoginType() == LoginType.WX) {
                                resultObj.put("wx", getWXUserInfo(TYPE_USER_INFO));
                            }
                            hasData = true;
                        }
                    }
                }
                if (hasData) {
                    result = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", resultObj.toString());
                } else {
                    result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
                }
            } catch (JSONException e) {
                result = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";
            }
        } else {
            result = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        }
        // Delivery is kept apart from building the reply, so all three outcomes share one fallback
        // when apply fails.
        try {
            callback.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            e.printStackTrace();
        }
    }

    /**
     * 同 getCookie(JsCallback)，忽略参数
     */
    @JsApiMethod
    public void getCookie(JSONObject param, JsCallback callback) {
        getCookie(callback);
    }

    /**
     * 获取登录的所有cookie（登录qq/wx）,返回cookie字符串
     */
    @JsApiMethod
    public void getCookie(JsCallback callback) {
        // errCode is always 0. When logged out, or logged in by another type, the result is just
        // {} with no cookie.
        TraceLog.trace(TAG, "", "getCookie");
        if (callback == null) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject();
            if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
                resultObj.put("type", "qq");
                // The cookie comes from AccountManager for the current login type, not from the
                // WebView's own cookie store.
                resultObj.put("cookie", AccountManager.getInstance().getQQCookie());
            } else if (LoginHolder.getController().getLoginType() == LoginType.WX) {
                resultObj.put("type", "wx");
                resultObj.put("cookie", AccountManager.getInstance().getWXCookie());
            }
            int errCode = 0;
            String errMsg = "";
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg, resultObj.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            TraceLog.illegalTrace(TAG, "", e.toString());
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 获取登录的所有cookie（登录qq/wx）,返回cookie字符串
     */
    @JsApiMethod
    public void getMainCookie(JsCallback callback) {
        // Same reply as getCookie(JsCallback).
        getCookie(callback);
    }

    /**
     * 清除所有的cookie
     */
    @JsApiMethod
    public void clearCookie(JsCallback callback) {
        // Any exception thrown while clearing becomes an "app error" reply.
        TraceLog.trace(TAG, "", "clearCookie");
        try {
            H5Utils.clearAllCookies(getActivity());
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 通用播放交互接口；
     * jump播放页(VideoDetailActivity)
     *
     * @param params   params中内容
     */
    @JsApiMethod
    public void actionPlay(JSONObject params, JsCallback callback) {
        // At least one of vid, cid or lid must be non-empty. All three are passed to appendParam,
        // including empty ones, and success is reported once ActionUtils.open returns, not when
        // the detail page is shown.
        TraceLog.trace(TAG, "", "actionPlay " + params);
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        String vid = params.optString("vid");
        String cid = params.optString("cid");
        String lid = params.optString("lid");
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(vid) && TextUtils.isEmpty(lid)) {
            callbackParamError(callback);
        } else {
            Action action = new Action();
            action.url = ActionUtils.baseUrlBuilder("VideoDetailActivity")
                    .appendParam("lid", lid)
                    .appendParam("cid", cid)
                    .appendParam("vid", vid)
                    .getUrl();
            ActionUtils.open(getActivity(), action);
            callbackSuccessToH5(callback);
        }
    }

    @JsApiMethod
    public void openView(JSONObject params, JsCallback callback) {
        // Missing activity gives app error, and a missing "url" key gives param error. A present
        // but empty url still reports success without opening anything.
        TraceLog.trace(TAG, "", "openView " + params);
        if (getActivity() == null) {
            callbackAppErro(callback);
            return;
        }
        if (params == null || !params.has("url")) {
            callbackParamError(callback);
            return;
        }
        String schemeUrl = params.optString("url");
        if (!TextUtils.isEmpty(schemeUrl)) {
            Action action = new Action();
            action.url = schemeUrl;
            ActionUtils.open(getActivity(), action);
        }
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void launch3rdApp(JSONObject params, JsCallback callback) {
        // With no activity, the method returns without any reply. schemeUrl falls back to pkgUrl
        // and takes priority over pkgName: that branch reports success when ActionUtils.canHandle
        // accepts the URL. Otherwise pkgName is launched, and AppUtils.launchApp returning 0 means
        // success.
        TraceLog.trace(TAG, "", "launch3rdApp " + params);
        if (getActivity() == null) {
            return;
        }
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        String pkgName = params.optString("pkgName");
        String schemeUrl = params.optString("schemeUrl");
        if (TextUtils.isEmpty(schemeUrl)) {
            schemeUrl = params.optString("pkgUrl");
        }
        if (!TextUtils.isEmpty(schemeUrl)) {
            // 优先处理schemeUrl
            if (ActionUtils.canHandle(BasicApplication.getInstance(), schemeUrl)) {
                callbackSuccessToH5(callback);
            } else {
                callbackAppErro(callback);
            }
        } else if (!TextUtils.isEmpty(pkgName)) {
            // 打开第三方app
            if (AppUtils.launchApp(getActivity(), pkgName) == 0) {
                callbackSuccessToH5(callback);
            } else {
                callbackAppErro(callback);
            }
        } else {
            callbackParamError(callback);
        }
    }

    /**
     * The checks run in order, and the first match wins: 0 no network, 1 Wi-Fi, 2 GPRS, 3 3G, 4
     * LTE, 5 anything else. Example: on an LTE connection the first three checks fail, so state is
     * 4. carrierSubscriptionValid is 1 only when KcHelper reports KcState.ENABLE.
     */
    @JsApiMethod
    public void getNetworkState(JsCallback callback) {
        TraceLog.trace(TAG, "", "getNetworkState");
        if (callback == null) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject();
            int state;
            if (!AppNetworkUtils.isNetworkAvailable()) {
                state = 0;
            } else if (AppNetworkUtils.isWifi()) {
                state = 1;
            } else if (AppNetworkUtils.isGprsNetwork()) {
                state = 2;
            } else if (AppNetworkUtils.is3gNetwork()) {
                state = 3;
            } else if (AppNetworkUtils.isLteNetwork()) {
                state = 4;
            } else {
                state = 5;
            }
            resultObj.put("state", state);
            resultObj.put("carrierSubscriptionValid", KcHelper.getCarrierState() == KcState.ENABLE ? 1 : 0);
            callbackToH5(callback, 0, "", resultObj.toString());
        } catch (JSONException e) {
            callbackAppErro(callback);
            e.printStackTrace();
        }
    }

    private String downloadImage(String url) {
        String baseDir = FileUtil.getBaseDir();

        int imgExtFilePos = url.lastIndexOf(".");
        String imgExt = url.substring(imgExtFilePos);

        String fileName = baseDir + "/Download/" + new Date().getTime() + imgExt;

        HttpURLConnection connection;
        InputStream is = null;
        FileOutputStream output = null;
        try {
            URL connUrl = new URL(url);
            connection = (HttpURLConnection) connUrl.openConnection();
            connection.setRequestMethod("GET");
            //设置连接超时时间10秒
            connection.setConnectTimeout(10 * 1000);
            is = connection.getInputStream();

            // The directory is created only after the response stream has opened, so a failed
            // request leaves no new folder; a failed mkdirs returns null and the finally block
            // still closes the stream.
            File dir = new File(baseDir + "/Download");
            boolean flag;
            if (!dir.exists()) {
                flag = dir.mkdirs();
            } else {
                flag = true;
            }
            if (!flag) {
                return null;
            }
            File file = new File(fileName);
            output = new FileOutputStream(file);
            //写入本地文件
            byte[] buffer = new byte[512];
            int length;
            while ((length = is.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }

            return fileName;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here on every path, including the early null return and
            // exceptions, and close errors are only printed.
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Null params return with no reply, and saveForbidden true shows nothing. In the dialog, a
     * base64 data URL is tried before an http URL, both save into the album, and a value matching
     * neither closes the dialog without a callback.
     */
    @JsApiMethod
    public void longPressToSaveImg(final JSONObject params, final JsCallback callback) {
        if (params == null) {
            return;
        }
        final String url = params.optString("url");
        boolean saveForbidden = params.optBoolean("saveForbidden");
        if (!saveForbidden) {
            new CommonDialog.Builder(getActivity())
                    .setTitle("保存图片到本地")
                    .setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setButton(DialogInterface.BUTTON_POSITIVE, "保存图片", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //base64图片保存
                            if (isBase64Img(url)) {
                                saveBase64Img(url, true, callback);
                                return;
                            }

                            //文件Url下载保存
                            if (AppUtils.isValidUrl(url)) {
                                saveHttpUrl(url, true, callback);
                                return;
                            }
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Needs the "data:image/" prefix plus "base64" anywhere in the string, so
     * "data:image/png;base64,AAAA" passes and a plain http URL does not; a null argument throws.
     */
    public static boolean isBase64Img(String imgUrlOrBase64) {
        return imgUrlOrBase64.startsWith("data:image/") && imgUrlOrBase64.contains("base64");
    }

    /**
     * 保存图片
     * base64图片 : params自带 imgbase64String:
     * 文件Url : params自带 url:
     */
    @JsApiMethod
    public void saveImage(final JSONObject params, final JsCallback callback) {
        // needSaveToAlbum defaults to true. A valid url is checked first, so when both fields are
        // given the base64 string is ignored. A non-empty invalid url with no base64 string ends
        // with errCode 2 "no supported file".
        TraceLog.trace(TAG, "", "saveImage");
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        final String url = params.optString("url");
        final String imgbase64String = params.optString("imgbase64String");
        final boolean needSaveToAlbum = params.optBoolean("needSaveToAlbum", true);
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(imgbase64String)) {
            callbackParamError(callback);
            return;
        }

        //文件Url下载保存
        if (AppUtils.isValidUrl(url)) {
            saveHttpUrl(url, needSaveToAlbum, callback);
            return;
        }

        //base64图片保存
        if (!TextUtils.isEmpty(imgbase64String)) {
            saveBase64Img(imgbase64String, needSaveToAlbum, callback);
            return;
        }

        callbackToH5(callback, 2, "no supported file", "{}");
    }

    /**
     * The extension must be exactly ".png", ".jpg" or ".gif", case-sensitive, so "a.PNG" or
     * "a.jpeg" is rejected with errCode 1 before any download. The download runs on a worker
     * thread, and the reply or album save is posted back to the main thread.
     */
    private void saveHttpUrl(final String fileUrl, final boolean needSaveToAlbum, final JsCallback callback) {
        int extPos = fileUrl.lastIndexOf(".");
        if (extPos < 0 || !isSupportedUploadFileType(fileUrl.substring(extPos))) {
            callbackToH5(callback, 1, "no supported file", "{}");
            return;
        }

        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String fileName = downloadImage(fileUrl);

                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(fileName)) {
                            if (needSaveToAlbum) {
                                saveImageToDCIM(fileName, callback);
                            } else {
                                callbackToH5(callback, 0, "", "{\"filePath\":\"" + fileName + "\"}");
                            }
                        } else {
                            callbackAppErro(callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * ImageSaver decodes and writes the file on a worker thread. An empty or null file name
     * becomes an app error on the main thread; otherwise the file is saved into the album or its
     * path is returned.
     */
    private void saveBase64Img(final String imgbase64String, final boolean needSaveToAlbum, final JsCallback callback) {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String fileName = ImageSaver.saveBase64Image(imgbase64String);

                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(fileName)) {
                            if (needSaveToAlbum) {
                                saveImageToDCIM(fileName, callback);
                            } else {
                                callbackToH5(callback, 0, "", "{\"filePath\":\"" + fileName + "\"}");
                            }
                        } else {
                            callbackAppErro(callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Without storage permission, WRITE_EXTERNAL_STORAGE is requested through the application
     * context. A denial, or a "never ask again" state, is answered with an app error, and the save
     * happens only after a grant.
     */
    private void saveImageToDCIM(final String fileName, final JsCallback callback) {
        if (!PermissionManager.getInstance().hasExternalStoragePermission()) {
            PermissionManager.getInstance().requestPermission(AppGlobals.getAppContext(), "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionManager.PermissionCallback() {
                @Override
                public void onRequestPermissionResult(String permission, boolean granted, boolean hasBtnClicked) {
                    if (granted) {
                        realSaveToDCIM(fileName, callback);
                    } else {
                        callbackAppErro(callback);
                    }
                }

                public void onRequestPermissionEverDeny(String permission) {
                    callbackAppErro(callback);
                }
            }, false);
        } else {
            realSaveToDCIM(fileName, callback);
        }
    }

    /**
     * Posted to the main thread again, so it runs as its own message even when called from a
     * permission callback. insertImage adds the file to MediaStore, and the scan broadcast
     * announces it. The reply carries the original file path, not a gallery URI. A missing
     * activity throws inside the try and becomes an app error.
     */
    private void realSaveToDCIM(final String fileName, final JsCallback callback) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(fileName)) {
                    try {
                        File srcFile = new File(fileName);
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                srcFile.getAbsolutePath(), srcFile.getName(), null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(srcFile);
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);
                        callbackToH5(callback, 0, "", "{\"filePath\":\"" + fileName + "\"}");
                        ToastUtils.showShortText(getActivity(), "保存成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackAppErro(callback);
                    }
                } else {
                    callbackAppErro(callback);
                }
            }
        });
    }

    /**
     * Exact, case-sensitive match on the extension including the dot, as cut by saveHttpUrl.
     */
    private boolean isSupportedUploadFileType(String ext) {
        boolean ret = false;
        if (".png".equals(ext) || ".jpg".equals(ext) || ".gif".equals(ext)) {
            ret = true;
        }
        return ret;
    }

    /**
     * Uses startActivity with a chooser over ACTION_PICK for external images, so no picked result
     * comes back to this method.
     */
    @JsApiMethod
    public void uploadPic(final JsCallback callback) {
        TraceLog.trace(TAG, "", "uploadPic");
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getActivity().startActivity(Intent.createChooser(intent, "选择图片"));
    }

    /**
     * Returns the VipUserInfo jsonData string as the result unchanged, and "{}" when logged out or
     * when there is no data.
     */
    @JsApiMethod
    public void getPayVip(JsCallback callback) {
        TraceLog.trace(TAG, "", "getPayVip");
        if (callback == null) {
            return;
        }

        VipUserInfo vipUserInfo = null;
        if (LoginHolder.getController().isLoggedIn()) {
            vipUserInfo = AccountManager.getInstance().getVipUserInfo();
        }

        String result = "{}";
        if (vipUserInfo != null && vipUserInfo.jsonData != null) {
            result = vipUserInfo.jsonData;
        }

        callbackToH5(callback, 0, "", result);
    }

    /**
     * Negative ticket counts are clamped to 0, so -1 becomes {"num":0}; logged out always gives 0.
     */
    @JsApiMethod
    public void getTicketNum(JsCallback callback) {
        TraceLog.trace(TAG, "", "getPayVip");
        if (callback == null) {
            return;
        }

        int ticketNum = 0;
        if (LoginHolder.getController().isLoggedIn()) {
            ticketNum = PayApiHolder.getInstance().getTicket();
        }

        ticketNum = ticketNum < 0 ? 0 : ticketNum;
        String result = "{\"num\":" + ticketNum + "}";

        callbackToH5(callback, 0, "", result);
    }

    /**
     * True only when the host activity's simple class name is HomeActivity.
     */
    @Override
    protected boolean isInterceptCloseJsApi() {
        if (isHomeActivity()) {
            return true;
        }
        return false;
    }

    /**
     * params must be non-null. A URL containing RouteManager's base URL is routed through
     * ActionUtils. Any other URL opens a new H5 page: the same activity class when the host is an
     * H5BaseActivity (so subclasses reopen themselves), or getOpenUrlH5ActivityClass otherwise.
     * close "1" then finishes the current activity, except on the home page, and only on this
     * non-route path.
     */
    @JsApiMethod
    public void openUrl(JSONObject params, JsCallback callback) {
        TraceLog.trace(TAG, "", "openUrl " + params.toString());
        if (getActivity() == null) {
            callbackAppErro(callback);
            return;
        }
        final String url;
        if (params.has("url")) {
            url = params.optString("url");
        } else {
            url = "";
        }
        if (TextUtils.isEmpty(url)) {
            callbackParamError(callback);
        } else {
            if (url.contains(RouteManager.getBaseUrl())) {
                Action action = new Action();
                action.url = url;
                ActionUtils.open(getActivity(), action);
            } else {
                if (getActivity() instanceof H5BaseActivity) {
                    Intent intent = new Intent(getActivity(), getActivity().getClass());
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), getOpenUrlH5ActivityClass());
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                }
                if ("1".equals(params.optString("close", "0"))) {
                    if (getActivity() != null && !isHomeActivity()) {
                        try {
                            getActivity().finish();
                        } catch (Exception e) {
                            TraceLog.trace(TAG, "", e.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity opened for plain URLs when the host is not an H5BaseActivity; subclasses may
     * override it.
     */
    protected Class getOpenUrlH5ActivityClass() {
        return H5BaseActivity.class;
    }

    /**
     * Returns {"channelID": …} from ChannelConfig; any exception becomes an "app error" reply.
     */
    @JsApiMethod
    public void getMarketChannelID(JsCallback callback) {
        TraceLog.trace(TAG, "", "getMarketChannelID");
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("channelID", ChannelConfig.getInstance().getCurrentChannelId());
            callback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", resultObj.toString()));
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    //提示后返回参数错误
    @JsApiMethod
    public void purchaseDiamond(JSONObject params, JsCallback callback) {
        if (callback == null) {
            return;
        }
        ToastUtils.showShortRes(getActivity(), R.string.ef);
        callbackParamError(callback);
    }

    /**
     * Compares only the simple class name, so a class named HomeActivity in any package matches;
     * requires a non-null activity.
     */
    private boolean isHomeActivity() {
        return getActivity().getClass().getSimpleName().equals("HomeActivity");
    }

    /**
     * Keys are filled from DeviceUtils, GuidManager and BusinessConfig as written. A failed apply
     * is answered with an app error, but a JSONException is only printed, and no reply is sent.
     */
    @JsApiMethod
    public void getDeviceInfo(JsCallback callback) {
        TraceLog.trace(TAG, "", "getDeviceInfo");
        if (callback == null) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("deviceId", DeviceUtils.getCpuModel());
            resultObj.put("guid", GuidManager.getInstance().getCachedGuid());
            resultObj.put("imei", DeviceUtils.getLabel());
            resultObj.put("imsi", DeviceUtils.getSubSerial());
            resultObj.put("mac", DeviceUtils.getDeviceId());
            resultObj.put("deviceName", DeviceUtils.getKey());
            resultObj.put("webCore", getWebCore());
            resultObj.put("systemVersion", Build.VERSION.RELEASE);
            BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
            resultObj.put("omgid", config.getOmgId());
            resultObj.put("omgbizid", DeviceUtils.getSerial());
            callback.apply(String.format("{\"errCode\":0, \"errMsg\":\"\", \"result\":%s}", resultObj.toString()));
        } catch (JsCallback.JsCallbackException e) {
            LogUtil.debug(TAG, e);
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "x5" when the WebView has an X5 extension, "sys" when it has none, and "" when there is no
     * WebView.
     */
    private String getWebCore() {
        WebView mttWebView = getMttWebView();
        if (mttWebView != null) {
            if (mttWebView.getX5WebViewExtension() != null) {
                return "x5";
            } else {
                return "sys";
            }

        } else {
            return "";
        }
    }

    //Js端请求检查权限
    @JsApiMethod
    public void checkPermission(JSONObject params, JsCallback callback) {
        // checkResult is 0 when already granted, 1 when granted after the request, and 2 when
        // denied or when further prompts are blocked; errCode is 0 in all three cases. Missing
        // params or an empty permission name gives a param error.
        TraceLog.trace(TAG, "", "checkPermission " + params);
        if (params == null) {
            callbackParamError(callback);
            return;
        }
        String permission = params.optString("permission");
        if (TextUtils.isEmpty(permission)) {
            callbackParamError(callback);
            return;
        }
        if (PermissionManager.getInstance().hasPermission(getActivity(), permission)) {
            onPermissionCheckCallBack(0, callback);
        } else {
            PermissionManager.getInstance().requestPermission(getActivity(), permission, new PermissionManager.PermissionCallback() {
                @Override
                public void onRequestPermissionResult(String permission, boolean granted, boolean hasBtnClicked) {
                    if (granted) {
                        onPermissionCheckCallBack(1, callback);
                    } else {
                        //用户拒绝授权
                        onPermissionCheckCallBack(2, callback);
                    }
                }

                public void onRequestPermissionEverDeny(String permission) {
                    //拒绝并且不再提示
                    onPermissionCheckCallBack(2, callback);
                }
            }, false);
        }
    }

    @JsApiMethod
    public void getAppInfo(JsCallback callback) {
        // environmentMode is "0" when VideoPageHost.isEnabled() is true and "2" otherwise.
        // channelID, omgID, guid and appid are added only when a BusinessConfig is registered. A
        // JSON or callback failure becomes an "app error" reply.
        TraceLog.trace(TAG, "", "getAppInfo");
        if (callback == null) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject();
            VideoPageHost pageHost = ServiceRegistry.get(VideoPageHost.class);
            //包名
            resultObj.put("pkgName", getActivity().getPackageName());
            //构建版本号
            resultObj.put("buildVersion", pageHost.getStatus());
            resultObj.put("version", DeviceUtils.getOsVersion());
            //安装时间
            resultObj.put("installTime", DeviceUtils.getApkModifiedTime());
            //环境模式
            VideoPageHost envHost = ServiceRegistry.get(VideoPageHost.class);
            if (envHost != null) {
                resultObj.put("environmentMode", envHost.isEnabled() ? "0" : "2");
            }
            //渠道
            BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
            if (config != null) {
                resultObj.put("channelID", config.getChannelIdValue());
                resultObj.put("omgID", config.getOmgId());
                resultObj.put("guid", config.getGuid());
                resultObj.put("appid", config.getAppIdString());
            }

            callback.apply(String.format("{\"errCode\":0, \"errMsg\":\"\", \"result\":%s}", resultObj.toString()));
        } catch (JsCallback.JsCallbackException | JSONException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * The provider name is worked out up front, and the line number is read only with
     * READ_PHONE_STATE, after a request if needed. A denial, or a "never ask again" state, gives
     * an app error.
     */
    @JsApiMethod
    public void getPhoneInfo(final JsCallback callback) {
        TraceLog.trace(TAG, "", "getPhoneInfo");
        if (callback == null) {
            return;
        }
        final String subserial = DeviceUtils.getSubSerial();
        final String providerName = getProviderName(subserial);
        // A one-element array lets the anonymous permission callback write the value, since
        // captured locals must be final.
        final String[] phoneNum = {""};
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean hasPermissionGranted = permissionManager.hasPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        if (hasPermissionGranted) {
            phoneNum[0] = doGetPhoneInfo(getActivity());
            callbackPhoneInfo(phoneNum[0], providerName, callback);
        } else {
            PermissionManager.getInstance().requestPermission(getActivity(), "android.permission.READ_PHONE_STATE", new PermissionManager.PermissionCallback() {
                @Override
                public void onRequestPermissionResult(String permission, boolean granted, boolean hasBtnClicked) {
                    if (granted) {
                        phoneNum[0] = doGetPhoneInfo(getActivity());
                        callbackPhoneInfo(phoneNum[0], providerName, callback);
                    } else {
                        callbackAppErro(callback);
                    }
                }

                public void onRequestPermissionEverDeny(String permission) {
                    callbackAppErro(callback);
                }
            }, false);
        }
    }

    /**
     * Replaces mShareControl before the share info is read. shareInfo uses getString, so all seven
     * keys are required: if one is missing, the method returns with no reply and the new
     * mShareControl keeps a null shareItem. Null params still report success.
     */
    @JsApiMethod
    public void setMoreInfo(JSONObject params, JsCallback callback) {
        if (params != null) {
            mShareControl = new ShareControl();
            mShareControl.hasRefresh = params.optBoolean("hasRefresh", false);
            mShareControl.hasShare = params.optBoolean("hasShare", false);
            mShareControl.source = params.optInt("source", -1);

            JSONObject shareInfo = params.optJSONObject("shareInfo");
            ShareItem shareItem = new ShareItem();
            if (shareInfo != null) {
                try {
                    shareItem.shareTitle = shareInfo.getString("title");
                    shareItem.shareSubtitle = shareInfo.getString("subTitle");
                    shareItem.shareSingleTitle = shareInfo.getString("singleTitle");
                    shareItem.shareContent = shareInfo.getString("content");
                    shareItem.shareContentTail = shareInfo.getString("contentTail");
                    shareItem.shareImgUrl = shareInfo.getString("imageUrl");
                    shareItem.shareUrl = shareInfo.getString("url");
                } catch (JSONException e) {
                    return;
                }
            }

            mShareControl.shareItem = shareItem;

            JSONObject panelInfo = params.optJSONObject("panelInfo");
            if (panelInfo != null) {
                // optInt gives 0 when panelType is missing.
                mShareControl.panelType = panelInfo.optInt("panelType");
            }
        }

        callbackSuccessToH5(callback);
    }

    /**
     * orientation 0 is portrait, 1 reverse landscape, 2 landscape. A missing key reads as 0, so
     * portrait is applied. Any other number leaves the orientation unchanged but still reports
     * success.
     */
    @JsApiMethod
    public void setRequestedOrientation(JSONObject params, JsCallback callback) {
        final Activity activity = getActivity();
        if (activity == null || params == null) {
            callbackAppErro(callback);
            return;
        }

        try {
            int index = params.optInt("orientation");
            if (index == 0) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (index == 1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (index == 2) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            callbackSuccessToH5(callback);
        } catch (Exception e) {
            LogUtil.debug(TAG, e);
            callbackAppErro(callback);
        }
    }

    /**
     * title, iconUrl and actionUrl must all be non-empty. An exception from pinning is swallowed,
     * so r stays false and the reply is a param error, the same as for missing fields.
     */
    @JsApiMethod
    public void addShortcut(JSONObject params, JsCallback callback) {
        boolean r = false;
        if (params != null) {
            try {
                String title = params.optString("title", "");
                String icon = params.optString("iconUrl", "");
                String url = params.optString("actionUrl", "");

                Activity activity = getActivity();
                if (activity != null) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(url)) {
                        ShortcutUtils.pinShortcutFromUrl(activity, icon, title, url);
                        r = true;
                        callbackSuccessToH5(callback);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        if (!r) {
            callbackParamError(callback);
        }
    }

    /**
     * On a JSONException the reply is code -5 with null message and result.
     */
    private void callbackPhoneInfo(String phoneNum, String providerName, JsCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("phoneNum", phoneNum);
            resultObj.put("providerName", providerName);
            callbackToH5(callback, String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", resultObj.toString()));
        } catch (JSONException e) {
            callbackToH5(callback, -5,
                    null, null);
        }
    }

    /**
     * Rechecks the permission itself, so a direct call without READ_PHONE_STATE returns "" instead
     * of throwing. An exception from TelephonyManager is printed, and "" is returned.
     */
    private static String doGetPhoneInfo(Activity activity) {
        String phoneNum = "";
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean hasPermissionGranted = permissionManager.hasPermission(activity, "android.permission.READ_PHONE_STATE");
        if (hasPermissionGranted) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) BasicApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                phoneNum = telephonyManager.getLine1Number();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return phoneNum;
    }

    /**
     * Matches the value by fixed prefixes in three groups, each mapped to one provider name
     * string. A null value or a value with no matching prefix gives "N/A".
     */
    private static String getProviderName(String subserial) {
        String providerName = "N/A";
        if (subserial == null) {
            return providerName;
        }
        if (subserial.startsWith("46000") ||
                subserial.startsWith("46002") ||
                subserial.startsWith("46007") ||
                subserial.startsWith("46008")) {
            providerName = "中国移动";
        } else if (subserial.startsWith("46001") ||
                subserial.startsWith("46006") ||
                subserial.startsWith("46009")) {
            providerName = "中国联通";
        } else if (subserial.startsWith("46003") ||
                subserial.startsWith("46005") ||
                subserial.startsWith("46011")) {
            providerName = "中国电信";
        }
        return providerName;
    }

    /**
     * Wraps the status in {"checkResult": status} with errCode 0, and falls back to an app error
     * if apply fails.
     */
    private void onPermissionCheckCallBack(int status, JsCallback callback) {
        //state 0已授权 1请求后授权 2禁止授权
        String checkResult = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", "{\"checkResult\":" + status + "}");
        try {
            callback.apply(checkResult);
        } catch (JsCallback.JsCallbackException e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Empty unless logged in via QQ with an account present. Types 1 and 2 add uin, nickname and
     * headImgUrl, type 3 adds only headImgUrl, and any other type leaves the map empty.
     */
    protected Map<String, String> getQQUserInfoParams(int type) {
        Map<String, String> data = new HashMap<>();
        if (LoginHolder.getController().isLoggedIn() && LoginHolder.getController().getLoginType() == LoginType.QQ) {
            QQUserAccount qqAccount = AccountManager.getInstance().getQQAccount();
            //返回用户信息
            switch (type) {
                case TYPE_USER_INFO:
                case TYPE_MAIN_USER_INFO:
                    if (qqAccount != null) {
                        data.put("uin", qqAccount.getUin());
                        data.put("nickname", qqAccount.getNickName());
                        data.put("headImgUrl", qqAccount.getHeadImgUrl());
                    }
                    break;
                case TYPE_SIMPLE_USER_INFO:
                    if (qqAccount != null) {
                        data.put("headImgUrl", qqAccount.getHeadImgUrl());
                    }
                    break;
            }
        }
        return data;
    }

    /**
     * Same rules as getQQUserInfoParams for a WX login, with openId in place of uin.
     */
    protected Map<String, String> getWXUserInfoParams(int type) {
        Map<String, String> data = new HashMap<>();
        if (LoginHolder.getController().isLoggedIn() && LoginHolder.getController().getLoginType() == LoginType.WX) {
            WXUserAccount wxAccount = AccountManager.getInstance().getWXAccount();
            switch (type) {
                case TYPE_USER_INFO:
                case TYPE_MAIN_USER_INFO:
                    if (wxAccount != null) {
                        data.put("openId", wxAccount.getOpenId());
                        data.put("nickname", wxAccount.getNickName());
                        data.put("headImgUrl", wxAccount.getHeadImgUrl());
                    }
                    break;
                case TYPE_SIMPLE_USER_INFO:
                    if (wxAccount != null) {
                        data.put("headImgUrl", wxAccount.getHeadImgUrl());
                    }
                    break;
            }
        }
        return data;
    }

    /**
     * Copies the param map into JSON. A null value removes that key, as JSONObject.put does, and a
     * JSONException resets to an empty object, so a partly filled object is never returned.
     */
    protected JSONObject getQQUserInfo(int type) {
        JSONObject userInfoJson = new JSONObject();
        if (LoginHolder.getController().isLoggedIn() && LoginHolder.getController().getLoginType() == LoginType.QQ) {
            try {
                if (AccountManager.getInstance().getQQAccount() != null) {
                    //返回用户信息
                    Map<String, String> data = getQQUserInfoParams(type);
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        userInfoJson.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                userInfoJson = new JSONObject();
            }
        }
        return userInfoJson;
    }

    /**
     * Same as getQQUserInfo, built from getWXUserInfoParams for a WX login.
     */
    protected JSONObject getWXUserInfo(int type) {
        JSONObject userInfoJson = new JSONObject();
        if (LoginHolder.getController().isLoggedIn() && LoginHolder.getController().getLoginType() == LoginType.WX) {
            try {
                if (AccountManager.getInstance().getWXAccount() != null) {
                    //返回用户信息
                    Map<String, String> data = getWXUserInfoParams(type);
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        userInfoJson.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                userInfoJson = new JSONObject();
            }
        }
        return userInfoJson;
    }

    /**
     * Holder for the values setMoreInfo reads from the page: the refresh and share flags, the
     * source (default -1), the share item and the panel type.
     */
    private static class ShareControl {
        boolean hasRefresh;
        boolean hasShare;
        int source;
        ShareItem shareItem;
        int style;
        int panelType;
    }


}
