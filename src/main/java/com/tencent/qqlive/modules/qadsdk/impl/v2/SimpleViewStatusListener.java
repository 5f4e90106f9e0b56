/*
 * An implementation of the view-status callbacks where every method does nothing, so a subclass
 * overrides only the events it cares about.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * interface {@link IQADViewStatus} 的空实现。
 *
 */
public class SimpleViewStatusListener implements IQADViewStatus {

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onViewVisibleChanged(boolean visible) {

    }

    @Override
    public void onUISizeChanged(AdFeedInfo adFeedInfo, int uiSize) {

    }

    @Override
    public void onChannelVisibleChanged(String albumID, boolean visible) {

    }

    @Override
    public void onSwitchFront() {

    }

    @Override
    public void onSwitchBackground() {

    }

    @Override
    public void onScreenModeChanged(boolean isFullScreen) {

    }

    @Override
    public void onScrollStateChanged(int newState) {

    }

    /**
     * Empty like the others. A subclass that must react when the ad view reaches the visible area
     * overrides this method.
     */
    @Override
    public void onViewExposure() {

    }
}
