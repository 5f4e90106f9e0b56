/*
 * Sends ShareContent to the WeChat or QQ share managers, each call tagged with a scene number.
 * Every call takes the next id from a static counter and returns it. Results come back through a
 * callback that forwards them, with that scene number and the content, to the listener set on this
 * dispatcher.
 */
package com.tencent.qqlive.share;

import android.app.Activity;

import com.tencent.qqlive.share.qq.QQShareManager;
import com.tencent.qqlive.share.weixin.WeixinShareManager;

public class ShareDispatcher {

    /**
     * Static, so ids increase across all dispatcher instances; the first call returns 1 and the
     * next returns 2.
     */
    private static int requestCounter = 1;

    private ShareListener listener;

    public int shareWithSdkPrimary(Activity activity, final ShareContent content) {
        final int requestId = requestCounter++;
        // The same scene number goes both to the manager and into the callback, so the listener
        // can tell which path reported back.
        WeixinShareManager.getInstance().share(activity, 105, content, createCallback(105, content));
        return requestId;
    }

    public int shareWithSdkSecondary(Activity activity, final ShareContent content) {
        final int requestId = requestCounter++;
        WeixinShareManager.getInstance().share(activity, 104, content, createCallback(104, content));
        return requestId;
    }

    /**
     * 分享到QQ
     */
    public int shareWithQqSdk(Activity activity, final ShareContent content) {
        final int requestId = requestCounter++;
        QQShareManager.getInstance().shareToQqFriend(activity, 106, content, createCallback(106, content));
        return requestId;
    }

    public int shareWithQqSdkSimple(Activity activity, final ShareContent content) {
        final int requestId = requestCounter++;
        // This manager call takes no scene argument, but the callback still reports scene 102 to
        // the listener.
        QQShareManager.getInstance().share(activity, content, createCallback(102, content));
        return requestId;
    }

    public static boolean isSdkAvailable() {
        return WeixinShareManager.getInstance().isAvailable();
    }

    public static boolean isQqSdkAvailable() {
        return QQShareManager.getInstance().isQqUpgradeRequired();
    }

    /**
     * Each callback reads listener when the result arrives, not when the callback is created. A
     * listener set after sharing starts still gets the result, and with no listener the result is
     * dropped.
     */
    private ShareCallback createCallback(final int scene, final ShareContent content) {
        return new ShareCallback() {
            @Override
            public void onShareSuccess() {
                if (listener != null) {
                    listener.onSuccess(scene, content);
                }
            }

            @Override
            public void onShareFailed(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(scene, errorCode, content, errorMessage);
                }
            }

            @Override
            public void onShareCanceled() {
                if (listener != null) {
                    listener.onCancel(scene, content);
                }
            }
        };
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
