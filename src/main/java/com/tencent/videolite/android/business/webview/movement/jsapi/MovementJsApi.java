/*
 * Extends the aiwan bridge with calls for movement pages. The page can open an invitation code
 * dialog through the LoadOperator service, check notification permission and open notification
 * settings. The page's show, hide and close calls are also forwarded to an optional LoadListener.
 * Each reply here uses the same JSON shape: errCode 0 for success or 1 otherwise, an empty errMsg
 * and an empty result object. openPushSettingPage answers only when the app returns to the
 * foreground, through a listener that removes itself; onDestroy removes it if it is still
 * registered.
 */
package com.tencent.videolite.android.business.webview.movement.jsapi;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.videolite.android.basicapi.utils.NetworkStateHelper;
import com.tencent.videolite.android.business.service.LoadOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.webview.LoadListener;
import com.tencent.videolite.android.business.webview.aiwan.jsapi.AiwanJsApi;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.util.AppGlobals;

public class MovementJsApi extends AiwanJsApi {
    /**
     * Set while an openPushSettingPage reply waits for the app to return to the foreground; null
     * otherwise.
     */
    private AppLifecycle.AppLifecycleListener pushListener;
    /**
     * Receives show, hide and close events; when null, closeH5 falls back to the base close.
     */
    private LoadListener controller;

    public MovementJsApi(Activity activity) {
        super(activity);
    }

    /**
     * H5主动调用客户端展示邀请码输入框
     */
    @JsApiMethod
    public void openInvitationCodeDialog(final JsCallback callback) {
        // errCode is 0 when the service reports success and 1 when it reports failure.
        ServiceRegistry.get(LoadOperator.class).load(null, new LoadOperator.LoadCallback() {
            @Override
            public void onSuccess() {
                try {
                    final String resultString = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                            0,
                            "",
                            "{}");
                    callback.apply(resultString);
                } catch (JsCallback.JsCallbackException e) {
                }
            }

            @Override
            public void onFailed() {
                try {
                    final String resultString = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                            1,
                            "",
                            "{}");
                    callback.apply(resultString);
                } catch (JsCallback.JsCallbackException e) {
                }
            }
        }, 1);

    }

    @JsApiMethod
    public void checkPushPermission(JsCallback callback) {
        if (callback == null) {
            return;
        }
        // Permission counts as granted only when the status code is 1, which maps to errCode 0;
        // any other code gives 1.
        boolean pushPermission = NetworkStateHelper.getNotificationStatus(AppGlobals.getAppContext()).code == 1;
        String resultString = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                pushPermission ? 0 : 1,
                "",
                "{}");
        try {
            callback.apply(resultString);
        } catch (JsCallback.JsCallbackException e) {
        }
    }

    @JsApiMethod
    public void openPushSettingPage(JsCallback callback) {
        if (callback == null) {
            return;
        }
        // When the settings page cannot be opened, H5 gets errCode 1 at once, and no listener
        // is registered.
        if (!NetworkStateHelper.openNotificationSettings(getActivity())) {
            String resultString = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                    1,
                    "",
                    "{}");
            try {
                callback.apply(resultString);
            } catch (JsCallback.JsCallbackException e) {
            }
            return;
        }
        // Only one listener exists at a time, and it holds the callback of the call that created
        // it. A second call made before the app comes back reuses that first callback.
        if (pushListener == null) {
            pushListener = new AppLifecycle.AppLifecycleListener() {
                @Override
                public void onForeground() {
                    AppLifecycle.AppLifecycleListener.super.onForeground();
                    boolean pushPermission = NetworkStateHelper.getNotificationStatus(AppGlobals.getAppContext()).code == 1;
                    String resultString = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}",
                            pushPermission ? 0 : 1,
                            "",
                            "{}");
                    try {
                        callback.apply(resultString);
                    } catch (JsCallback.JsCallbackException e) {
                    }
                    // Removes itself after one reply, so later foreground events send nothing
                    // more.
                    AppLifecycle.getInstance().removeListener(pushListener);
                    pushListener = null;
                }
            };
        }
        AppLifecycle.getInstance().addListener(pushListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a waiting listener from replying after the bridge is destroyed.
        if (pushListener != null) {
            AppLifecycle.getInstance().removeListener(pushListener);
        }
    }

    /**
     * Base behaviour runs first, then the controller is told that loading started; hideH5 reports
     * finish the same way.
     */
    @Override
    @JsApiMethod
    public void showH5(JsCallback callback) {
        super.showH5(callback);
        if (controller == null) {
            return;
        }
        controller.onLoadStart();
    }

    @Override
    @JsApiMethod
    public void closeH5(JsCallback callback) {
        // The page is answered here. With a controller, the close request is reported as a load
        // error instead of running the base close.
        this.callbackSuccessToH5(callback);
        if (controller == null) {
            super.closeH5(callback);
            return;
        }
        controller.onLoadError();
    }

    @Override
    @JsApiMethod
    public void hideH5(JsCallback callback) {
        super.hideH5(callback);
        if (controller == null) {
            return;
        }
        controller.onLoadFinish();
    }

    public void setController(LoadListener loadController) {
        this.controller = loadController;
    }
}
