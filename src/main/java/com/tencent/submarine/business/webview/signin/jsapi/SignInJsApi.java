/*
 * A JS bridge for the sign-in container that overrides the common closeH5, hideH5 and showH5. Each
 * one answers the page and then forwards the action to the bound JsApiOperation. With no operation
 * bound, the page still gets its reply but nothing happens natively.
 */
package com.tencent.submarine.business.webview.signin.jsapi;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.submarine.business.webview.base.BusinessCommonJSApi;

/**
 * H5签到容器对应jsapi
 */
public class SignInJsApi extends BusinessCommonJSApi {
    private JsApiOperation mJsApiOperation;

    public SignInJsApi(Activity activity) {
        super(activity);
    }

    public void bindJsApiOperation(JsApiOperation jsApiOperation) {
        mJsApiOperation = jsApiOperation;
    }

    /**
     * @param jsCallback isSuccess == true代表可以关闭
     */
    @JsApiMethod
    @Override
    public void closeH5(JsCallback jsCallback) {

        // Interception only decides the reply: success when not intercepted, an app error
        // otherwise. The bound operation's closeH5 runs in both cases.
        if (!isInterceptCloseJsApi()) {
            // 不拦截
            callbackSuccessToH5(jsCallback);
        } else {
            callbackAppErro(jsCallback);
        }
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.closeH5();
    }

    @JsApiMethod
    @Override
    public void hideH5(JsCallback jsCallback) {
        // The base bridge's handling runs first, then the native container is hidden.
        super.hideH5(jsCallback);
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.hideH5();
    }

    @JsApiMethod
    @Override
    public void showH5(JsCallback jsCallback) {
        super.showH5(jsCallback);
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.showH5();
    }

    /**
     * jsapi动作回调
     */
    public interface JsApiOperation {
        /**
         * 收起当前h5
         */
        void closeH5();

        /**
         * 隐藏当前h5容器
         */
        void hideH5();

        /**
         * 显示h5容器
         */
        void showH5();
    }
}
