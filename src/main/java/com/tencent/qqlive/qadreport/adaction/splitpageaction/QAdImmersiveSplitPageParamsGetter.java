/*
 * Supplies the parameters for an immersive ad's split page. Title, image URL, vid and advertiser
 * info are fixed by the constructor. The player window and the vertical-stream flag are read from
 * an AdImmersivePoster that is decoded from the inherited mAdFeedInfo on every call. Decoding
 * happens only when the feed's data_type marks an immersive poster; otherwise a warning is logged,
 * the poster is null and the getters return 16:9, false or null. The server sdtfrom is always
 * null.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.CustomPlayerWindow;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

public class QAdImmersiveSplitPageParamsGetter extends QAdSplitPageParamsBaseGetter {

    private static final String TAG = "QAdImmersiveSplitPageParamsGetter";
    private String mVideoTitle;
    private String mVideoImgUrl;
    private String mVid;

    private AdAdvertiserInfo mAdvertiserInfo;

    public QAdImmersiveSplitPageParamsGetter(final Context context, final int adType,
                                             final AdFeedInfo adFeedInfo,
                                             final QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                             final long cType, final String videoTitle,
                                             final String videoImgUrl, final String vid,
                                             final AdAdvertiserInfo advertiserInfo, VideoReportInfo videoReportInfo) {
        super(context, adType, adFeedInfo, clickExtraInfo, cType, videoReportInfo);
        mVideoTitle = videoTitle;
        mVideoImgUrl = videoImgUrl;
        mVid = vid;
        mAdvertiserInfo = advertiserInfo;
    }

    /**
     * Parses again on every call, with no caching, so getAspectRatio, getCustomPlayerWindow,
     * getIsVerticalStream and isSupportSmallPlayer each decode once and log once when the type
     * does not match.
     */
    private AdImmersivePoster getAdImmersivePoster(final AdFeedInfo adFeedInfo) {
        AdImmersivePoster poster = null;
        // Checking data_type first keeps the packed data from being decoded as the wrong message
        // type.
        if (adFeedInfo != null && adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER) {
            poster = QAdPBParseUtils.parseAnyData(AdImmersivePoster.class, adFeedInfo.data);
        } else {
            QAdLog.w(TAG, "adFeedInfo == null or data_type not equals AD_FEED_DATA_TYPE_IMMERSIVE_POSTER");
        }
        return poster;
    }

    @Override
    public AdAdvertiserInfo getAdAdvertiserInfo() {
        return mAdvertiserInfo;
    }

    @Override
    public float getAspectRatio() {
        // mAdFeedInfo is not declared in this class, so it is the base-class field set from the
        // constructor's adFeedInfo.
        CustomPlayerWindow customPlayerWindow = getCustomPlayerWindow(getAdImmersivePoster(mAdFeedInfo));
        if (customPlayerWindow != null && customPlayerWindow.player_aspect_ratio != null) {
            return customPlayerWindow.player_aspect_ratio;
        }
        //默认是16:9
        return 16f / 9f;
    }

    @Override
    public CustomPlayerWindow getCustomPlayerWindow() {
        return getCustomPlayerWindow(getAdImmersivePoster(mAdFeedInfo));
    }

    @Override
    public String getImgUrl() {
        return mVideoImgUrl;
    }

    @Override
    public boolean getIsVerticalStream() {
        AdImmersivePoster adImmersivePoster = getAdImmersivePoster(mAdFeedInfo);
        if (adImmersivePoster != null && adImmersivePoster.video_info != null
                && adImmersivePoster.video_info.is_vertical_stream != null) {
            // Boxed Boolean; an absent video info or an unset flag both give false.
            return adImmersivePoster.video_info.is_vertical_stream;
        }
        return false;
    }

    @Override
    public String getServerSdtfrom() {
        // Null here, whereas the focus getter returns an empty string when it has no value.
        return null;
    }

    @Override
    public String getVid() {
        return mVid;
    }

    /**
     * 获取视频标题
     */
    @Override
    public String getVideoTitle() {
        return mVideoTitle;
    }

    @Override
    public boolean isSupportSmallPlayer() {
        CustomPlayerWindow customPlayerWindow = getCustomPlayerWindow(getAdImmersivePoster(mAdFeedInfo));
        if (customPlayerWindow != null && customPlayerWindow.support_small_player_window != null) {
            return customPlayerWindow.support_small_player_window;
        }
        return false;
    }


    /**
     * Takes an already decoded poster so each caller does one parse; null when the poster or its
     * inner poster is missing.
     */
    private CustomPlayerWindow getCustomPlayerWindow(final AdImmersivePoster adImmersivePoster) {
        CustomPlayerWindow customPlayerWindow = null;
        if (adImmersivePoster != null && adImmersivePoster.poster != null) {
            customPlayerWindow = adImmersivePoster.poster.player_window;
        }
        return customPlayerWindow;
    }
}
