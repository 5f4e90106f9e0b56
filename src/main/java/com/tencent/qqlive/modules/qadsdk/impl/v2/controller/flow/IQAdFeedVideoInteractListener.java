/*
 * Callback for a click on the feed video's mute icon.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow;

public interface IQAdFeedVideoInteractListener {

    /**
     * 静音按钮点击回调
     */
    void onMuteIConClicked();
}
