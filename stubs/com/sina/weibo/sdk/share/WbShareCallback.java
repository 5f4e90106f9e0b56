// plain stand-in for the Weibo SDK (sign-in/share): Weibo is not here, so it reports not installed and shares fail.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
