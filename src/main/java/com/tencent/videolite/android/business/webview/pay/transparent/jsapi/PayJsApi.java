/*
 * JS bridge for the pay page. It relays the page's show, hide and close signals to an optional
 * LoadListener, and forwards pay results and permission state to PayEventBus and PayEventHub. With
 * a listener set, showH5, hideH5 and closeH5 become onLoadStart, onLoadFinish and onLoadError;
 * without one, closeH5 falls back to the base close. hideBackButton reaches the host view through
 * BackButtonListener.
 */
package com.tencent.videolite.android.business.webview.pay.transparent.jsapi;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.paylogic.PayEventHub;
import com.tencent.qqlive.paylogic.PayEventBus;
import com.tencent.videolite.android.business.webview.LoadListener;
import com.tencent.videolite.android.business.webview.hollywood.jsapi.HollywoodInteractJSApi;
import com.tencent.videolite.android.component.log.LogUtil;

import org.json.JSONObject;

public class PayJsApi extends HollywoodInteractJSApi {

    private BackButtonListener backButtonListener;
    private LoadListener webviewListener;

    public PayJsApi(Activity context) {
        super(context, -1);
    }


    @JsApiMethod
    @Override
    public void showH5(JsCallback callback) {
        super.showH5(callback);
        if (webviewListener == null) {
            return;
        }
        webviewListener.onLoadStart();
    }

    @JsApiMethod
    @Override
    public void closeH5(JsCallback callback) {
        // The page is acknowledged first. When a listener is set, the base close is skipped and
        // the listener handles closing by dismissing its dialog.
        callbackSuccessToH5(callback);
        if (webviewListener == null) {
            super.closeH5(callback);
        } else {
            webviewListener.onLoadError();
        }
    }

    @JsApiMethod
    @Override
    public void hideH5(JsCallback callback) {
        super.hideH5(callback);

        if (webviewListener == null) {
            return;
        }
        webviewListener.onLoadFinish();
    }

    public void setListener(LoadListener webviewListener) {
        this.webviewListener = webviewListener;
    }

    @JsApiMethod
    public void onVideoPayFinish(JSONObject param, JsCallback callback) {
        int succ = param.optInt("success");
        // success 1 maps to 0, and anything else, including a missing key read as 0, maps to -1.
        // For example, success 1 with cache "1" dispatches 0 with source "cache", while success 0
        // gives -1 with a null source.
        int ret = (succ == 1 ? 0 : -1);
        String cid = param.optString("cid");
        String vid = param.optString("vid");
        String cacheSource = "1".equals(param.optString("cache")) ? "cache" : null;
        LogUtil.warn("NewPay", "onVideoPayFinish errCode=" + ret + " cid=" + cid + " vid=" + vid);

        PayEventBus.dispatchPayResult(ret, cid, vid, "WEB", cacheSource);//回传支付结果
        callbackSuccessToH5(callback);
    }


    @JsApiMethod
    public void onDownloadStateChanged(JSONObject param, JsCallback callback) {
        // A missing hasPermission reads as 0, so it is reported as having no permission.
        int hasPermission = param.optInt("hasPermission");

        String cid = param.optString("cid");
        String vid = param.optString("vid");
        LogUtil.warn("NewPay", "onDownloadStateChanged hasPermission=" + hasPermission);
        PayEventHub.notifyLoginState(hasPermission == 1,//hasPermission==1 说明已经有权限了，否则没有权限
                cid, vid);//回传结果
        callbackSuccessToH5(callback);
    }

    @JsApiMethod
    public void hideBackButton(JSONObject param, JsCallback callback) {
        LogUtil.warn("NewPay", "hideBackButton " + param);
        // A null param skips the listener, but the page still gets a success callback; hide
        // defaults to 0, which means show.
        if (param != null) {
            int hide = param.optInt("hide", 0);
            if (backButtonListener != null) {
                backButtonListener.onBackButtonVisibilityChanged(hide == 1);
            }
        }
        callbackSuccessToH5(callback);
    }

    public void setBackButtonListener(BackButtonListener listener) {
        this.backButtonListener = listener;
    }

    public interface BackButtonListener {
        void onBackButtonVisibilityChanged(boolean hide);
    }

}
