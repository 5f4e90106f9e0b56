/*
 * Chooses and builds the ad video view for one ad item, based on its adSubType and, for some
 * subtypes, its videoAdType or a landscape-optimize check. The item is fixed at construction and
 * read again on every createQAdVideoView call. Subtypes 7, 11 and 12 are handed to private
 * helpers, and every call builds a new view. No mask view is ever produced here.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.QAdBannerTileVideoMatchTopCountDownView;
import com.tencent.qqlive.mediaad.view.QAdBannerTileVideoView;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.QAdPortraitVideoView;
import com.tencent.qqlive.mediaad.view.QAdPostFeedVideoView;
import com.tencent.qqlive.mediaad.view.QAdPreviewModeVideoView;
import com.tencent.qqlive.mediaad.view.QAdRewardVideoView;
import com.tencent.qqlive.mediaad.view.QAdSubmarineVideoView;
import com.tencent.qqlive.mediaad.view.QAdSubmarineVideoViewOptimize;
import com.tencent.qqlive.mediaad.view.anchor.maskview.QAdMaskBaseView;
import com.tencent.qqlive.mediaad.view.submarine.QAdSubmarineMidSplitFollowImageView;
import com.tencent.qqlive.mediaad.view.submarine.QAdSubmarineMidSplitFollowVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.EAdInsideVideoAdType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdVideoViewFactory implements IQAdViewFactory {
    private static final String TAG = "QAdVideoViewFactory";
    /**
     * Final, and may be null; a null item makes every createQAdVideoView call return null.
     */
    private final AdInsideVideoItem mAdInsideVideoItem;

    public QAdVideoViewFactory(AdInsideVideoItem adInsideVideoItem) {
        mAdInsideVideoItem = adInsideVideoItem;
    }

    @Override
    public QAdBaseVideoView createQAdVideoView(Context context) {
        QAdLog.d(TAG, "mAdInsideVideoItem=null:" + (mAdInsideVideoItem == null ? "true" :
                (" adSubType=" + mAdInsideVideoItem.adSubType)));
        // Null is returned only after the log line above, which already handles the null item
        // without dereferencing it.
        if (mAdInsideVideoItem == null) {
            return null;
        }
        // Example: adSubType 9 gives QAdRewardVideoView, and 11 with videoAdType 2 gives
        // QAdBannerTileVideoMatchTopCountDownView. Any value outside 6 to 12 falls through to
        // null, so callers must handle a null view.
        int adSubType = mAdInsideVideoItem.adSubType;
        if (adSubType == 6) {
            return new QAdPostFeedVideoView(context);
        } else if (adSubType == 7) {
            return createLandscapeVideoView(context, mAdInsideVideoItem);
        } else if (adSubType == 8) {
            return new QAdPreviewModeVideoView(context);
        } else if (adSubType == 9) {
            return new QAdRewardVideoView(context);
        } else if (adSubType == 10) {
            // 创建BannerTile视频广告View
            return new QAdBannerTileVideoView(context);
        } else if (adSubType == 11) {
            // 根据videoAdType进行View区分
            return createPortraitVideoView(context);
        } else if (adSubType == 12){
            return createSplitFollowView(context);
        }
        return null;
    }

    @NonNull
    private QAdBaseVideoView createLandscapeVideoView(Context context, AdInsideVideoItem item) {
        QAdBaseVideoView video = null;
        // 针对横屏卡投，若开启横屏卡投优化功能的话，就创建QAdSubmarineVideoViewOptimize来处理
        if (QADInsideDataHelper.isSubmarineForLandscapeOptimize(item)) {
            video = new QAdSubmarineVideoViewOptimize(context);
        } else {
            video = new QAdSubmarineVideoView(context);
        }
        return video;
    }

    @NonNull
    private QAdBaseVideoView createPortraitVideoView(Context context) {
        // 根据videoAdType进行View区分
        // 当videoAdType=2时，创建QAdBannerTileVideoMatchTopCountDownView
        if (mAdInsideVideoItem.videoAdType == 2) {
            return new QAdBannerTileVideoMatchTopCountDownView(context);
        } else {
            return new QAdPortraitVideoView(context);
        }
    }

    @NonNull
    private QAdSubmarineMidSplitFollowImageView createSplitFollowView(Context context) {
        //图文交互卡
        QAdLog.i(TAG, "createSplitFollowView,videoAdType:" + mAdInsideVideoItem.videoAdType);
        // Only the image enum value selects the image view; any other videoAdType, including 0,
        // gets the video view.
        if (mAdInsideVideoItem.videoAdType == EAdInsideVideoAdType.EAdInsideVideoAdTypeImage.value()) {
            return new QAdSubmarineMidSplitFollowImageView(context);
        } else {
            return new QAdSubmarineMidSplitFollowVideoView(context);
        }
    }

    @Override
    public QAdMaskBaseView createQAdMaskView(Context context) {
        return null;
    }
}
