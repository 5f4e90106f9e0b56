/*
 * Static checks and lookups over a QAdPangolinInfo, built in layers. isQAdPangolinInfoValid is the
 * base: info and video config are present, the feed list is non-empty with a non-null first ad,
 * and the type is neither UNKNOWN nor PHOTOS. isVideoInfoValid and isImageInfoValid add range
 * checks on config fields, and isVideoAd and isImageAd then require a matching type. The duration
 * and skip getters pick their unit by which of those matched. The action helpers map an action
 * type to string and drawable resources, and checkBannerValid inspects the item list that
 * QAdPangolinInfo builds.
 */
package com.tencent.qqlive.mediaad.panglead;

import ads.pangle.PangleVideoAd2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinConstant.BannerValidState;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinConstant.PangolinActionType;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinConstant.PangolinVideoAdMode;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinBannerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinImageInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdPangolinDataHelper {
    private static final String TAG = "[Pangle]QAdPangolinDataHelper";


    /**
     * Requires a positive display duration and a non-negative skip time; for example, an
     * imageDuration of 0 makes the image config invalid.
     */
    private static boolean imageInfoValid(@Nullable AdPangolinImageInfo imageInfo) {
        return imageInfo != null &&
               imageInfo.imageDuration > 0 &&
               imageInfo.imageSkipAdDuration >= 0;
    }

    /**
     * A banner config with a negative show time is the only case rejected here.
     */
    private static boolean bannerInfoValid(@Nullable AdPangolinBannerInfo bannerInfo) {
        // 没有banner配置时也视为有效
        return bannerInfo == null || bannerInfo.bannerShowTime >= 0;
    }

    public static boolean isQAdPangolinInfoValid(@Nullable QAdPangolinInfo pangolinInfo) {
        return pangolinInfo != null &&
               pangolinInfo.getPangolinVideoInfo() != null &&
               isPangolinAdListValid(pangolinInfo.getFeedAdList()) &&
               isPangolinAdTypeValid(pangolinInfo.getAdType());
    }

    /**
     * Only the first element is null-checked, because it alone decides the ad type and bidding
     * price.
     */
    private static boolean isPangolinAdListValid(@Nullable List<PangleVideoAd2> pangleAdList) {
        return pangleAdList != null &&
               !pangleAdList.isEmpty() &&
               pangleAdList.get(0) != null;
    }

    /**
     * SMALL_IMAGE, BIG_IMAGE and VIDEO pass; UNKNOWN and PHOTOS are rejected.
     */
    private static boolean isPangolinAdTypeValid(int curAdType) {
        return curAdType != PangolinVideoAdMode.UNKNOWN &&
               curAdType != PangolinVideoAdMode.PHOTOS;
    }

    /**
     * The dereferences are reached only after isQAdPangolinInfoValid has confirmed the video info
     * is non-null, through short-circuit evaluation. A video needs maxVideoDuration above 0 and
     * skipAdDuration of at least 0.
     */
    public static boolean isVideoInfoValid(@Nullable QAdPangolinInfo pangolinInfo) {
        return isQAdPangolinInfoValid(pangolinInfo) &&
               pangolinInfo.getPangolinVideoInfo().maxVideoDuration > 0 &&
               pangolinInfo.getPangolinVideoInfo().skipAdDuration >= 0;
    }

    public static boolean isImageInfoValid(@Nullable QAdPangolinInfo pangolinInfo) {
        return isQAdPangolinInfoValid(pangolinInfo) &&
               imageInfoValid(pangolinInfo.getPangolinVideoInfo().imageInfo) &&
               bannerInfoValid(pangolinInfo.getPangolinVideoInfo().bannerInfo);
    }

    /**
     * Requires a valid video config and a VIDEO type.
     */
    public static boolean isVideoAd(@Nullable QAdPangolinInfo pangolinInfo) {
        // 该DSP广告为视频广告，同时视频信息有效
        return isVideoInfoValid(pangolinInfo) &&
               pangolinInfo.getAdType() == PangolinVideoAdMode.VIDEO;
    }

    /**
     * Requires a valid image and banner config and a BIG_IMAGE or SMALL_IMAGE type.
     */
    public static boolean isImageAd(@Nullable QAdPangolinInfo pangolinInfo) {
        // 该DSP广告为图片广告，同时图片信息有效
        return isImageInfoValid(pangolinInfo) &&
               (pangolinInfo.getAdType() == PangolinVideoAdMode.BIG_IMAGE ||
                pangolinInfo.getAdType() == PangolinVideoAdMode.SMALL_IMAGE);
    }

    /**
     * Returns 0 when the info or list is missing or adIndex is not below the list size, for
     * example size 2 with index 2. Video ads use the indexed ad's own duration, while image ads
     * share one configured duration.
     */
    public static long getAdDurationMs(@Nullable QAdPangolinInfo pangolinInfo, int adIndex) {
        if (pangolinInfo == null || pangolinInfo.getFeedAdList() == null || pangolinInfo.getFeedAdList().size() <= adIndex) {
            QAdLog.e(TAG, "getAdDurationMs: FeedAdList is empty");
            return 0;
        }

        //ads duration
        if (isVideoAd(pangolinInfo)) {
            //Pangolin Seconds (e.g. 100.123) to Milliseconds(e.g. 100123)
            return (long) (pangolinInfo.getFeedAdList().get(adIndex).getVideoDuration() * 1000.0);
        } else if (isImageAd(pangolinInfo)) {
            // Returned as is with no unit conversion, so every index gets the same value.
            return pangolinInfo.getPangolinVideoInfo().imageInfo.imageDuration;
        }

        return 0;
    }

    /**
     * Returns 0 when the info is neither a valid video ad nor a valid image ad.
     */
    public static long getSkipDurationMs(@Nullable QAdPangolinInfo pangolinInfo) {
        long gap = 0;
        if (isVideoAd(pangolinInfo)) {
            //Pangolin Seconds (e.g. 10) to Milliseconds(e.g. 10000)
            gap = pangolinInfo.getPangolinVideoInfo().skipAdDuration * 1000L;
        } else if (isImageAd(pangolinInfo)) {
            // The image skip time is returned without conversion.
            gap = pangolinInfo.getPangolinVideoInfo().imageInfo.imageSkipAdDuration;
        }
        return gap;
    }

    public static int getSkipType(@Nullable QAdPangolinInfo pangolinInfo) {
        // Returns 0 when the info or its video config is missing.
        return pangolinInfo != null && pangolinInfo.getPangolinVideoInfo() != null
                ? pangolinInfo.getPangolinVideoInfo().skipType : 0;
    }


    @NonNull
    public static String getActionSecondText(int actionType) {
        // Without an app context no string resource can be loaded, so an empty string is returned.
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            QAdLog.w(TAG, "getActionSecondText: context is null");
            return "";
        }

        // The browser and in-app actions share one text, download has its own, and any other code
        // yields an empty string.
        switch (actionType) {
            case PangolinActionType.OPEN_IN_APP:
            case PangolinActionType.OPEN_IN_BROWSER:
                return context.getString(R.string.pangolin_ad_detail_about_second);
            case PangolinActionType.DOWNLOAD:
                return context.getString(R.string.pangolin_ad_detail_download_second);
            default:
                return "";
        }
    }

    @NonNull
    public static String getActionText(int actionType) {
        // Same context guard as getActionSecondText, returning an empty string when the app
        // context is missing.
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            QAdLog.w(TAG, "getActionSecondText: context is null");
            return "";
        }

        switch (actionType) {
            case PangolinActionType.OPEN_IN_APP:
            case PangolinActionType.OPEN_IN_BROWSER:
                return context.getString(R.string.pangolin_ad_detail_about);
            case PangolinActionType.DOWNLOAD:
                return context.getString(R.string.pangolin_ad_detail_download);
            default:
                return "";
        }
    }

    /**
     * Every code other than DOWNLOAD, including unknown ones, falls through to the go icon.
     */
    public static int getActionIcon(int actionType) {
        switch (actionType) {
            case PangolinActionType.OPEN_IN_APP:
            case PangolinActionType.OPEN_IN_BROWSER:
            default:
                return R.drawable.ad_img_preroll_detail_icon_go;
            case PangolinActionType.DOWNLOAD:
                return R.drawable.ad_img_preroll_detail_icon_download;
        }
    }

    /**
     * If the params is invalid, return (I)nvalid, otherwise (V)alid directly
     * 如果参数无效，返回(I)nvalid, 否则(V)alid
     */
    @BannerValidState
    public static int checkBannerValid(@NonNull QAdPangolinInfo pangolinInfo, int index) {
        //I 1.数组本身不能为空
        if (AdCoreUtils.isEmpty(pangolinInfo.getInsideVideoItemList())) {
            // The list is filled only by QAdPangolinInfo.generateVideoItem. When that never ran,
            // this is the result.
            return BannerValidState.INSIDE_VIDEO_ITEM_LIST_EMPTY;
        }

        //I 2.index有效
        if (pangolinInfo.getInsideVideoItemList().size() <= index) {
            // An index equal to the size counts as out of range: a list of 2 with index 2 returns
            // INDEX_OUT_OF_RANGE.
            return BannerValidState.INDEX_OUT_OF_RANGE;
        }

        //I 3.当前index的Ad不能为空
        AdInsideVideoItem videoItem = pangolinInfo.getInsideVideoItemList().get(index);
        if (videoItem == null) {
            return BannerValidState.CUR_VIDEO_ITEM_NULL;
        }

        //I 4.linkInfo不能为空
        AdLinkInfo linkInfo = videoItem.linkInfo;
        if (linkInfo == null) {
            // Items built without a banner config carry no link info and end here.
            return BannerValidState.LINK_INFO_NULL;
        }

        //I 5.isBannerValid不能为false
        if (!linkInfo.isBannerValid) {
            return BannerValidState.BANNER_VALID_FALSE;
        }

        //V 6.其余情况均有效
        return BannerValidState.VALID;
    }
}
