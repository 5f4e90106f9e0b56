/*
 * Gives an H5 page methods it can call from script: check the notification permission or open its
 * settings page, open the invitation-code dialog, share to a WeChat friend or the timeline, and
 * show, hide or close the page. Show, hide and close go to an H5PreloadJsOperation once
 * bindJsApiOperation has set one. Results go back through JsCallback as formatResult strings,
 * where code 0 is success and 1 is failure. Both share methods use one MovementShareListener, so
 * its share type and callback are those of the latest share call. openPushSettingPage leaves a
 * one-shot foreground observer, which onDestroy unregisters if it has not fired yet.
 */
package com.tencent.submarine.business.webview.transparent.jsapi;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.submarine.basic.basicapi.utils.NotificationUtils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IInvitationCodeApi;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.share.ShareUtils;
import com.tencent.submarine.business.share.wechat.WXShareCode;
import com.tencent.submarine.business.share.wechat.WXShareListener;
import com.tencent.submarine.business.webview.base.BusinessCommonJSApi;
import com.tencent.submarine.business.webview.transparent.H5PreloadJsOperation;

import org.json.JSONObject;

/**
 * h5拓展的一些JSAPI
 */
public class MovementJSApi extends BusinessCommonJSApi {

    private static final String TAG = "MovementJSApi";

    /**
     * A two-digit prefix placed before the WeChat error code on a failed share; if getCode() gives
     * 5, a friend share reports 115.
     */
    private static final String SHARE_CODE_WECHAT_USER = "11";

    /**
     * The timeline prefix; the same failure code 5 on a timeline share reports 125.
     */
    private static final String SHARE_CODE_WECHAT_TIMELINE = "12";

    /**
     * Shared by both share methods, and each call overwrites its type and callback before the
     * share starts.
     */
    private final MovementShareListener movementShareListener = new MovementShareListener();

    /**
     * Stays null until bindJsApiOperation is called, and then show, hide and close are routed to
     * it.
     */
    public H5PreloadJsOperation mJsApiOperation;

    /**
     * Not null only from opening the settings page until the next return to foreground, or until
     * onDestroy.
     */
    private AppLifeCycleObserver.AppLifeCycle mAppLifeCycle;

    public MovementJSApi(Activity activity) {
        super(activity);
    }

    /**
     * 设置JSAPI的操作对象，一般是webview容器
     *
     * @param jsApiOperation
     */
    public void bindJsApiOperation(H5PreloadJsOperation jsApiOperation) {
        mJsApiOperation = jsApiOperation;
    }

    /**
     * 检测当前消息推送权限
     *
     * @param callback
     */
    @JsApiMethod
    public void checkPushPermission(JsCallback callback) {
        // Without a callback there is nowhere to send a result, so the check is skipped; a retCode
        // of 1 from isAllowNotification means allowed and becomes 0 for the page, and any other
        // value becomes 1.
        if (callback == null) {
            return;
        }
        // 三个参数，Data和msg目前都是空的，永远只返回retCode
        String jsResult = formatResult(
                NotificationUtils.isAllowNotification(Config.getContext()).retCode != 1 ? 1 : 0,
                "", "{}");
        try {
            callback.apply(jsResult);
        } catch (JsCallback.JsCallbackException e) {
            QQLiveLog.e(TAG, "checkPushPermission():" + e.getMessage());
        }
    }

    @Override
    @JsApiMethod
    public void closeH5(JsCallback callback) {
        // The page gets its success result before the close runs, on either path.
        callbackSuccessToH5(callback);
        if (mJsApiOperation == null) {
            super.closeH5(callback);
        } else {
            mJsApiOperation.closeH5();
        }
    }

    @Override
    @JsApiMethod
    public void hideH5(JsCallback callback) {
        // The base hide always runs, and a bound operation also hides its container.
        super.hideH5(callback);
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.hideH5();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending observer from answering the page after this object is destroyed.
        if (mAppLifeCycle != null) {
            AppLifeCycleObserver.getInstance().unregisterObserver(mAppLifeCycle);
        }
    }

    /**
     * 打开邀请码对话框
     *
     * @param callback
     */
    @JsApiMethod
    public void openInvitationCodeDialog(JsCallback callback) {

        // The dialog reports back through the listener, which sends 0 to the page on a successful
        // bind and 1 on a failed one.
        final IInvitationCodeApi service = ProxyContainer.get(IInvitationCodeApi.class);
        service.showBindCodeDialog(null, new IInvitationCodeApi.BindCodeListener() {
            @Override
            public void onBindFail() {
                try {
                    String jsResult = formatResult(1, "", "{}");
                    callback.apply(jsResult);
                } catch (JsCallback.JsCallbackException e) {
                    QQLiveLog.e(TAG, "onBindFail():openInvitationCodeDialog():" + e.toString());
                }
            }

            @Override
            public void onBindSuccess() {
                try {
                    String jsResult = formatResult(0, "", "{}");
                    callback.apply(jsResult);
                } catch (JsCallback.JsCallbackException e) {
                    QQLiveLog.e(TAG, "onBindSuccess():openInvitationCodeDialog():" + e.toString());
                }
            }
        }, 1);
    }

