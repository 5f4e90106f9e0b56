/*
 * Converts Pangle bid data and playback timing into display values and pushes them to the view
 * through IQAdPangolinEvent, without touching any view itself. Countdown setup, per-tick countdown
 * values, detail bar texts, colors and icon, and the ad tag image each map to event calls. The
 * only mutable state is mCurVideoItem, which updateBannerInfo sets or clears and which
 * checkShowDownloadGuide and getBannerShowTime read. For this reason, updateBannerInfo must run
 * for the current index first, or those two see no item.
 */
package com.tencent.qqlive.mediaad.panglead.view;

import ads.pangle.PangleVideoAd2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinDataHelper;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.panglead.player.QAdPangolinPlayManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdPangolinViewPresenter {
    private static final String TAG = "[Pangle]QAdPangolinViewPresenter";

    /**
     * Receives every computed value; it is set once in the constructor and is never replaced.
     */
    @NonNull
    private final QAdPangolinVideoViewInterface.IQAdPangolinEvent mPangolinEvent;

    /**
     * 播放中的视频素材
     */
    private AdInsideVideoItem mCurVideoItem;

    public QAdPangolinViewPresenter(@NonNull QAdPangolinVideoViewInterface.IQAdPangolinEvent pangolinEvent) {
        this.mPangolinEvent = pangolinEvent;
    }

    /**
     * 创建一个视频海报数据, 用于展示在View中
     */
    @NonNull
    private AdInsideVideoPoster createPoster(QAdPangolinInfo pangleBid) {
        // A null bid or missing video info yields a default poster. Otherwise, skip milliseconds
        // are truncated to whole seconds, so 5500 gives 5.
        AdInsideVideoPoster adInsideVideoPoster = new AdInsideVideoPoster();
        if (pangleBid != null && pangleBid.getPangolinVideoInfo() != null) {
            // 跳过时间
            adInsideVideoPoster.skipAdDuration = (int) (QAdPangolinDataHelper.getSkipDurationMs(pangleBid) / 1000);
            // 跳过文案
            adInsideVideoPoster.skipAdtitle = pangleBid.getPangolinVideoInfo().skipAdTitle;
            // 跳过副文案
            adInsideVideoPoster.skipAdSubtitle = pangleBid.getPangolinVideoInfo().skipAdSubTitle;
        }
        return adInsideVideoPoster;
    }

    /**
     * Shows the download banner only when a valid current item is set; with none, it only logs.
     */
    public void checkShowDownloadGuide() {
        if (mCurVideoItem == null) {
            QAdLog.i(TAG, "checkShowDownloadGuide: not showBanner, mCurVideoItem is null");
        } else {
            QAdLog.i(TAG, "checkShowDownloadGuide: showBanner");
            mPangolinEvent.onShowBanner(mCurVideoItem);
        }
    }

    /**
     * Zero is accepted and returned as is. A negative value, or a missing item or link info, falls
     * back to 3000; for example, a bannerShowTime of -1 gives 3000.
     */
    public int getBannerShowTime() {
        // 引导下载条展示时长
        if (mCurVideoItem != null && mCurVideoItem.linkInfo != null && mCurVideoItem.linkInfo.bannerShowTime >= 0) {
            return mCurVideoItem.linkInfo.bannerShowTime;
        } else {
            return 3000;
        }
    }

    public void initAdCountDownData(@NonNull QAdPangolinInfo pangleBid) {
        // 是否可跳过
        boolean isSkippable = true;
        // Without video info there is no skip duration to read, so the ad stays skippable by
        // default.
        if (pangleBid.getPangolinVideoInfo() != null) {
            // skip为0表示不能跳过
            isSkippable = QAdPangolinDataHelper.getSkipDurationMs(pangleBid) != 0;
        }

        // 广告数量
        int adNumber = 0;
        // A null or empty feed list counts as 0 ads.
        if (pangleBid.getFeedAdList() != null && pangleBid.getFeedAdList().size() > 0) {
            adNumber = pangleBid.getFeedAdList().size();
        }
        // Single-ad countdown is always off here, and the countdown duration is the fixed value 7
        // whatever the bid contains.
        mPangolinEvent.onAdCountDownDataUpdate(createPoster(pangleBid), 7, isSkippable, false, adNumber);
    }

    /**
     * The int cast binds to the remaining duration before the division, and the quotient is then
     * clamped to 0: 4300 gives 4, and -1500 gives -1, which becomes 0. The skip value comes from
     * the play manager given those seconds, and skipping is always reported as enabled.
     */
    public void updateAdCountDownTime(@NonNull QAdPangolinPlayManager pangolinVideoView) {
        // 当前剩余时间(秒)
        int curCountDownTime = Math.max((int) pangolinVideoView.getCurrentAdRemainDuration() / 1000, 0);
        int skipCountDownValue = pangolinVideoView.getSkipAdDuration(curCountDownTime);
        int singleCountDownValue = curCountDownTime;
        mPangolinEvent.onAdCountDownTimeUpdate(true, skipCountDownValue, singleCountDownValue);
    }

    public void updateAdDetail(int interactionType, @NonNull AdPangolinVideoInfo videoInfo) {
        String textColorStr = videoInfo.detailButtonTextColor;
        String bgColorStr = videoInfo.detailButtonBgColor;
        // A null or empty color string leaves 0, which as an Android color int is fully
        // transparent.
        int textColor = 0;
        int bgColor = 0;
        if (!TextUtils.isEmpty(textColorStr)) {
            textColor = ColorUtils.parseColor(textColorStr);
        }
        if (!TextUtils.isEmpty(bgColorStr)) {
            bgColor = ColorUtils.parseColor(bgColorStr);
        }
        // Both texts and the icon are looked up from the interaction type alone; only the colors
        // come from the video info.
        mPangolinEvent.onAdDetailUpdate(QAdPangolinDataHelper.getActionText(interactionType), QAdPangolinDataHelper.getActionSecondText(interactionType), bgColor, textColor);
        mPangolinEvent.onAdDetailIconUpdate(QAdPangolinDataHelper.getActionIcon(interactionType));
    }

    public  void updateAdTagImage(@Nullable PangleVideoAd2 pangleFeedAd) {
        // With no ad, no callback is sent and the view keeps its current tag image.
        if (pangleFeedAd == null) {
            QAdLog.e(TAG, "updateAdTagImage: feedAd is null");
            return;
        }

        // 加载 AD 标识
        Bitmap logo = pangleFeedAd.getAdLogo();
        // Without a logo no callback is sent either, so the previous tag image stays.
        if (logo != null) {
            mPangolinEvent.onAdTagImageUpdate(logo);
        } else {
            QAdLog.e(TAG, "updateAdTagImage logo is null");
        }
    }

    public void updateBannerInfo(@NonNull QAdPangolinInfo pangolinInfo, int videoIndex) {
        int result = QAdPangolinDataHelper.checkBannerValid(pangolinInfo, videoIndex);
        // Only a result of 0 reads the item list at videoIndex. Any other code clears the item, so
        // no banner is shown and getBannerShowTime falls back to 3000.
        if (result == 0) {
            QAdLog.i(TAG, "updateBannerInfo有效");
            mCurVideoItem = pangolinInfo.getInsideVideoItemList().get(videoIndex);
        } else {
            QAdLog.i(TAG, "updateBannerInfo无效，原因为" + result);
            mCurVideoItem = null;
        }
    }

}
