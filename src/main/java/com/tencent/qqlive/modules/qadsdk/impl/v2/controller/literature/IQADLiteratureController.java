/*
 * Contract for a literature feed ad card controller. It takes data by one of two routes:
 * updateQADFeedInfo together with updateQADExtraData, or updateQADVM with a data holder. It also
 * accepts view lifecycle, scroll, screen and foreground signals, and gives access to the ad view,
 * player and reporter.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADReport;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;

public interface IQADLiteratureController {

    /**
     * Takes the feed info along with the new size type, so the implementation can reload the ad at
     * that size.
     */
    void onUISizeChanged(AdFeedInfo adFeedInfo, int uiSizeType);

    void onViewExposure();

    void onScrollStateChanged(int state);

    void onChannelVisibleChanged(String channelId, boolean visible);

    void onScreenModeChanged(boolean isFullScreen);

    void onViewVisibleChanged(boolean visible);

    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();

    void onSwitchFront();

    void onSwitchBackground();

    void attachPlayer(IQADPlayer player);

    void forceRefresh();

    IQADReport getAdPlayerReporter();

    View getAnchorView();

    IQADPlayer getPlayer();

    @NonNull
    View obtainAdView();

    void setBaseListener(IQADLiteratureBaseListener listener);

    void updateQADExtraData(QAdCardExtraData extraData);

    void updateQADFeedInfo(AdFeedInfo adFeedInfo);

    void updateQADVM(QAdFeedDataHolder adFeedDataHolder);
}