    /**
     * 打开消息推送设置页面
     *
     * @param callback
     */
    @JsApiMethod
    public void openPushSettingPage(final JsCallback callback) {
        if (callback == null) {
            return;
        }
        // Tells whether the system notification settings page could be opened; only then is a
        // result deferred until the user comes back.
        boolean isOpenSuccess = NotificationUtils.startAppNotificationSetting(getActivity());
        // 打开失败的时候立刻返回参数
        if (!isOpenSuccess) {
            // 三个参数，Data和msg目前都是空的，永远只返回retCode
            String jsResult = formatResult(1, "", "{}");
            try {
                callback.apply(jsResult);
            } catch (JsCallback.JsCallbackException e) {
                QQLiveLog.e(TAG, "openPushSettingPage():" + e.getMessage());
            }
            return;
        }
        // If an observer from an earlier call is still pending it is reused, and it keeps
        // answering that earlier call's callback, not this one.
        if (mAppLifeCycle == null) {
            // The observer is registered only when the settings page was opened, so the page gets a
            // single result on the next return to foreground.
            mAppLifeCycle = new AppLifeCycleObserver.AppLifeCycle() {
                @Override
                public void onAppForeground() {
                    super.onAppForeground();
                    // 因为这里是从设置界面返回，所以需要立即查看权限
                    boolean isPushOK = NotificationUtils.isAllowNotification(Config.getContext()).retCode == 1;
                    // 三个参数，Data和msg目前都是空的，永远只返回retCode
                    String jsResult = formatResult(isPushOK ? 0 : 1, "", "{}");
                    try {
                        callback.apply(jsResult);
                    } catch (JsCallback.JsCallbackException e) {
                        QQLiveLog.e(TAG, "openPushSettingPage():" + e.toString());
                    }
                    // 只需要执行一次的onAppForeground, 所以前后台取消监听
                    AppLifeCycleObserver.getInstance().unregisterObserver(mAppLifeCycle);
                    // Clearing the field lets the next openPushSettingPage build a fresh observer
                    // bound to its own callback.
                    mAppLifeCycle = null;
                }
            };
        }
        // Registered on every call that opened the settings page, including when an earlier
        // observer is reused.
        AppLifeCycleObserver.getInstance().registerObserver(mAppLifeCycle);
    }

    /**
     * 分享到微信朋友圈
     *
     * @param data
     * @param callback
     */
    @JsApiMethod
    public void shareToWeChatTimeline(JSONObject data, JsCallback callback) {
        // Without data nothing is shared and the callback is not called.
        if (data == null) {
            return;
        }

        // optString gives an empty string for a missing key, so absent fields reach ShareUtils as
        // empty strings.
        String title = data.optString("title");
        String subTitle = data.optString("subTitle");
        String url = data.optString("url");
        String imageUrl = data.optString("imageUrl");

        // Type and callback are set before the share starts, because the listener reads them only
        // when the WeChat result comes in.
        movementShareListener.setShareType(SHARE_CODE_WECHAT_TIMELINE);
        movementShareListener.setJsCallback(callback);
        ShareUtils.shareWebToWeChatTimeLine(imageUrl, title, subTitle, url, movementShareListener);
    }

    /**
     * 分享到微信朋友
     *
     * @param data
     * @param callback
     */
    @JsApiMethod
    public void shareToWeChatUser(JSONObject data, JsCallback callback) {
        if (data == null) {
            return;
        }

        movementShareListener.setShareType(SHARE_CODE_WECHAT_USER);
        movementShareListener.setJsCallback(callback);
        // Only "text" selects a plain-text share using just "content"; any other value or a
        // missing key shares a web page.
        if ("text".equals(data.optString("shareContentType"))) {
            String content = data.optString("content");
            ShareUtils.shareTextToWeChatFriend(content, movementShareListener);
        } else {
            String title = data.optString("title");
            String subTitle = data.optString("subTitle");
            String url = data.optString("url");
            String imageUrl = data.optString("imageUrl");
            ShareUtils.shareWebToWeChatFriend(imageUrl, title, subTitle, url, movementShareListener);
        }
    }

    @Override
    @JsApiMethod
    public void showH5(JsCallback callback) {
        // The base show always runs, and a bound operation also shows its container.
        super.showH5(callback);
        if (mJsApiOperation == null) {
            return;
        }
        mJsApiOperation.showH5();
    }

    /**
     * An inner class so that results go through the outer instance's callbackToH5.
     */
    public class MovementShareListener extends WXShareListener {

        private static final String TAG = "MovementShareListener";

        private JsCallback jsCallback;

        /**
         * 就是ShareType前两位
         */
        private String shareType;

        public void setJsCallback(JsCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public MovementShareListener() {
        }

        public MovementShareListener(JsCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        /**
         * The failure code is the decimal value of shareType followed by the WeChat code, for
         * example "12" and 3 give 123, while success always reports 0 with an empty message.
         */
        @Override
        public void onShareFailure(@NonNull WXShareCode wxShareCode) {
            QQLiveLog.i(TAG, "onShareFailure:" + wxShareCode);
            // 错误码格式：两位类型标识+ShareSdk错误码
            callback(Integer.parseInt(shareType + wxShareCode.getCode()), wxShareCode.getMessage());
        }

        @Override
        public void onShareSuccess() {
            QQLiveLog.i(TAG, "onShareSuccess");
            callback(0, "");
        }

        private void callback(int code, String message) {
            // Sends code and message to the page with an empty data string.
            MovementJSApi.this.callbackToH5(jsCallback, code, message, "");
        }
    }
}
