/*
 * Base listener whose callbacks for channel visibility, scrolling, switching to background or
 * front, UI size and window attach or detach all do nothing, so subclasses can override any
 * subset.
 */
package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * SDK定义的view状态的监听
 */
public class ViewStatusListener {
    public void onChannelVisibleChanged(String channelId, boolean visible) {
    }

    public void onScrollStateChanged(int newState) {

    }

    public void onSwitchBackground() {

    }

    public void onSwitchFront() {

    }

    public void onUiSizeChange(AdFeedInfo adFeedInfo, int uiSizeType) {

    }

    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    public void onViewVisibleChange(boolean visible) {

    }
}
