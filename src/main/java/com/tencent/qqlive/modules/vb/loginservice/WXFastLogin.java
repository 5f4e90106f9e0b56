/*
 * Runs WeChat login by switching to the WeChat app through its open SDK. login() checks the
 * context, app id, API and installed app, then opens WXFastEntryActivity. sendWXLoginReq sends a
 * SendAuth request. handleIntent passes the SDK's result intent back so that onResp can turn the
 * response into listener callbacks. App id, scope, API instance and listener are static, so the
 * latest constructor and setListener call govern every instance and the static fire methods.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class WXFastLogin implements IWXAPIEventHandler {

    private static final String TAG = "WXFastLogin";

    /**
     * Each constructor overwrites these; getWXAPI reads mAppId only when it first creates the API,
     * so a later instance with another app id keeps the API registered under the first one.
     */
    private static String mAppId;
    private static String mScope;

    public WXFastLogin(String appId, String scope) {
        mAppId = appId;
        mScope = scope;
    }

    /**
     * volatile so the unlocked check in getWXAPI sees a fully created instance published by
     * another thread.
     */
    private static volatile IWXAPI mIWXApi;
    private static IWXFastLoginListener mListener;

    /**
     * The fire methods always report request id 0, and they do nothing while no listener is set.
     */
    public static void fireOnLoginCancelEvent() {
        LoginLog.i(TAG, "onLoginCancel");

        if (mListener != null) {
            mListener.onWXFastLoginCancel(0);
        }
    }

    public static void fireOnLoginFinishEvent(int errCode, String errMsg, String wxCode) {
        LoginLog.i(TAG, "onLoginFinish,errCode:" + errCode + " errMsg:" + errMsg);
        if (mListener != null) {
            mListener.onWXFastLoginFinish(0, errCode, errMsg, wxCode);
        }
    }

    public static void fireOnLoginStartEvent() {
        if (mListener != null) {
            mListener.onWXFastLoginStart(0);
        }
    }

    /**
     * Double-checked lazy creation: the API is created and registered with mAppId once. The
     * application context is used so the cached static API does not hold the caller's Activity.
     */
    private static IWXAPI getWXAPI(Context context) {
        if (mIWXApi != null) {
            return mIWXApi;
        }

        synchronized (WXFastLogin.class) {
            if (mIWXApi == null) {
                mIWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), mAppId);
                mIWXApi.registerApp(mAppId);
            }
        }
        return mIWXApi;
    }

    /**
     * Needs a constructor to have run first, since scope and app id come from the static fields;
     * the result is the SDK's sendReq return value.
     */
    public static boolean sendWXLoginReq(@NonNull Context context) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = mScope;
        req.state = "none";
        req.openId = mAppId;

        return getWXAPI(context).sendReq(req);
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android
     * throws.
     */
    private void startEntryActivity(Context context) {
        Intent intent = new Intent(context, WXFastEntryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The flag is stored before the SDK dispatches the intent, so it is set even when the intent
     * holds no auth response.
     */
    public void handleIntent(Context context, Intent intent) {
        LoginLog.i(TAG, "handleIntent intent:" + intent);

        final IWXAPI wxapi = getWXAPI(context);
        if (wxapi != null) {
            LoginStorage.putString("key_wx_fast_login_flag_str", "1");
            wxapi.handleIntent(intent, this);
        }
    }

    /**
     * The checks run in order and stop at the first failure, reporting codes 20, 1, 20 and 19. No
     * start event is fired here.
     */
    public void login(Context context) {
        LoginLog.i(TAG, "doLogin");
        if (context == null) {
            fireOnLoginFinishEvent(20, "host context is null", null);
            return;
        }
        if (TextUtils.isEmpty(mAppId)) {
            fireOnLoginFinishEvent(1, "app id is null", null);
            return;
        }
        if (getWXAPI(context) == null) {
            fireOnLoginFinishEvent(20, "can not get wxapi", null);
            return;
        }
        if (!getWXAPI(context).isWXAppInstalled()) {
            fireOnLoginFinishEvent(19, "weixin app not install", null);
            return;
        }
        startEntryActivity(context);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LoginLog.i(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LoginLog.i(TAG, "handleIntent onResp:" + baseResp);

        // Only auth responses are handled, so the cast to SendAuth.Resp below matches the response
        // type.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        int errCode;
        String msg, code;

        errCode = baseResp.errCode;
        // Builds the message as the SDK text plus the raw code, e.g. errStr "denied" with code -4
        // gives "denied[-4]"; a null errStr gives "null[-4]".
        msg = baseResp.errStr + "[" + errCode + "]";
        code = ((SendAuth.Resp) baseResp).code;

        // User cancel and auth denial both count as a cancel, with no error code; every other
        // response, success included, goes through translateErrorCode.
        if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                || errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            fireOnLoginCancelEvent();
        } else {
            fireOnLoginFinishEvent(translateErrorCode(errCode), msg, code);
        }
    }

    /**
     * From this class, every callback's requestId is 0.
     */
    public interface IWXFastLoginListener {
        void onWXFastLoginStart(int requestId);

        void onWXFastLoginFinish(int requestId, int errCode, String errMsg, String wxCode);

        void onWXFastLoginCancel(int requestId);
    }

    /**
     * Writes the static listener, so it replaces the listener for every instance.
     */
    public void setListener(IWXFastLoginListener listener) {
        mListener = listener;
    }

    // Maps WeChat SDK error codes to channel error codes; unknown codes pass through unchanged
    private int translateErrorCode(int code) {
        // ERR_OK becomes 0, the success code that the finish callback carries; e.g.
        // ERR_SENT_FAILED becomes 8.
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                return 0;
            case BaseResp.ErrCode.ERR_COMM:
                return 5;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                return 4;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                return 8;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                return 10;
            case -6:
                return 9;
        }
        return code;
    }
}
