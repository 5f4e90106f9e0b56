/*
 * Bridges JavaScript calls from membership H5 pages to native login, VIP payment and page
 * navigation, and pushes login and VIP events back to the page. The constructor registers three
 * listeners with app-wide managers, and onDestroy must run to unregister them. A purchase runs
 * openPay, which keeps the params and JS callback, then openPayVip, then the Midas pay callback,
 * and each reply takes the callback back out of mJsCallbackMap. If payment needs a login,
 * performLogin raises a flag, and the login listener then either replays openPay with the saved
 * params or fails the saved callback.
 */
package com.tencent.videolite.android.business.webview.hollywood.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.account.VipManager;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.VipChangeListener;
import com.tencent.videolite.android.business.VipPayManager;
import com.tencent.videolite.android.business.webview.hollywood.H5HollywoodActivity;
import com.tencent.videolite.android.business.webview.interact.jsapi.BusinessCommonJSApi;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webview.H5ViewRegistry;
import com.tencent.videolite.android.webview.H5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HollywoodInteractJSApi extends BusinessCommonJSApi {

    private static final String TAG = "HollywoodInteractJSApi";

    private static final String OPEN_PAY = "openPay";
    /**
     * Reply sent to a pending openPay callback when the Midas payment fails or returns no
     * response.
     */
    private static final String RESULT_ERROR_PAY_VIP = "{\"errCode\":-1, \"errMsg\":\"pay vip fail\", \"result\":{}}";
    /**
     * Reply sent to a pending openPay callback when a login started by the pay flow is cancelled.
     */
    private static final String RESULT_ERROR_ERROR_LOGIN = "{\"errCode\":-1, \"errMsg\":\"cancel login\", \"result\":{}}";
    /**
     * Chosen by the host and changeable through setPayType; openPayVip maps it to the "openfrom"
     * value of the purchase click report.
     */
    private int     mPayType;
    /**
     * True only between performLogin and the next onLogin or onCancel, so those handlers can tell
     * a pay-triggered login from any other login.
     */
    private boolean performLogan = false;

    /**
     * Looked up by logout callback to read "needBack"; with no entry, the logout handler falls
     * back to goBack.
     */
    private Map<JsCallback, JSONObject> mParamsMap = new HashMap<>();

    /**
     * Registered with LoginStateDispatcher for the whole life of this object, so it sees every
     * login change in the app, not only those the page started.
     */
    private LoginListener      mLoginCallback = new LoginListener() {
        @Override
        public void onLogin(LoginType loginType, int errorCode, String msg) {
            super.onLogin(loginType, errorCode, msg);
            // 由支付流程发起的登录，继续支付
            if (performLogan) {
                // The callback is removed before the replay. If it is already gone, openPay gets
                // null and returns at once.
                JsCallback jsCallback = getAndRemoveCallBack(OPEN_PAY);
                openPay(mMessageJsonObject, jsCallback);
            }
            performLogan = false;
            // Published for every login result, whether or not the page asked for it, so the H5
            // page can refresh its state.
            if (errorCode == 0) {
                onSwitchLoginStateResponse(true);
            } else {
                onSwitchLoginStateResponse(false);
            }
        }

        @Override
        public void onLogout(LoginType loginType, int errorCode) {
            super.onLogout(loginType, errorCode);
            if (errorCode == 0) {
                try {
                    // Only a logout that the page asked for has a "logout" callback; a logout from
                    // elsewhere does nothing here beyond the base class.
                    JsCallback jsCallback = getAndRemoveCallBack("logout");
                    if (jsCallback != null) {
                        String msg = "{\"errCode\":0, \"errMsg\":\"logout success\", \"result\":{\"success\":\"\"}}";
                        jsCallback.apply(msg);
                        JSONObject params = mParamsMap.get(jsCallback);
                        // needBack 为 false 时不 goBack，而是重新初始化页面
                        if (params == null || params.optBoolean("needBack", true)) {
                            goBack(null);
                        } else {
                            reinitH5();
                        }
                    }
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            } else {
                JsCallback jsCallback = getAndRemoveCallBack("logout");
                jsCallbackException(jsCallback, "{\"errCode\":-1, \"errMsg\":\"logout fail\", \"result\":{\"fail\":\"\"}}");
            }
        }

        @Override
        public void onRefresh(LoginType loginType, int errorCode) {
            super.onRefresh(loginType, errorCode);
        }

        @Override
        public void onOverdue(LoginType loginType) {
            super.onOverdue(loginType);
        }

        @Override
        public void onCancel(LoginType loginType) {
            super.onCancel(loginType);
            if (performLogan) {
                JsCallback jsCallback = getAndRemoveCallBack(OPEN_PAY);
                jsCallbackException(jsCallback, RESULT_ERROR_ERROR_LOGIN);
            }
            performLogan = false;
            onSwitchLoginStateResponse(false);
        }
    };
    /**
     * Params of the latest openPay call, kept so that a login started by the pay flow can rerun
     * openPay with the same product fields.
     */
    private JSONObject         mMessageJsonObject;
    /**
     * Acts only once the user is VIP and the activity is still alive. An H5HollywoodActivity
     * decides through shouldFinishOnVip, and any other activity type is never finished.
     */
    private VipManager.VipChangeListener mAccountListener = new VipManager.VipChangeListener() {
        @Override
        public void onVipChange() {
            if (PayApiHolder.getInstance().isVip() && (getActivity() != null && !getActivity().isFinishing())) {
                boolean shouldFinishActivity = false;
                if (getActivity() instanceof H5HollywoodActivity) {
                    shouldFinishActivity = ((H5HollywoodActivity) getActivity()).shouldFinishOnVip();
                }

                if (shouldFinishActivity) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Forwards each VIP info change to the page as an "onVipInfoChange" event with no payload.
     */
    private VipChangeListener mVipInfoChangeListener = new VipChangeListener() {
        @Override
        public void onUserVipInfoChange() {
            publishMessageToH5(new H5Message("event", "onVipInfoChange", null));
        }
    };

    public HollywoodInteractJSApi(Activity activity, int payType) {
        super(activity);
        VipManager.getInstance().addListener(mAccountListener);
        LoginStateDispatcher.getInstance().addListener(mLoginCallback);
        VipPayManager.getInstance().addListener(mVipInfoChangeListener);
        this.mPayType = payType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginStateDispatcher.getInstance().removeListener(mLoginCallback);
        VipManager.getInstance().removeListener(mAccountListener);
        VipPayManager.getInstance().removeListener(mVipInfoChangeListener);
    }

    @JsApiMethod
    public void onPaySuccess(JSONObject params, JsCallback callback) {
        String paramsStr = null;
        if (params != null) {
            paramsStr = params.toString();
        }
        // Broadcasts the params string, or null when params is null, as an "onPaySuccess" event
        // through H5ViewRegistry, then acknowledges the caller.
        H5ViewRegistry.registerJsApi(new H5Message("event", "onPaySuccess", paramsStr));
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void openPay(JSONObject jsonObject, JsCallback callback) {
        TraceLog.trace(TAG, "JsApiMethod", "openPay");
        if (callback == null) {
            return;
        }
        try {
            // Both are stored before validation so that later login and pay callbacks can find
            // them. The error branches below take the callback out again.
            mMessageJsonObject = jsonObject;
            mJsCallbackMap.put(OPEN_PAY, callback);
            String code = "";
            String id = "";// 商品id
            int    ap = 0;
            String wx_code = "";
            String wx_id = "";
            // Each key is read only if present, so a missing key keeps its default of an empty
            // string or ap 0.
            if (jsonObject != null) {
                if (jsonObject.has("code")) {
                    code = jsonObject.optString("code");
                }
                if (jsonObject.has("id")) {
                    id = jsonObject.optString("id");
                }
                if (jsonObject.has("ap")) {
                    ap = jsonObject.optInt("ap");
                }
                if (jsonObject.has("wx_code")) {
                    wx_code = jsonObject.optString("wx_code");
                }
                if (jsonObject.has("wx_id")) {
                    wx_id = jsonObject.optString("wx_id");
                }
            }
            // A QQ login buys with code and id; any other login type uses wx_code and wx_id
            // instead. For example, a WX user sending only "id" ends up with an empty id and gets
            // the "id is null" error.
            boolean qqVip = (LoginHolder.getController().getLoginType() == LoginType.QQ);
            code = qqVip ? code : wx_code;
            id = qqVip ? id : wx_id;
            // Only ap equal to 1 turns on the AP flag; a missing or other value leaves it false.
            final boolean isAP = ap == 1;

            if (TextUtils.isEmpty(id)) {
                JsCallback jsCallback = getAndRemoveCallBack(OPEN_PAY);
                try {
                    String msg = "id is null";
                    jsCallback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", -1, msg, ""));
                } catch (JsCallback.JsCallbackException e) {
                    callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
                }
                return;
            }

            // A logged-out user only gets a toast here. The callback stays stored under OPEN_PAY
            // and gets no reply at this point.
            if (!LoginHolder.getController().isLoggedIn()) {
                ToastUtils.showShortRes(getActivity(), R.string.ep);
            } else {
                openPayVip(code, id, isAP);
            }
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    @JsApiMethod
    public void getOrderNum(JsCallback callback) {
        TraceLog.trace(TAG, "JsApiMethod", "getOrderNum");

        if (callback == null) {
            return;
        }
        // Always shows the toast and answers with a parameter error, whatever the page sends.
        ToastUtils.showShortRes(getActivity(), R.string.ef);
        callbackParamError(callback);
    }

    @JsApiMethod
    public void openOrder(JsCallback callback) {
        TraceLog.trace(TAG, "JsApiMethod", "openOrder");
        if (callback == null) {
            return;
        }
        ToastUtils.showShortRes(getActivity(), R.string.ef);
        callbackParamError(callback);
    }

    @JsApiMethod
    public void switchLoginState(JSONObject jsonObject, JsCallback callback) {
        String userType = null;
        if (jsonObject != null) {
            userType = jsonObject.optString("userType");
        }
        if (callback != null) {
            // Stored under "login". The success reply below only means the login UI was started,
            // and the real outcome reaches the page later as an onSwitchLoginStateResponse event.
            mJsCallbackMap.put("login", callback);
        }
        // Only "qq" and "wx" start a login. Any other value, including a missing userType, gets a
        // parameter error.
        if ("qq".equals(userType)) {
            loginQQ();
            callbackSuccessToH5(callback);
        } else if ("wx".equals(userType)) {
            loginWX();
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    private void loginQQ() {
        loginQQ(null);
    }

    private void loginWX() {
        loginWX(null);
    }

    /**
     * Sends a failure payload and ignores a null callback. If apply throws, it falls back to the
     * generic app error through callbackToH5.
     */
    private void jsCallbackException(JsCallback callback, String exception) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(exception);
        } catch (Exception e) {
            callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    private void openPayVip(String payCode, String payId, boolean isAP) {
        // The product report is sent even when the user is not logged in and the call ends in
        // performLogin.
        StatReporter.report("video_jce_pay_vip_good", "productId", payId);
        if (LoginHolder.getController().isLoggedIn()) {
            // Maps the pay type to a fixed openfrom code: 1, 2, 3 and 4 give "9", "3", "5" and
            // "8", and anything else gives "0". For example, mPayType 2 reports openfrom "3".
            switch (mPayType) {
                case 1:
                    StatReporter.report("hollywood_openpage_buy_click", "productId", payId, "jump_from", StatsFacade.getFromPage(), "openfrom", "9");
                    break;
                case 2:
                    StatReporter.report("hollywood_openpage_buy_click", "productId", payId, "jump_from", StatsFacade.getFromPage(), "openfrom", "3");
                    break;
                case 3:
                    StatReporter.report("hollywood_openpage_buy_click", "productId", payId, "jump_from", StatsFacade.getFromPage(), "openfrom", "5");
                    break;
                case 4:
                    StatReporter.report("hollywood_openpage_buy_click", "productId", payId, "jump_from", StatsFacade.getFromPage(), "openfrom", "8");
                    break;
                default:
                    StatReporter.report("hollywood_openpage_buy_click", "productId", payId, "jump_from", StatsFacade.getFromPage(), "openfrom", "0");
                    break;
            }
            VipPayManager.getInstance().pay(getActivity(), null, payCode, payId, isAP, new IAPMidasPayCallBack() {
                @Override
                public void MidasPayCallBack(APMidasResponse response) {
                    LogUtil.warn(TAG, "PayOpenServiceCallBack" + (response == null ? "null" : response.resultCode + " " + response.payState));
                    // Payment counts as successful only with a non-null response and both
                    // resultCode and payState equal to 0.
                    if (response == null || response.resultCode != 0 || response.payState != 0) {
                        JsCallback jsCallback = getAndRemoveCallBack(OPEN_PAY);
                        jsCallbackException(jsCallback, RESULT_ERROR_PAY_VIP);
                    } else {
                        // VIP info is refreshed before the page is told, so the VIP listeners can
                        // react to the new state.
                        PayApiHolder.getInstance().refreshVipUserInfoWhenPay(AccountManager.getInstance().getUin());// 支付成功刷新vipinfo信息
                        JsCallback jsCallback = getAndRemoveCallBack(OPEN_PAY);
                        if (jsCallback != null) {
                            try {
                                String msg = "支付成功";
                                jsCallback.apply(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, msg, ""));
                            } catch (JsCallback.JsCallbackException e) {
                                e.printStackTrace();
                            }
                        }
                        StatReporter.report("hollywood_openvip_succ", "productId", payId, "jump_from", StatsFacade.getFromPage());
                    }
                }

                @Override
                public void MidasPayNeedLogin() {
                    // Midas asks for a login during payment. Setting the flag makes onLogin rerun
                    // openPay with the saved params after the user logs in.
                    performLogin();
                }
            });
        } else {
            performLogin();
        }
    }

    /**
     * 执行登录
     */
    private void performLogin() {
        // Must be set before login starts, because the login listener reads it to decide whether
        // to resume or fail the pending openPay callback.
        performLogan = true;
        LoginHolder.getController().login(getActivity(), "", 5);
        StatReporter.report("video_jce_vip_btn_click", "state", "login");
    }

    @Override
    @JsApiMethod
    public void openUrl(JSONObject jsonObject, JsCallback callback) {
        TraceLog.trace(TAG, "JsApiMethod", "openUrl");
        String url = null;
        if (jsonObject != null && jsonObject.has("url")) {
            url = jsonObject.optString("url");
        }

        // The Activity check comes before the url check, so a page without an Activity always gets
        // the app error.
        if (getActivity() == null) {
            callbackAppErro(callback);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            callbackParamError(callback);
        } else {
            // Opens the URL in a new H5HollywoodActivity and passes "style" along, using an empty
            // string when it is absent.
            Intent intent = new Intent(getActivity(), H5HollywoodActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("style", jsonObject.optString("style"));
            getActivity().startActivity(intent);
            // Only "close" equal to "1" finishes the current page; a missing value defaults to
            // "0". Any exception from finish is swallowed so that the success reply still goes
            // out.
            if ("1".equals(jsonObject.optString("close", "0"))) {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                }
            }
            callbackSuccessToH5(callback);
        }
    }

    @JsApiMethod
    public void qqVip2WX(JsCallback callback) {
        TraceLog.trace(TAG, "JsApiMethod", "qqVip2WX not support!!!");
        // Always answers with the app error, whatever the login state.
        callbackAppErro(callback);
    }

    @JsApiMethod
    public void refreshVipInfo(JsCallback callback) {
        TraceLog.trace(TAG, "JsApiMethod", "refreshVipInfo");
        // Asks for fresh VIP info and acknowledges at once, without waiting for the result. Any
        // change arrives later through the VIP listeners.
        PayApiHolder.getInstance().requestVipInfo(AccountManager.getInstance().getUin());
        callbackSuccessToH5(callback);
    }

    /**
     * Cookies are synced into the WebView only on success. errCode is always 0 and the outcome
     * sits in switchResult, so a failure sends {"errCode":0, "errMsg":"",
     * "result":{"switchResult":false}}.
     */
    private void onSwitchLoginStateResponse(boolean isSuccess) {
        if (isSuccess) {
            H5Utils.syncCookies(getActivity());
        }
        String msg = "";
        String result = "{\"switchResult\":" + isSuccess + "}";
        String jsonRootObject = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, msg, result);
        H5Message onSwitchLoginStateResponse = new H5Message("event", "onSwitchLoginStateResponse", jsonRootObject);
        publishMessageToH5(onSwitchLoginStateResponse);
    }

    @JsApiMethod
    public void showMessageButton(JSONObject object, JsCallback callback) {
        if (callback == null) {
            return;
        }
        ToastUtils.showShortRes(getActivity(), R.string.ef);
        callbackParamError(callback);
    }

    /**
     * Affects only purchases started after the call, since openPayVip reads mPayType when it runs.
     */
    public void setPayType(int payType) {
        mPayType = payType;
    }
}
