// plain stand-in for the Weibo SDK (sign-in/share): Weibo is not here, so it reports not installed and shares fail.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Weibo is not here, so the app cannot be registered with it. */
    public boolean registerApp() {
        return false;
    }

    /** Weibo is not here: nothing is sent, and no result comes back. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    /** No share reached Weibo, so any result handed in is a failure. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
