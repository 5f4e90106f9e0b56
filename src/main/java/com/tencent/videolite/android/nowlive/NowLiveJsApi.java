/*
 * Links an H5 page's pull-down refresh to native code. Native code asks the page to refresh by
 * calling its pull-down JS function. The page reports back whether pulling is allowed and how a
 * refresh ended, and both reports are forwarded to the JsCallback2 set through setJSCallback.
 * Login and logout also call the pull-down function, so the page reloads after an account change.
 */
package com.tencent.videolite.android.nowlive;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.videolite.android.business.webview.interact.jsapi.BusinessCommonJSApi;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.nowlive.view.NowLiveH5View;

import org.json.JSONObject;

public class NowLiveJsApi extends BusinessCommonJSApi {

    private final String pullDownMethodName;

    private NowLiveH5View.JsCallback2 mNativeJSCallback;

    public NowLiveJsApi(Activity activity) {
        super(activity);

        // Name of the page's JS function that every refresh trigger in this class calls.
        pullDownMethodName = "__WEBVIEW_PULL_DOWN";
    }

    /**
     * 下拉刷新
     */
    public void onPullDown() {
        // Only the activity on top refreshes, so pages hidden behind it are not reloaded.
        Activity oneTopActivity = LifecycleManager.getTopActivity();
        if (oneTopActivity == getActivity()) {
            getWebViewFeature().callJSFunction(pullDownMethodName, null);
        }
    }

    /**
     * 改变下拉刷新 开关状态
     */
    @com.tencent.qqlive.module.jsapi.api.JsApiMethod
    public void setPullDownSwitch(JSONObject args, JsCallback jsCallback) {
        try {
            // A missing isOpen key reads as false, which turns pull-down off.
            boolean isOpen = args.optBoolean("isOpen", false);
            if (mNativeJSCallback != null) {
                mNativeJSCallback.onCanPullDownChanged(isOpen);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新结果反馈
     */
    @com.tencent.qqlive.module.jsapi.api.JsApiMethod
    public void onPullDownResult(JSONObject args, JsCallback jsCallback) {
        try {
            // getBoolean and getString throw when a key is missing or has the wrong type; the
            // catch then skips the callback, so no result reaches native code.
            boolean result = args.getBoolean("success");
            String text = args.getString("text");
            if (mNativeJSCallback != null) {
                mNativeJSCallback.onRefreshResult(result, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJSCallback(NowLiveH5View.JsCallback2 callback) {
        // Replaces any earlier callback; null stops forwarding, because both JS methods check for
        // it.
        this.mNativeJSCallback = callback;
    }

    @Override
    public void onActionLogoutFinish(LoginType loginType, int isChangeUser) {
        super.onActionLogoutFinish(loginType, isChangeUser);
        getWebViewFeature().callJSFunction(pullDownMethodName, null);
    }

    @Override
    public void onActionLoginFinish(LoginType loginType, int isChangeUser) {
        super.onActionLoginFinish(loginType, isChangeUser);
        getWebViewFeature().callJSFunction(pullDownMethodName, null);
    }
}
