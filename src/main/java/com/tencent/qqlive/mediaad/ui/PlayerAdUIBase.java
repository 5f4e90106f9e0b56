/*
 * Holds the shared state and host callbacks for a player ad UI. Its public fields (context, ad
 * request, ad item, ad type, listener, VIP and warner flags) are assigned directly by whoever
 * creates a concrete UI. The nested listener interface is how that UI reports user actions back to
 * its host and pulls the player layout and player data it needs.
 */
package com.tencent.qqlive.mediaad.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.AdItem;
import com.tencent.videolite.android.ad.data.AdRequest;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

public abstract class PlayerAdUIBase implements IPlayerAdUI {
    public Context mContext;

    public AdRequest adRequest;
    public AdItem adItem;
    public int adType;
    /**
     * Receives every event declared in VideoAdUIListener; it is a plain public field, so the
     * creator of the UI sets it.
     */
    public VideoAdUIListener listener;
    public boolean isVip;
    public boolean isWarnerVideo;

    public interface VideoAdUIListener {
        void onWarnerClick();
        void onReturnClick();
        void onFullScreenClick();
        void onVolumeClick();
        void onVipTipClick();

        void onEnterVipPageClick();
        void onSkipTipClick();
        void onCloseAd(int type);
        void onFullVideoClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int adType, int action, boolean needReport);

        void onSkipToNextAd();
        void onPlaySpeedRatioChanged(float playRate);

        void onFeedBackClick(int type, View view);
        void onDetailClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int actionId);
        void onMultiTrueViewRightTipClick();
        void onMultiTrueViewLeftTipClick();
        void onMultiTrueViewExposure(View v);
        void onMaxViewStart();
        void onMaxViewFinish();

        void onMaxViewReturnClick();
        void onMaxViewSkipTipClick();
        void closeLandPageWhenInLandscape();
        /**
         * Unlike the event callbacks around them, these two methods pull data from the host rather
         * than notify it.
         */
        ViewGroup getPlayerLayout();
        AdPlayerData getAdPlayerData();

        /**
         * @brief 标识全屏视频广告是否可中断
         */
        boolean isCanBroken();
        void onCustomCommand(String key, Object obj);
        void onRewardBtnClick(View view, String url);
        void onPipModeChange(boolean isInPictureInPictureMode);
        void onWindowVisibilityChanged(int visibility);
        void onVolumeChanged(float newVolume);
    }
}
