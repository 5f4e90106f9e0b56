/*
 * Exposes showH5, hideH5 and closeH5 to the web page. Each call first answers the page or
 * delegates to the base class, then is relayed to the JsApiOperation bound with
 * bindJsApiOperation.
 */
package com.tencent.videolite.android.business.webview.signin.jsapi;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.videolite.android.business.webview.interact.jsapi.BusinessCommonJSApi;

/**
 * 这里定义与前端交互的JsApi协议方法。
 *
 * <p>注意： 此协议需和前端约定方法名、参数一致
 *
 * @Title: SignInJsApi.java
 * @PackageName: com.tencent.videolite.android.business.webview.signin.jsapi
 */
public class SignInJsApi extends BusinessCommonJSApi {
    /**
     * Null until bindJsApiOperation runs; while it is null, each method still answers the page but
     * forwards nothing.
     */
    private JsApiOperation mJsApiOperation;

    public SignInJsApi(Activity activity) {
        super(activity);
    }

    /**
     * 关闭窗口。
     *
     * @param cb 回调
     */
    @JsApiMethod
    @Override
    public void closeH5(JsCallback cb) {
        // The page gets a success reply unless the base class intercepts closing, in which case it
        // gets an app error; either way the close is still forwarded below.
        if (!isInterceptCloseJsApi()) {
            callbackSuccessToH5(cb);
        } else {
            callbackAppErro(cb);
        }
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.closeH5();
    }

    // 显示登录页面
    @JsApiMethod
    @Override
    public void showH5(JsCallback cb) {
        super.showH5(cb);
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.showH5();
    }

    // 隐藏自己
    @JsApiMethod
    @Override
    public void hideH5(JsCallback cb) {
        super.hideH5(cb);
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.hideH5();
    }

    public void bindJsApiOperation(JsApiOperation jsApiOperation) {
        mJsApiOperation = jsApiOperation;
    }

    public interface JsApiOperation {
        // 显示登录页面
        void showH5();

        // 隐藏自己
        void hideH5();

        // 关闭登录页面
        void closeH5();
    }
}
