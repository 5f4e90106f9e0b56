/*
 * Static helpers that turn the ad server's inside-video response into wrapper objects and answer
 * questions about each ad item for the player UI. convertResponse walks the template list, decodes
 * each entry's bytes with bytesToJce, and builds AdVideoItemWrapper objects whose play URL and
 * cache path depend on the local video cache. The duration, skip, order-id and type getters then
 * read from those wrappers or from the raw AdInsideVideoItem. Other groups classify an item's
 * action, banner, sub-type and reward settings, build action and click-report info for clicks, and
 * read delay and style switches from QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig. The class
 * holds no mutable state, and most methods treat a null argument or null nested field as a
 * negative answer, returning false, 0, an empty string or null.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.request.QAdRollRequestInfoStorage;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.QAdMidInfo;
import com.tencent.qqlive.mediaad.storage.prevideoad.PreVideoWatchedStorage;
import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.QAdSubmarineVideoView;
import com.tencent.qqlive.mediaad.view.preroll.adadvertiser.QAdAdvertiserView;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideRewardInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.ona.protocol.jce.EAdInsideVideoAdType;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadcore.data.AdLandingPageRewardInfo;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class QADInsideDataHelper {
    private static final String TAG = "QADInsideDataHelper";

    public static final boolean USE_LOCAL_FAKE_DATA = false;

    /**
     * Banner show delay returned by getBannerShowTime only when no AdLinkInfo is given; a present
     * AdLinkInfo's bannerShowTime is returned as it is, even when it is zero or negative.
     */
    public static final int DEFAULT_SHOW_DELAY = 3000;

    private static final int DIRCT_DOWNLOAD_AD = 2;

    /**
     * Values compared against AdInsideVideoItem.bannerType: isBannerAd accepts every one of them
     * except BANNER_TYPE_FLOAT_FORM, which isFloatFormAd checks on its own, and isPortraitMode
     * requires BANNER_TYPE_PORTRAIT_MODE.
     */
    public static final int BANNER_TYPE_DOWNLOAD_GUIDE = 1;
    public static final int BANNER_TYPE_FLOAT_FORM = 2;
    public static final int BANNER_TYPE_BANNER_AD = 3;
    public static final int BANNER_TYPE_TIMER_PENDANT = 4;
    public static final int BANNER_TYPE_REWARD_GUIDE = 5;
    public static final int BANNER_TYPE_REWARD_DYNAMIC_BANNER = 6;
    public static final int BANNER_TYPE_PORTRAIT_MODE = 7;
    public static final int BANNER_TYPE_SUBTYPE_SPLIT_FOLLOW_VIDEO_MODE = 8;
    public static final int BANNER_TYPE_SUBTYPE_SPLIT_FOLLOW_IMAGE_MODE = 9;

    /**
     * Fallback for getBannerDisplayTime when the link info is missing or its bannerDisplayTime is
     * zero or negative.
     */
    private static final int DEFAULT_DISPLAY_TIME = 5000;

    //中插锚点在区间开始之后5s触发
    public static final int BEGIN_GAP = 5000;

    /**
     * Returns the request's own definition string, which may itself be null or empty; only a
     * missing request or missing adVideoInfo yields the "hd" fallback. The result feeds the cache
     * file names built in buildVideoItemWrapper.
     */
    public static String getDefinition(AdInsideVideoRequest originRequest) {
        if (originRequest != null && originRequest.adVideoInfo != null) {
            return originRequest.adVideoInfo.defn;
        } else {
            return "hd";
        }
    }

    /**
     * Wraps one decoded ad item and resolves where its video lives. The cache lookup and the
     * fallback file name use the same cache type from getVideoCacheType, so a max-view ad is
     * looked up under type 2 even while preloading. When caching is allowed and a cached file
     * exists, the item's videoItem.url is overwritten with the cache file name, so later
     * isVideoItemValid checks see the local path. Items without a videoItem keep isCache and
     * cachePath at their defaults. Returns null for a null item.
     */
    public static AdVideoItemWrapper buildVideoItemWrapper(AdInsideVideoItem adItem, String definition, int originIndex,
                                                           boolean isPreload) {
        if (adItem == null) {
            return null;
        }
        AdVideoItemWrapper wrapper = new AdVideoItemWrapper(adItem);
        wrapper.definition = definition;
        wrapper.originalIndex = originIndex;
        if (adItem.videoItem != null) {
            boolean isMaxViewAd = isMaxViewAd(adItem);
            String cacheFileName = QAdVideoCache.getCacheFileName(adItem.videoItem.vid, definition,
                    getVideoCacheType(isPreload, isMaxViewAd));
            // isCache needs both the global config switch and a non-empty cache file name; if
            // either fails, the server URL in videoItem is left untouched.
            boolean isCache = QAdInsideConfigHelper.isVideoCacheAllowed() && !TextUtils.isEmpty(cacheFileName);
            QAdLog.d(TAG, "vid = " + adItem.videoItem.vid + ", isCache = " + isCache
                    + ", isMaxView = " + isMaxViewAd);
            wrapper.isCache = isCache;
            if (isCache) {
                adItem.videoItem.url = cacheFileName;
            }
            // cachePath always gets a value for a video item: the existing cache file when cached,
            // otherwise the file name QAdVideoCache would store the video under.
            wrapper.cachePath = isCache ? cacheFileName
                    : QAdVideoCache.getVideoFileName(adItem.videoItem.vid,
                            definition, getVideoCacheType(isPreload, isMaxViewAd));
            QAdLog.d(TAG, "vid = " + adItem.videoItem.vid + ", cachePath = " + wrapper.cachePath);
        }
        return wrapper;
    }

    /**
     * Decodes the template list into the two caller-owned output lists, appending in template
     * order without clearing them first. viewType 4 entries become AdVideoItemWrapper objects and
     * viewType 3 entries become AdInsideEmptyItemWrapper objects; null entries and other view
     * types are skipped. originalIndex is the position in templetItems, counting skipped entries,
     * so templates with view types [3, 4, 4] give video wrappers with indices 1 and 2 and an empty
     * wrapper with index 0. A null empty-item list only disables viewType 3 handling, while a null
     * template or video list makes the call do nothing.
     */
    public static void convertResponse(ArrayList<AdTempletItem> templetItems,
                                       List<AdVideoItemWrapper> adVideoItemWrappers,
                                       List<AdInsideEmptyItemWrapper> adInsideEmptyItemWrappers, String definition,
                                       boolean isPreload) {
        if (templetItems == null || adVideoItemWrappers == null) {
            return;
        }

        for (int i = 0; i < templetItems.size(); ++i) {
            AdTempletItem tempItem = templetItems.get(i);
            if (tempItem == null) {
                continue;
            }
            if (tempItem.viewType == 4) {
                AdInsideVideoItem adInsideVideoItem = bytesToJce(tempItem.data,
                        new AdInsideVideoItem());
                // bytesToJce returns null only when the template's data is null, so such entries
                // are dropped rather than added as empty items.
                if (adInsideVideoItem != null) {
                    // 根据缓存/预加载，生成AdVideoItemWrapper
                    AdVideoItemWrapper wrapper = buildVideoItemWrapper(adInsideVideoItem, definition, i, isPreload);
                    adVideoItemWrappers.add(wrapper);
                }
            } else if (adInsideEmptyItemWrappers != null
                    && tempItem.viewType == 3) {
                AdInsideEmptyItem adInsideEmptyItem = bytesToJce(tempItem.data,
                        new AdInsideEmptyItem());
                if (adInsideEmptyItem != null) {
                    AdInsideEmptyItemWrapper wrapper = new AdInsideEmptyItemWrapper();
                    wrapper.originalIndex = i;
                    wrapper.insideEmptyItem = adInsideEmptyItem;
                    adInsideEmptyItemWrappers.add(wrapper);
                }
            }

        }
    }

    /**
     * Returns the order item's own action, or null when the item or its order item is missing;
     * getButtonAction below reads the poster's button action the same way.
     */
    public static AdAction getPosterAction(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null) {
            return adInsideVideoItem.orderItem.adAction;
        }
        return null;
    }

    public static AdAction getButtonAction(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.videoPoster != null) {
            return adInsideVideoItem.videoPoster.buttonAction;
        }
        return null;
    }

    /**
     * Effective play length in milliseconds: the poster's longVideoInfo.playDuration when it is
     * positive and shorter than the item's own duration, otherwise the full duration. With a 30000
     * ms video, playDuration 15000 gives 15000, while playDuration 0 or 40000 gives 30000. The
     * video or poster image chosen by isPlayVideo must have a non-empty URL, or the result is 0.
     */
    public static int getPlayDuration(AdInsideVideoItem adInsideVideoItem, boolean isPlayVideo) {
        if (adInsideVideoItem != null && adInsideVideoItem.videoPoster != null
                && adInsideVideoItem.videoPoster.longVideoInfo != null
                && isVideoOrImageItemValid(adInsideVideoItem, isPlayVideo)) {
            int playDuration = adInsideVideoItem.videoPoster.longVideoInfo.playDuration;
            int duration = (int) getCurAdItemDurationMs(adInsideVideoItem, isPlayVideo);
            return playDuration < duration && playDuration > 0
                    ? playDuration
                    : duration;
        }
        return 0;
    }

    /**
     * Counterpart of getPlayDuration that returns the part cut off by playDuration: a 30000 ms
     * video with playDuration 15000 gives 15000, and every case where getPlayDuration falls back
     * to the full length gives 0. The same validity checks apply, so an item without a usable URL
     * contributes nothing.
     */
    private static int getSkipDuration(AdInsideVideoItem adInsideVideoItem, boolean isPlayVideo) {
        if (adInsideVideoItem != null && adInsideVideoItem.videoPoster != null
                && adInsideVideoItem.videoPoster.longVideoInfo != null
                && isVideoOrImageItemValid(adInsideVideoItem, isPlayVideo)) {
            int playDuration = adInsideVideoItem.videoPoster.longVideoInfo.playDuration;
            int duration = (int) getCurAdItemDurationMs(adInsideVideoItem, isPlayVideo);
            if (playDuration < duration && playDuration > 0) {
                return duration - playDuration;
            }
        }
        return 0;
    }

    /**
     * Converts the skip duration by multiplying it by 1000, so skipAdDuration 5 gives 5000. A
     * negative value or enableMultiTrueViewAd set to false gives 0, the same as a null argument.
     */
    public static int getSkipAdDurationMs(@Nullable InsideVideoSkipAdInfo skipAdInfo) {
        if (skipAdInfo != null) {
            return (skipAdInfo.skipAdDuration >= 0 && skipAdInfo.enableMultiTrueViewAd)
                    ? skipAdInfo.skipAdDuration * 1000
                    : 0;
        }
        return 0;
    }

    public static int getSkipType(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null ? adInsideVideoItem.skipType : 0;
    }

    /**
     * 获取当前广告时长
     *
     * @return 返回单位为毫秒
     */
    public static long getCurAdItemDurationMs(AdVideoItemWrapper wrapper, boolean isPlayVideo) {
        if (wrapper == null || wrapper.adItem == null) {
            return 0;
        }
        return getCurAdItemDurationMs(wrapper.adItem, isPlayVideo);
    }

    /**
     * Picks the duration field that matches the content being shown: videoItem.duration when
     * isPlayVideo is true, posterItem.duration otherwise. The two branches are exclusive, so a
     * missing videoItem never falls back to the poster, and unlike getPlayDuration no URL is
     * checked.
     */
    public static long getCurAdItemDurationMs(AdInsideVideoItem adItem, boolean isPlayVideo) {
        if (adItem != null) {
            if (isPlayVideo) {
                if (adItem.videoItem != null) {
                    return adItem.videoItem.duration;
                }
            }
            if (!isPlayVideo) {
                if (adItem.posterItem != null) {
                    return adItem.posterItem.duration;
                }
            }
        }
        return 0;
    }

    /**
     * Adds up getCurAdItemDurationMs for every array entry; null wrappers, or wrappers without an
     * item, add 0.
     */
    public static int getAllDuration(AdVideoItemWrapper[] list, boolean isPlayVideo) {
        if (list == null) {
            return 0;
        }

        int duration = 0;
        for (int i = 0; i < list.length; ++i) {
            duration += getCurAdItemDurationMs(list[i], isPlayVideo);
        }

        return duration;
    }

    /**
     * The whole list is typed by its first wrapper's videoAdType; later wrappers are not looked
     * at. An empty list or a null first entry gives 0.
     */
    public static int getVideoAdItemType(@Nullable List<AdVideoItemWrapper> adVideoItemWrappers) {
        if (adVideoItemWrappers != null && adVideoItemWrappers.size() != 0 && adVideoItemWrappers.get(0) != null) {
            return adVideoItemWrappers.get(0).adItem.videoAdType;
        }
        return 0;
    }

    public static int getVideoAdItemType(@Nullable AdVideoItemWrapper[] adVideoItemWrappers) {
        return adVideoItemWrappers == null ? 0 : getVideoAdItemType(Arrays.asList(adVideoItemWrappers));
    }

    /**
     * Any type other than 2 counts as video, so a null or empty array, which yields type 0, also
     * returns true; the List overload below behaves the same.
     */
    public static boolean isVideoTypeAd(@Nullable AdVideoItemWrapper[] adVideoItemWrappers) {
        return getVideoAdItemType(adVideoItemWrappers) != 2;
    }

    public static boolean isVideoTypeAd(@Nullable List<AdVideoItemWrapper> adVideoItemWrappers) {
        return getVideoAdItemType(adVideoItemWrappers) != 2;
    }

    /**
     * Guards getVideoAdSkipType(List) so it can read the first item's poster without further null
     * checks.
     */
    private static boolean isVideoPosterValid(@Nullable List<AdVideoItemWrapper> adVideoItemWrappers) {
        return adVideoItemWrappers != null
                && adVideoItemWrappers.size() != 0
                && adVideoItemWrappers.get(0) != null
                && adVideoItemWrappers.get(0).adItem != null
                && adVideoItemWrappers.get(0).adItem.videoPoster != null;
    }

    public static int getVideoAdSkipType(@Nullable AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem == null || adInsideVideoItem.videoPoster == null) {
            return 0;
        }
        return adInsideVideoItem.videoPoster.skipType;
    }

    /**
     * As with getVideoAdItemType, only the first wrapper decides the skip type of the whole list.
     */
    public static int getVideoAdSkipType(@Nullable List<AdVideoItemWrapper> adVideoItemWrappers) {
        return isVideoPosterValid(adVideoItemWrappers)
                ? getVideoAdSkipType(adVideoItemWrappers.get(0).adItem)
                : 0;
    }

    /**
     * Skip type 2 on the poster; the item overload reads the same field through
     * getVideoAdSkipType, so both agree for the same poster.
     */
    public static boolean isSkipOne(@Nullable AdInsideVideoPoster videoPoster) {
        return videoPoster != null && videoPoster.skipType == 2;
    }

    public static boolean isSkipOne(@Nullable AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && getVideoAdSkipType(adInsideVideoItem) == 2;
    }

    /**
     * Needs more than one wrapper, and then simply returns the isQQLiveMultiTrueview flag computed
     * by the caller; a single ad is never treated as multi-ad true view.
     */
    public static boolean isMuchAdsTrueView(List<AdVideoItemWrapper> wrappers, boolean isQQLiveMultiTrueview) {
        if (wrappers == null || wrappers.size() <= 1) {
            return false;
        } else {
            return isQQLiveMultiTrueview;
        }
    }

    /**
     * Reads the order id of the wrapper Utils.get returns for the index; gives an empty string
     * when that wrapper, its item or its order item is null.
     */
    public static String getOrderId(List<AdVideoItemWrapper> wrappers, int index) {
        AdVideoItemWrapper wrapper = Utils.get(wrappers, index);
        if (wrapper != null && wrapper.adItem != null && wrapper.adItem.orderItem != null) {
            return wrapper.adItem.orderItem.orderId;
        }
        return "";
    }

    public static String getOrderId(AdInsideVideoItem adItem) {
        return adItem != null && adItem.orderItem != null ? adItem.orderItem.orderId : "";
    }

    /**
     * Same lookup as getOrderId but for extraReportItem.soid, which also falls back to an empty
     * string when the soid itself is null.
     */
    public static String getSOrderId(List<AdVideoItemWrapper> wrappers, int index) {
        AdVideoItemWrapper wrapper = Utils.get(wrappers, index);
        return wrapper != null && wrapper.adItem != null
                && wrapper.adItem.extraReportItem != null
                && wrapper.adItem.extraReportItem.soid != null ? wrapper.adItem.extraReportItem.soid : "";
    }

    /**
     * Returns the first wrapper's item, or null for a null list or a null first wrapper.
     */
    @Nullable
    public static AdInsideVideoItem getFirstAdItem(@Nullable List<AdVideoItemWrapper> wrappers) {
        if (wrappers == null) {
            return null;
        }
        AdVideoItemWrapper wrapper = Utils.get(wrappers, 0);
        return wrapper != null ? wrapper.adItem : null;
    }

    /**
     * Duration of the single ad at index, cast from long to int.
     */
    public static int getOidDuration(List<AdVideoItemWrapper> wrappers, int index, boolean playVideo) {
        if (wrappers == null) {
            return 0;
        }

        return (int) getCurAdItemDurationMs(Utils.get(wrappers, index), playVideo);
    }

    /**
     * Sum of the durations of the ads before index, which is where that ad starts within the
     * sequence. Durations 15000, 30000 and 10000 with index 2 give 45000; index 0 gives 0, and an
     * index past the end stops at the list size.
     */
    public static int getPrevAdDuration(List<AdVideoItemWrapper> wrappers, int index, boolean playVideo) {
        if (wrappers == null) {
            return 0;
        }

        int length = 0;
        for (int i = 0; i < index && i < wrappers.size(); ++i) {
            length += getCurAdItemDurationMs(wrappers.get(i), playVideo);
        }
        return length;
    }

    //计算剩余广告的总跳过时间
    public static int getRemainAdSkipDuration(List<AdVideoItemWrapper> wrappers, int startIndex, boolean playVideo) {
        // A startIndex at or past the end returns 0 before the loop runs.
        if (wrappers == null || startIndex >= wrappers.size()) {
            return 0;
        }

        int duration = 0;
        // Adds getSkipDuration for each remaining ad: [30000 with playDuration 15000, 20000
        // without] from index 0 gives 15000.
        for (int i = startIndex; i < wrappers.size(); ++i) {
            AdVideoItemWrapper wrapper = wrappers.get(i);
            if (wrapper != null && wrapper.adItem != null) {
                duration += getSkipDuration(wrapper.adItem, playVideo);
            }
        }
        return duration;
    }

    /**
     * Reads the list again with wrappers.get only after Utils.get has returned a non-null wrapper
     * for the index.
     */
    public static String getAdId(List<AdVideoItemWrapper> wrappers, int index) {
        AdVideoItemWrapper wrapper = Utils.get(wrappers, index);
        return wrapper == null ? "" : getAdId(wrappers.get(index).adItem);
    }

    private static String getAdId(AdInsideVideoItem adItem) {
        return adItem != null && adItem.extraReportItem != null ? adItem.extraReportItem.adid : "";
    }

    public static String getAdVid(List<AdVideoItemWrapper> wrappers, int index) {
        AdVideoItemWrapper wrapper = Utils.get(wrappers, index);
        return wrapper == null ? "" : getAdVid(wrappers.get(index).adItem);
    }

    private static String getAdVid(AdInsideVideoItem adItem) {
        return adItem != null && adItem.videoItem != null ? adItem.videoItem.vid : "";
    }

    private static int getAdSubType(AdInsideVideoItem adItem) {
        return adItem != null ? adItem.adSubType : 0;
    }

    public static int getOfflineType(AdInsideVideoRequest request) {
        return request != null && request.adOfflineInfo != null ? request.adOfflineInfo.offlineVideoType : 0;
    }

    /**
     * Returns 3 when the order's action has an action item and action type 2 or 4; every other
     * case, including null input, gives 1.
     */
    public static int getFromId(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null
                && adInsideVideoItem.orderItem.adAction != null
                && adInsideVideoItem.orderItem.adAction.actionItem != null) {
            int actionType = adInsideVideoItem.orderItem.adAction.actionType;
            if (actionType == 2
                || actionType == 4) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Flow type from the request's free-flow item, or 0 when the request or that item is missing.
     */
    public static int getFreeFlowType(AdInsideVideoRequest adInsideVideoRequest) {
        return adInsideVideoRequest == null || adInsideVideoRequest.freeFlowItem == null ? 0
                : adInsideVideoRequest.freeFlowItem.flowType;
    }

    /**
     * Only the last entry's timeEnd is compared with the current time, so a later range placed
     * earlier in the list is ignored. A null or empty timeRange never counts as expired.
     */
    public static boolean isOrderExpire(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem == null) {
            return false;
        }
        if (adInsideVideoItem.timeRange == null) {
            return false;
        }
        // timeBegin and timeEnd are compared in seconds, hence the division of the millisecond
        // clock.
        long now = System.currentTimeMillis() / 1000;

        if (adInsideVideoItem.timeRange != null && adInsideVideoItem.timeRange.size() > 0
                && now > adInsideVideoItem.timeRange.get(adInsideVideoItem.timeRange.size() - 1).timeEnd) {
            QAdLog.d(TAG, "time is expire");
            return true;
        }
        return false;
    }

    /**
     * Valid when the current second lies in any range, with timeBegin inclusive and timeEnd
     * exclusive: for a range from 100 to 200, now equal to 200 is outside. A null list counts as
     * valid, but an empty list as invalid because the loop finds no match.
     */
    public static boolean isOrderTimeVaild(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem == null) {
            return false;
        }

        // 未配置投放时间段时视为有效
        if (adInsideVideoItem.timeRange == null) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000;
        for (AdTimeRange range : adInsideVideoItem.timeRange) {
            if (now >= range.timeBegin && now < range.timeEnd) {
                QAdLog.d(TAG, "time is inRange");
                return true;
            }
            QAdLog.d(TAG, "time is not inRange");
        }

        return false;
    }

    /**
     * A positive bannerDisplayTime is returned unchanged; zero or negative falls back to 5000 ms.
     */
    public static int getBannerDisplayTime(AdLinkInfo adLinkInfo) {
        return adLinkInfo == null || adLinkInfo.bannerDisplayTime <= 0 ? DEFAULT_DISPLAY_TIME
                : adLinkInfo.bannerDisplayTime;

    }

    public static int getBannerShowTime(AdLinkInfo adLinkInfo) {
        return adLinkInfo == null ? DEFAULT_SHOW_DELAY : adLinkInfo.bannerShowTime;
    }

    /**
     * 是否为长广告
     */
    public static boolean isMaxViewAd(AdInsideVideoItem adInsideVideoItem) {
        // Only showType 1 on a present maxViewItem counts; the same test selects cache type 2 in
        // buildVideoItemWrapper.
        return adInsideVideoItem != null && adInsideVideoItem.maxViewItem != null
                && adInsideVideoItem.maxViewItem.showType == 1;
    }

    public static boolean isAllAdVideoCached(AdVideoItemWrapper[] adVideoItemWrappers) {
        // True only when there is at least one wrapper and every wrapper has isCache set; an empty
        // or null array gives false, and entries are dereferenced without null checks.
        if (adVideoItemWrappers == null || adVideoItemWrappers.length == 0) {
            return false;
        }

        for (AdVideoItemWrapper adVideoItemWrapper : adVideoItemWrappers) {
            if (!adVideoItemWrapper.isCache) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对每个相邻的广告对，判断是否在浏览激励广告与普通广告之间切换，
     * 第i项对应第i个与第i+1个广告
     */
    public static ArrayList<Boolean> generateIsNeedChangeViewList(@NonNull ArrayList<AdVideoItemWrapper> videoItemWrappers) {
        // Gives one flag per adjacent pair, so n wrappers yield n-1 flags and fewer than two yield
        // an empty list. A flag is true when the reward-browse state flips between neighbours:
        // states [false, true, true] give [true, false]. Each wrapper's adItem is read without a
        // null check.
        if (videoItemWrappers.size() <= 1) {
            return new ArrayList<>();
        }
        ArrayList<Boolean> isNeedChangeViewList = new ArrayList<>();
        AdVideoItemWrapper lastItem = videoItemWrappers.get(0);
        for (int i = 1; i < videoItemWrappers.size(); i++) {
            AdVideoItemWrapper currItem = videoItemWrappers.get(i);
            boolean lastLandscape = isLandPageBrowseRewardAd(lastItem.adItem.orderItem);
            boolean currLandscape = isLandPageBrowseRewardAd(currItem.adItem.orderItem);
            boolean isNeedChangeView = (lastLandscape != currLandscape);

            isNeedChangeViewList.add(isNeedChangeView);
            lastItem = currItem;
        }
        return isNeedChangeViewList;
    }

    /**
     * Stops at the first wrapper whose order is a landing-page browse reward ad; an empty list
     * gives false.
     */
    public static boolean isVideoItemsHaveRewardAd(@NonNull ArrayList<AdVideoItemWrapper> adVideoItemWrappers) {
        boolean isHasRewardAdItem = false;
        for (int i = 0; i < adVideoItemWrappers.size(); i++) {
            if (isLandPageBrowseRewardAd(adVideoItemWrappers.get(i).adItem.orderItem)) {
                isHasRewardAdItem = true;
                break;
            }
        }
        return isHasRewardAdItem;
    }

    /**
     * Requires formInfo as well as banner type 2, the one type isBannerAd rejects.
     */
    public static boolean isFloatFormAd(AdInsideVideoItem adItem) {
        return adItem != null && adItem.formInfo != null
                && adItem.bannerType == QADInsideDataHelper.BANNER_TYPE_FLOAT_FORM;
    }

    /**
     * For action type 1 the order counts as a download ad when its download item has either a
     * non-empty URL or a non-empty package name; for type 2 the open-app item needs both a package
     * action URL and a package name. Any other type, or a missing action or action item, gives
     * false.
     */
    public static boolean isDownloadAd(AdOrderItem orderItem) {
        if (orderItem == null || orderItem.adAction == null || orderItem.adAction.actionItem == null) {
            return false;
        }

        if (orderItem.adAction.actionType == 1) {
            AdDownloadItem adDownloadItem = orderItem.adAction.actionItem.adDownload;
            return !(adDownloadItem == null
                    || adDownloadItem.urlItem == null
                    || TextUtils.isEmpty(adDownloadItem.urlItem.url))
                    || (adDownloadItem != null
                    && !TextUtils.isEmpty(adDownloadItem.packageName));
        }

        if (orderItem.adAction.actionType == 2) {
            return orderItem.adAction.actionItem.adOpenApp != null
                    && orderItem.adAction.actionItem.adOpenApp.packageAction != null
                    && !TextUtils.isEmpty(orderItem.adAction.actionItem.adOpenApp.packageAction.url)
                    && !TextUtils.isEmpty(orderItem.adAction.actionItem.adOpenApp.packageName);
        }

        return false;
    }

    /**
     * 根据行为类型判断对应的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, AdOrderItem orderItem) {
        // Dispatches on action type: types 1, 2 and 4 check the package named in the matching
        // action item, type 3 checks a fixed package name, and types 100, 102 and 104 defer to
        // ProductFlavorHandler. Any unlisted type reports not installed.
        if (orderItem == null || orderItem.adAction == null) {
            return false;
        }
        AdAction adAction = orderItem.adAction;
        switch (adAction.actionType) {
            case 1:
                return isAppInstalledInDownloadActionType(context, adAction);
            case 2:
                return isAppInstalledInOpenAppActionType(context, adAction);
            case 3:
                return com.tencent.qqlive.qadutils.Utils.isAppInstalled(context, "com.jingdong.app.mall", -1);
            case 4:
                return isAppInstalledInDoubleLinkActionType(context, adAction);
            case 100:
            case 102:
            case 104:
                return ProductFlavorHandler.isWeixinInstalled();
            default:
                return false;
        }
    }

    /**
     * Needs the open-app item's package action; both the package name and that action's URL are
     * passed to Utils.isAppInstall.
     */
    private static boolean isAppInstalledInDoubleLinkActionType(Context context, AdAction adAction) {
        if (adAction.actionItem == null || adAction.actionItem.adOpenApp == null) {
            return false;
        }
        AdOpenAppItem adOpenAppItem = adAction.actionItem.adOpenApp;
        return adOpenAppItem.packageAction != null
                && com.tencent.qqlive.qadutils.Utils.isAppInstall(context, adOpenAppItem.packageName,
                adOpenAppItem.packageAction.url);
    }

    /**
     * An empty package name returns false without querying; otherwise the download item's
     * versionCode is passed along with the package name.
     */
    private static boolean isAppInstalledInDownloadActionType(Context context, AdAction adAction) {
        if (adAction.actionItem == null) {
            return false;
        }
        AdDownloadItem adDownloadItem = adAction.actionItem.adDownload;
        return adDownloadItem != null && !TextUtils.isEmpty(adDownloadItem.packageName)
                && com.tencent.qqlive.qadutils.Utils.isAppInstalled(context, adDownloadItem.packageName,
                adDownloadItem.versionCode);
    }

    /**
     * Passes -1 as version code, as the fixed-package case in isAppInstalled does.
     */
    private static boolean isAppInstalledInOpenAppActionType(Context context, AdAction adAction) {
        return adAction.actionItem != null && adAction.actionItem.adOpenApp != null
                && !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)
                && com.tencent.qqlive.qadutils.Utils.isAppInstalled(context,
                adAction.actionItem.adOpenApp.packageName, -1);
    }

    /**
     * 根据行为类型的不同，给出是否能够下载
     */
    public static boolean isDownloadable(QAdActionHandler actionHandler) {
        // Decides by handler class alone: open-app and download handlers count as downloadable,
        // while any other handler or null does not.
        return actionHandler instanceof QAdOpenAppActionHandler || actionHandler instanceof QADDownloadActionHandler;
    }

    /**
     * 当前广告是否为指定包名的下载广告
     */
    public static boolean isCurrentAdDownload(AdInsideVideoItem adItem, String packageName) {
        // Matches packageName case-insensitively against a type 1 download item's package or a
        // type 2 open-app item's package. An empty or null packageName never matches, and other
        // action types give false.
        if (adItem != null && adItem.orderItem != null
                && adItem.orderItem.adAction != null) {
            if (adItem.orderItem.adAction.actionType == 1) {
                if (adItem.orderItem.adAction.actionItem != null
                        && adItem.orderItem.adAction.actionItem.adDownload != null) {
                    String pkName = adItem.orderItem.adAction.actionItem.adDownload.packageName;
                    if (!TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(pkName)) {
                        return true;
                    }
                }
            }
            if (adItem.orderItem.adAction.actionType == 2) {
                if (adItem.orderItem.adAction.actionItem != null
                        && adItem.orderItem.adAction.actionItem.adOpenApp != null
                        && !TextUtils.isEmpty(adItem.orderItem.adAction.actionItem.adOpenApp.packageName)) {
                    String pkName = adItem.orderItem.adAction.actionItem.adOpenApp.packageName;
                    if (!TextUtils.isEmpty(packageName) && packageName.equalsIgnoreCase(pkName)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * For action type 2, a present open-app item's nested downloadItem is returned, even if null;
     * otherwise, and for every other type, the action item's adDownload is returned.
     */
    public static AdDownloadItem getDownloadItem(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null
                && adInsideVideoItem.orderItem.adAction != null) {
            if (adInsideVideoItem.orderItem.adAction.actionType == 2) {
                AdOpenAppItem adOpenAppItem = adInsideVideoItem.orderItem.adAction.actionItem.adOpenApp;
                if (adOpenAppItem != null) {
                    return adOpenAppItem.downloadItem;
                }
            }
            return adInsideVideoItem.orderItem.adAction.actionItem != null
                    ? adInsideVideoItem.orderItem.adAction.actionItem.adDownload
                    : null;
        }
        return null;
    }

    public static boolean isBannerAd(AdInsideVideoItem adInsideVideoItem) {
        // linkInfo must be present even though only bannerType decides the result.
        if (adInsideVideoItem == null || adInsideVideoItem.linkInfo == null) {
            return false;
        }
        int bannerType = adInsideVideoItem.bannerType;
        return bannerType == QADInsideDataHelper.BANNER_TYPE_DOWNLOAD_GUIDE
                || bannerType == QADInsideDataHelper.BANNER_TYPE_BANNER_AD
                || bannerType == QADInsideDataHelper.BANNER_TYPE_TIMER_PENDANT
                || bannerType == QADInsideDataHelper.BANNER_TYPE_REWARD_GUIDE
                || bannerType == QADInsideDataHelper.BANNER_TYPE_REWARD_DYNAMIC_BANNER
                || bannerType == QADInsideDataHelper.BANNER_TYPE_SUBTYPE_SPLIT_FOLLOW_IMAGE_MODE
                || bannerType == QADInsideDataHelper.BANNER_TYPE_SUBTYPE_SPLIT_FOLLOW_VIDEO_MODE
                || bannerType == QADInsideDataHelper.BANNER_TYPE_PORTRAIT_MODE;
    }

    /**
     * 插码广告信息是否有效
     */
    public static boolean isLinkAdInfoValid(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.linkInfo != null && adInsideVideoItem.linkInfo.isBannerValid;
    }

    public static boolean isFullScreenClickable(AdInsideVideoItem adInsideVideoItem) {
        return adInsideVideoItem != null && adInsideVideoItem.videoPoster != null
                && adInsideVideoItem.videoPoster.enableScreenClick;
    }

    /**
     * 插码广告banner是否能点击
     */
    public static boolean isLinkAdBannerEnableClick(AdInsideVideoItem adInsideVideoItem) {
        // isLinkAdInfoValid has already checked that linkInfo is non-null, so reading
        // enableFullBannerClick here cannot hit a null.
        return isLinkAdInfoValid(adInsideVideoItem) && adInsideVideoItem.linkInfo.enableFullBannerClick;
    }

    /**
     * Builds one QAdMidInfo per anchor of adType 3 that has a point item, keeping input order.
     * Returns null for a null or empty input, but an empty list when no anchor qualifies, so
     * callers meet both results.
     */
    public static List<QAdMidInfo> getMidAnchorInfo(ArrayList<AdAnchorItem> anchorItem) {
        if (Utils.isEmpty(anchorItem)) {
            return null;
        }

        ArrayList<QAdMidInfo> list = new ArrayList<QAdMidInfo>();
        for (AdAnchorItem item : anchorItem) {
            // 只处理adType为3的锚点
            if (item.adType != 3) {
                continue;
            }
            AdAnchorPointItem pointItem = item.pointItem;
            if (null != pointItem) {
                // The trigger time is BEGIN_GAP after the range start, clamped to the range end by
                // calculateBeginTime.
                int beginTime = calculateBeginTime(pointItem.rangeBegin, pointItem.rangeEnd);
                list.add(new QAdMidInfo(item.pointItem.anchorId, beginTime));
            }
        }

        return list;
    }

    /**
     * 计算AnchorBeginTime
     */
    private static int calculateBeginTime(int rangeBegin, int rangeEnd) {
        // A range from 10000 to 60000 gives 15000; a range from 10000 to 12000 gives 12000,
        // because the 5000 gap would pass the range end.
        return Math.min(rangeBegin + BEGIN_GAP, rangeEnd);
    }

    /**
     * Validity here is only a non-empty URL; the same holds for isVideoItemValid below.
     */
    private static boolean isImageItemValid(AdcPoster posterItem) {
        return posterItem != null
                && !TextUtils.isEmpty(posterItem.imageUrl);
    }

    private static boolean isVideoItemValid(AdVideoItem videoItem) {
        return videoItem != null
                && !TextUtils.isEmpty(videoItem.url);
    }

    /**
     * 当前广告片或者图片是否有效
     */
    public static boolean isVideoOrImageItemValid(AdInsideVideoItem adItem, boolean isPlayVideo) {
        // Checks only the material selected by isPlayVideo, whereas the private overload below
        // accepts either a valid video or a valid image.
        return adItem != null
                && (isPlayVideo ? isVideoItemValid(adItem.videoItem) : isImageItemValid(adItem.posterItem));
    }

    /**
     * 当前广告片或图片任一有效
     */
    private static boolean isVideoOrImageItemValid(AdInsideVideoItem adItem) {
        return adItem != null
                && (isVideoItemValid(adItem.videoItem) || isImageItemValid(adItem.posterItem));
    }

    /**
     * Items failing this check get an empty QADCoreActionInfo from makeCoreAction.
     */
    private static boolean isAdInsideVideoItemInvalid(AdInsideVideoItem insideVideoItem) {
        return insideVideoItem == null || insideVideoItem.orderItem == null
                || insideVideoItem.orderItem.adAction == null;
    }

    private static boolean isNeedParse(@NonNull AdAction selectAdAction) {
        // parseType 1 on the action item means the action needs parsing; a missing action item
        // means it does not.
        return selectAdAction.actionItem != null && selectAdAction.actionItem.parseType == 1;
    }

    private static boolean isNeedShowDialogWhenNeedParse(@NonNull AdAction selectAdAction, int location,
                                                         int actionType) {
        // Returns true whenever no parse is needed; when one is, location 5 or an action-button
        // type turns the dialog off.
        if (!isNeedParse(selectAdAction)) {
            return true;
        } else {
            return !isSpecialButton(location, actionType);
        }
    }

    private static boolean isSpecialButton(int location, int actionType) {
        return location == 5
            || isActionButton(actionType);
    }

    /**
     * Also used by isSpecialButton, where makeCoreAction passes its reportActionType as
     * actionType.
     */
    public static boolean isActionButton(int actionType) {
        return actionType == 1025
                || actionType == 1026
                || actionType == 1021;
    }

    private static AdReport getAdEffectReport(@NonNull AdAction selectAdAction) {
        return selectAdAction.actionReport != null ? selectAdAction.actionReport.effectReport : null;
    }

    private static AdAction getSelectAdAction(@NonNull AdInsideVideoItem adInsideVideoItem, AdAction adAction) {
        // An explicit adAction from the caller overrides the order's own action; callers have
        // already ensured orderItem is non-null.
        return adAction == null ? adInsideVideoItem.orderItem.adAction : adAction;
    }

    private static String getClickId(AdInsideVideoItem adItem) {
        // The click id always comes from the order's own action report, even when makeCoreAction
        // was handed a different action.
        return adItem != null && adItem.orderItem != null
                && adItem.orderItem.adAction != null
                && adItem.orderItem.adAction.actionReport != null
                && adItem.orderItem.adAction.actionReport.clickReport != null ?
                adItem.orderItem.adAction.actionReport.clickReport.headerInfo : "";
    }

    private static AdLandingPageRewardInfo generateLandingPageRewardInfo(AdInsideRewardInfo rewardInfo) {
        // Copies the reward fields with useReward forced on: unLockDuration becomes totalTime,
        // lockTips the long text template and unLockTips the short text.
        if (rewardInfo == null) {
            return null;
        }
        AdLandingPageRewardInfo.Builder builder = new AdLandingPageRewardInfo.Builder();
        builder.useReward(true);
        builder.totalTime(rewardInfo.unLockDuration);
        builder.longTextTemplate(rewardInfo.lockTips);
        builder.shortText(rewardInfo.unLockTips);
        builder.receivedTips(rewardInfo.receivedTips);
        builder.closeDialogTipsWithLock(rewardInfo.closeDialogTipsWithLock);
        builder.penetrateInfo(rewardInfo.penetrateInfo);
        return new AdLandingPageRewardInfo(builder);
    }

    /**
     * Builds the action info a click hands to the action layer. The selected action, adAction when
     * given and the order's action otherwise, supplies the action item, type, page types, parse
     * flag and effect report, while ids, ad type, share and max-view data come from the item. from
     * also serves as the location when deciding isNeedShowDialogWhenNeedParse. Items without an
     * order or action get a fresh QADCoreActionInfo with no fields set.
     */
    public static QADCoreActionInfo makeCoreAction(AdInsideVideoItem adInsideVideoItem, String requestId,
                                                   AdAction adAction, int from, int reportActionType,
                                                   VideoReportInfo vrReportInfo, boolean skipRewardInfo) {
        QADCoreActionInfo coreActionInfo = new QADCoreActionInfo();
        if (isAdInsideVideoItemInvalid(adInsideVideoItem)) {
            return coreActionInfo;
        }
        AdAction selectAdAction = getSelectAdAction(adInsideVideoItem, adAction);
        coreActionInfo.adActionItem = selectAdAction.actionItem;
        coreActionInfo.eAdActionType = selectAdAction.actionType;
        coreActionInfo.pageType = selectAdAction.pageType;
        coreActionInfo.autoPageType = selectAdAction.autoOpenPageType;
        coreActionInfo.isAutoOpenPage = selectAdAction.isAutoOpenPage;
        coreActionInfo.adHalfPageItem = selectAdAction.adHalfPageItem;
        coreActionInfo.adShareItem = adInsideVideoItem.shareItem;
        coreActionInfo.adType = adInsideVideoItem.orderItem.adType;
        coreActionInfo.oid = adInsideVideoItem.orderItem.orderId;
        // adid repeats the order id instead of extraReportItem.adid, which getAdId reads.
        coreActionInfo.adid = coreActionInfo.oid;
        coreActionInfo.requestId = requestId;
        coreActionInfo.isNeedParse = isNeedParse(selectAdAction);
        coreActionInfo.effectReport = getAdEffectReport(selectAdAction);
        coreActionInfo.from = from;
        // These two flags are set to true for every inside-video action built here.
        coreActionInfo.useOpenFailedAction = true;
        coreActionInfo.isAutoSilentDownload = true;
        coreActionInfo.isNeedShowDialogWhenNeedParse = isNeedShowDialogWhenNeedParse(selectAdAction, from,
                reportActionType);
        coreActionInfo.reportActionType = reportActionType;
        coreActionInfo.vrReportInfo = vrReportInfo;
        if (adInsideVideoItem.extraReportItem != null) {
            coreActionInfo.soid = adInsideVideoItem.extraReportItem.soid;
        }
        if (adInsideVideoItem.orderItem.adExperiment != null) {
            coreActionInfo.adExperimentMap = adInsideVideoItem.orderItem.adExperiment;
        }
        if (adInsideVideoItem.orderItem.positionItem != null) {
            coreActionInfo.adPos = adInsideVideoItem.orderItem.positionItem.adSpace;
        }
        coreActionInfo.maxViewItem = adInsideVideoItem.maxViewItem;
        // Reward info is attached only for landing-page browse reward orders, and skipRewardInfo
        // lets a caller leave it out even for such an order.
        if (isLandPageBrowseRewardAd(adInsideVideoItem.orderItem) && !skipRewardInfo) {
            coreActionInfo.adLandingPageRewardInfo =
                    generateLandingPageRewardInfo(adInsideVideoItem.orderItem.rewardInfo);
        }
        coreActionInfo.clickId = getClickId(adInsideVideoItem);
        return coreActionInfo;
    }

    /**
     * Returns null only for a null item. The first click maps to click type 1 and any later one to
     * 2, and the request id is encrypted by QADAdxEncryDataUtils before the report factory
     * receives it.
     */
    public static QAdReportBaseInfo makeInsidePlayClickReportInfo(AdInsideVideoItem adInsideVideoItem,
                                                                  String requestId,
                                                                  QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                                                  boolean isFirstClickType, int reportActionType,
                                                                  Map<String, String> extraParams) {
        if (adInsideVideoItem == null) {
            return null;
        }
        int clickType = isFirstClickType ? 1 : 2;
        String encryptedData = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        return QAdStandardClickReportInfo.createClickReportInfo(adInsideVideoItem.orderItem, reportActionType,
                clickType, clickExtraInfo, encryptedData, extraParams);
    }

    public static int getLandscapeVideoDelayBigShow() {
        // Reads the delay from the submarine UI style config; a missing key or any value that is
        // not an Integer, such as a Long or String, yields the 5000 default. The getters below
        // follow the same pattern with their own defaults.
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("landscape_video_delay_big_show");
        int delay = value instanceof Integer ? (Integer) value : 5000;
        QAdLog.d(TAG, "getLandscapeVideoDelayBigShow :" + delay);
        return delay;
    }

    public static int getLandscapeVideoDelayHighLight() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("landscape_video_delay_high_light");
        int delay = value instanceof Integer ? (Integer) value : 3000;
        QAdLog.d(TAG, "getLandscapeVideoDelayHighLight :" + delay);
        return delay;
    }

    public static int getLandscapeVideoDelayRewardShow() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("landscape_video_delay_reward_show");
        int delay = value instanceof Integer ? (Integer) value : 7000;
        QAdLog.d(TAG, "getLandscapeVideoDelayRewardShow :" + delay);
        return delay;
    }

    public static int getPortraitVideoDelayHighLight() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("portrait_video_delay_high_light");
        return value instanceof Integer ? (Integer) value : 5000;
    }

    public static int getPortraitVideoDelayRewardShow() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("portrait_video_delay_reward_show");
        return value instanceof Integer ? (Integer) value : 7000;
    }

    public static int getPortraitImageDelayHighLight() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("portrait_image_delay_high_light");
        return value instanceof Integer ? (Integer) value : 3000;
    }

    public static int getPortraitImageDelayRewardShow() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("portrait_image_delay_reward_show");
        return value instanceof Integer ? (Integer) value : 5000;
    }

    public static int getPortraitDelayHighLight(AdInsideVideoItem insideVideoItem) {
        // A null item is treated as the image type and gets the image delay; every non-image
        // videoAdType uses the video delay. getPortraitDelayRewardShow below decides the same way.
        int videoType = EAdInsideVideoAdType.EAdInsideVideoAdTypeImage.value();
        if (insideVideoItem != null) {
            videoType = insideVideoItem.videoAdType;
        }

        int showTime = 0;
        if (videoType == EAdInsideVideoAdType.EAdInsideVideoAdTypeImage.value()) {
            showTime = getPortraitImageDelayHighLight();
        } else {
            showTime = getPortraitVideoDelayHighLight();
        }
        QAdLog.i(TAG, "getPortraitDelayHighLight,type:" + videoType + ",time:" + showTime);
        return showTime;
    }

    public static int getPortraitDelayRewardShow(AdInsideVideoItem insideVideoItem) {
        int videoType = EAdInsideVideoAdType.EAdInsideVideoAdTypeImage.value();
        if (insideVideoItem != null) {
            videoType = insideVideoItem.videoAdType;
        }

        int showTime = 0;
        if (videoType == EAdInsideVideoAdType.EAdInsideVideoAdTypeImage.value()) {
            showTime = getPortraitImageDelayRewardShow();
        } else {
            showTime = getPortraitVideoDelayRewardShow();
        }
        QAdLog.i(TAG, "getPortraitDelayRewardShow,type:" + videoType + ",time:" + showTime);
        return showTime;
    }

    /**
     * Uses integer division, so height / width is at least 1 exactly when height is at least
     * width: 1080x1920 gives 1 and counts as portrait, 1920x1080 gives 0, and a square video also
     * counts. A zero or negative width never counts.
     */
    public static boolean isPortraitVideoItem(AdInsideVideoItem adInsideVideoItem) {
        if (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) {
            return false;
        }

        AdVideoItem videoItem = adInsideVideoItem.videoItem;
        int width = videoItem.width;
        int height = videoItem.height;
        return width > 0 && (height / width) >= 1;
    }

    public static boolean isAutoOpenHalfLandPage(AdInsideVideoItem insideVideoItem) {
        // pageType 3 or 4 on the order's action; any other page type or a missing action gives
        // false.
        return insideVideoItem != null && insideVideoItem.orderItem != null
                && insideVideoItem.orderItem.adAction != null
                && (insideVideoItem.orderItem.adAction.pageType == 3
                || insideVideoItem.orderItem.adAction.pageType == 4);
    }

    /**
     * 是否为京东智能跳转
     */
    public static boolean isJdIntelligentJump(@NonNull AdActionItem adActionItem) {
        // Requires an open-app item and a non-empty "__ISINSTALL__" entry in the H5 URL item's
        // append params.
        return adActionItem.adH5UrlItem != null && adActionItem.adH5UrlItem.dstLinkUrlAppendParams != null
                && adActionItem.adOpenApp != null &&
                !TextUtils.isEmpty(adActionItem.adH5UrlItem.dstLinkUrlAppendParams.get("__ISINSTALL__"));
    }

    /**
     * 是否能展示广告主信息
     * 1、符合大屏或全屏的逻辑
     * 2、广告主信息信息有一项缺失就不展示
     *
     * @param insideVideoItem 透传的当前点击广告信息
     * @param view            当前的播放view
     * @param videoAdUIListener 广告UI交互监听
     * @return 广告主信息的展示样式
     */
    @QAdAdvertiserView.AdvertiserViewStyle
    public static int canShowAdvertiserView(@NonNull AdInsideVideoItem insideVideoItem,
                                            @NonNull QAdBaseVideoView view,
                                            @Nullable final PlayerAdUIBase.VideoAdUIListener videoAdUIListener) {
        // The style is chosen in two steps, the second overriding the first. A portrait episode or
        // breakable player with landscape material gives 3 when not full screen and 1 in full
        // screen. A non-portrait episode with portrait material gives 1 when not full screen and 2
        // in full screen. A portrait episode with portrait material matches neither and stays 0,
        // and incomplete advertiser info resets any style to 0.
        boolean isPortraitVideoItemSource = isPortraitVideoItem(insideVideoItem);
        boolean isPortraitEpisode = view.isPortraitEpisode();
        boolean isFullScreen = view.isFullScreen();
        boolean isCanBroken = videoAdUIListener != null && videoAdUIListener.isCanBroken();
        QAdLog.d(TAG, "canShowAdvertiserView: mIsPortraitEpisode=" + isPortraitEpisode
                + ", isPortraitVideoItem=" + isPortraitVideoItemSource
                + ", isCanBroken=" + isCanBroken
                + ", isFullScreen=" + isFullScreen
                + ", width=" + view.getWidth()
                + ", height=" + view.getHeight());

        @QAdAdvertiserView.AdvertiserViewStyle int style = 0;
        if ((isPortraitEpisode || isCanBroken) && !isPortraitVideoItemSource) {
            if (!isFullScreen) {
                style = 3;
            } else {
                style = 1;
            }
        }
        // 非竖版剧集，但广告素材是竖版的
        if (!isPortraitEpisode && isPortraitVideoItemSource) {
            if (!isFullScreen) {
                style = 1;
            } else {
                style = 2;
            }
        }
        // 广告主信息无效时不展示任何广告主信息
        if (!isAdvertiserInfoValid(insideVideoItem, style)) {
            style = 0;
        }
        return style;
    }

    /**
     * 该广告样式是否有效
     * @param insideVideoItem 视频信息
     * @param style 广告主样式
     * @return true,该样式可以被判定为有效
     */
    public static boolean isAdvertiserInfoValid(@Nullable AdInsideVideoItem insideVideoItem,
                                                int style) {
        // Style 0 or any value besides 1, 2 and 3 is invalid, so canShowAdvertiserView keeps 0;
        // otherwise icon URL, name and description must all be non-empty.
        if (insideVideoItem == null
                || insideVideoItem.videoPoster == null
                || insideVideoItem.videoPoster.advertiserInfo == null) {
            return false;
        }
        if (style != 3
                && style != 2
                && style != 1) {
            return false;
        }
        AdAdvertiserInfo info = insideVideoItem.videoPoster.advertiserInfo;
        return !TextUtils.isEmpty(info.advertiserIconUrl)
                && !TextUtils.isEmpty(info.advertiserName)
                && !TextUtils.isEmpty(info.advertiserDescription);
    }

    private static int getVideoCacheType(boolean isPreload, boolean isMaxView) {
        // Max-view ads use cache type 2 even when preloading; otherwise preload gives 1 and normal
        // play 0.
        if (isMaxView) {
            return 2;
        }
        if (isPreload) {
            return 1;
        }
        return 0;
    }

    public static boolean isPostFeedStyle(AdInsideVideoItem adInsideVideoItem) {
        // Sub-type 6 marks the post-feed style; a null item gives false.
        return adInsideVideoItem != null
                && adInsideVideoItem.adSubType == 6;
    }

    @Nullable
    public static ArrayList<String> getWatchedVids() {
        return PreVideoWatchedStorage.getInstance().getWatchedIds("VID");
    }

    public static boolean isPlaySameVid(String targetVid) {
        // Looks the target up in the VID list held by QAdRollRequestInfoStorage; a null list means
        // no match. isPlaySamePid does the same with the PID list.
        ArrayList<String> ids = QAdRollRequestInfoStorage.getInstance().getValidWatchId("VID");
        boolean isPlaySameVid = false;

        if (ids != null && ids.contains(targetVid)) {
            isPlaySameVid = true;
        }
        return isPlaySameVid;
    }

    public static boolean isPlaySamePid(String targetPid) {
        ArrayList<String> ids = QAdRollRequestInfoStorage.getInstance().getValidWatchId("PID");
        boolean isPlaySamePid = false;

        if (ids != null && ids.contains(targetPid)) {
            isPlaySamePid = true;
        }
        return isPlaySamePid;
    }

    public static boolean isVip(AdInsideVideoRequest request) {
        // adVipState 2 always counts as VIP. State 3 counts only when the request also has page
        // info with adPlayMode 3, offline info with offlineVideoType 3 and requestAdType 1; any
        // other state is not VIP.
        if (request != null) {
            if (request.adVipState == 2) {
                return true;
            } else if (request.adVipState == 3) {
                return request.adOfflineInfo != null
                        && request.adPageInfo != null
                        && request.adPageInfo.adPlayMode == 3
                        && request.adOfflineInfo.offlineVideoType == 3
                        && request.requestAdType == 1;
            }
        }
        return false;
    }

    public static void printRequest(AdInsideVideoRequest originRequest) {
        // Logs only in debug builds; the scalar fields are written directly and the nested
        // free-flow and page info are serialized with Gson.
        if (originRequest != null && QADUtilsConfig.isDebug()) {
            StringBuilder result = new StringBuilder("pre ad request = {");
            Gson gson = new Gson();
            result.append("requestAdType:").append(originRequest.requestAdType).append(",");
            result.append("adVipState:").append(originRequest.adVipState).append(",");
            if (originRequest.freeFlowItem != null) {
                result.append("freeFlowItem:").append(gson.toJson(originRequest.freeFlowItem)).append(",");
            }
            if (originRequest.adPageInfo != null) {
                result.append("adPageInfo:").append(gson.toJson(originRequest.adPageInfo));
            }
            result.append("}");
            QAdLog.d(TAG, result.toString());
        }
    }

    public static boolean isLandPageBrowseRewardAd(AdOrderItem orderItem) {
        // rewardType 1 on the order's reward info marks a landing-page browse reward ad; this
        // drives view switching, reward info in makeCoreAction and detail view type 2.
        return orderItem != null && orderItem.rewardInfo != null
                && orderItem.rewardInfo.rewardType == 1;
    }

    public static boolean isMiniGame(AdOrderItem orderItem) {
        return orderItem != null && orderItem.adAction != null
                && orderItem.adAction.actionType == 104;
    }

    /**
     * Needs action type 102 plus an open-mini-program item with a non-empty URL and app name,
     * whereas isMiniGame checks only type 104.
     */
    public static boolean isMiniProgram(AdOrderItem orderItem) {
        return orderItem != null && orderItem.adAction != null
                && orderItem.adAction.actionType == 102
                && orderItem.adAction.actionItem != null
                && orderItem.adAction.actionItem.adOpenMiniProgram != null
                && orderItem.adAction.actionItem.adOpenMiniProgram.urlItem != null
                && !TextUtils.isEmpty(orderItem.adAction.actionItem.adOpenMiniProgram.urlItem.url)
                && !TextUtils.isEmpty(orderItem.adAction.actionItem.adOpenMiniProgram.appName);
    }

    public static String getOrderAdType(List<AdVideoItemWrapper> wrappers, int index) {
        // Returns the order's adType as a decimal string, or an empty string when the wrapper,
        // item or order is missing.
        AdVideoItemWrapper wrapper = Utils.get(wrappers, index);
        if (wrapper != null && wrapper.adItem != null && wrapper.adItem.orderItem != null) {
            return String.valueOf(wrapper.adItem.orderItem.adType);
        }
        return "";
    }

    public static boolean isWarnerVideo(AdInsideVideoItem videoItem) {
        return getAdSubType(videoItem) == 1;
    }

    public static boolean isTrueView(AdInsideVideoItem videoItem) {
        // True for sub-type 4 regardless of the poster, or for a sub-type that uses skip duration
        // (0, 7, 10, 11 or 12) whose poster has a positive skipAdDuration.
        if (videoItem != null) {
            if ((useSkipDuration(videoItem.adSubType)
                    && videoItem.videoPoster != null && videoItem.videoPoster.skipAdDuration > 0)
                    || videoItem.adSubType == 4) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAlwaysShowDetailView(AdInsideVideoItem videoItem) {
        // Delegates entirely to isSubmarineForPortraitOptimize, so it needs sub-type 11 and the
        // portrait switch in config.
        boolean isAlwaysShow = isSubmarineForPortraitOptimize(videoItem);
        QAdLog.d(TAG, "isAlwaysShowDetailView :" + isAlwaysShow);
        return isAlwaysShow;
    }

    public static boolean useSkipDuration(AdInsideVideoItem videoItem) {
        return videoItem != null && useSkipDuration(videoItem.adSubType);
    }

    public static boolean useSkipDuration(int type) {
        // Sub-type 0 and every submarine sub-type read the poster's skip duration.
        return type == 0 || isSubmarineStyle(type);
    }

    public static boolean isUseOptimizeStyleForLandscape() {
        // Only a Boolean true enables the switch; a missing key or a string value leaves it off.
        // isUseOptimizeStyleForPortrait reads its own key the same way.
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("submarine_landscape_optimize");
        return Boolean.TRUE.equals(value);
    }

    public static boolean isSubmarineForLandscapeOptimize(AdInsideVideoItem videoItem) {
        // Needs sub-type 7 and the landscape switch; the result is logged on each call.
        boolean isOptimize = videoItem != null && videoItem.adSubType == 7
                && isUseOptimizeStyleForLandscape();
        QAdLog.d(TAG, "isSubmarineForLandscapeOptimize :" + isOptimize);
        return isOptimize;
    }

    public static boolean isVibrateInfoValid(@Nullable AdInsideVideoItem videoItem) {
        // Needs a non-empty vibrateInfos collection, not just a present vibrateInfo.
        return videoItem != null && videoItem.vibrateInfo != null && !AdCoreUtils.isEmpty(videoItem.vibrateInfo.vibrateInfos);
    }

    public static boolean isSubmarineForPortraitOptimize(AdInsideVideoItem videoItem) {
        // Needs sub-type 11 and the portrait switch; the result is logged on each call.
        boolean isOptimize = videoItem != null && videoItem.adSubType == 11
                && isUseOptimizeStyleForPortrait();
        QAdLog.d(TAG, "isSubmarineForPortraitOptimize :" + isOptimize);
        return isOptimize;
    }

    public static boolean isPortraitMode(AdInsideVideoItem videoItem, ViewGroup playerView) {
        // Reads videoItem without a null check. All four conditions must hold, including that the
        // player view is a QAdSubmarineVideoView.
        return videoItem.adSubType == 11
                && videoItem.bannerType == BANNER_TYPE_PORTRAIT_MODE
                && isLinkAdInfoValid(videoItem)
                && playerView instanceof QAdSubmarineVideoView;
    }

    public static boolean isUseOptimizeStyleForPortrait() {
        Object value = QAdInsideVideoConfig.sSubmarineVideoUIStyleConfig.get().get("submarine_portrait_optimize");
        return Boolean.TRUE.equals(value);
    }

    public static boolean isSubmarineStyle(AdInsideVideoItem videoItem) {
        return videoItem != null && isSubmarineStyle(videoItem.adSubType);
    }

    public static boolean isSubmarineStyle(int type) {
        // Sub-types 7, 10, 11 and 12 form the submarine set; the landscape and portrait optimize
        // checks each narrow it to a single sub-type, 7 or 11.
        return type == 7
                || type == 10
                || type == 12
                || type == 11;
    }

    public static boolean isMultiTrueView(@Nullable AdInsideVideoItem insideVideoItem) {
        // Any submarine sub-type, or sub-type 0 whose poster has countDownViewType 1.
        if (insideVideoItem == null) {
            return false;
        }
        if (isSubmarineStyle(insideVideoItem) || isQQLiveMultiTrueView(insideVideoItem)) {
            return true;
        }
        return false;
    }

    public static boolean isQQLiveMultiTrueView(@Nullable AdInsideVideoItem insideVideoItem) {
        return insideVideoItem != null
                && insideVideoItem.adSubType == 0
                && insideVideoItem.videoPoster != null
                && insideVideoItem.videoPoster.countDownViewType == 1;
    }

    public static boolean isOralBroadcastAd(AdInsideVideoItem insideVideoItem) {
        // Order adType 5; a missing order gives false.
        return insideVideoItem != null && insideVideoItem.orderItem != null
                && 5 == insideVideoItem.orderItem.adType;
    }

    public static int getDetailViewType(@NonNull AdInsideVideoItem adInsideVideoItem,
                                        @NonNull AdInsideVideoItem pairAdVideoItem) {
        int detailViewType;
        // The first match wins: portrait-optimized submarine gives 4, then a pair item with
        // sub-type 9 gives 3, then a reward browse order gives 2, else 1. A reward ad with
        // sub-type 11 and the portrait switch on therefore gets 4.
        if (QADInsideDataHelper.isSubmarineForPortraitOptimize(adInsideVideoItem)) {
            detailViewType = 4;
        } else if (pairAdVideoItem.adSubType == 9) {
            detailViewType = 3;
        } else if (QADInsideDataHelper.isLandPageBrowseRewardAd(adInsideVideoItem.orderItem)) {
            detailViewType = 2;
        } else {
            detailViewType = 1;
        }
        return detailViewType;
    }

    public static boolean isPasterAd(int adType) {
        // Ad types 1, 3 and 4 count as paster ads; needReportFinalDp3 below accepts only type 1 of
        // these.
        return adType == 1
                || adType == 3
                || adType == 4;
    }

    public static boolean needReportFinalDp3(int adType) {
        return adType == 1;
    }

    public static boolean skipDurationValid(@Nullable AdInsideVideoPoster videoPoster) {
        // Logs the reason before returning false for a null poster or a non-positive
        // skipAdDuration.
        if (videoPoster == null) {
            QAdLog.i(TAG, "skipDurationValid: videoPoster is null");
            return false;
        }
        if (videoPoster.skipAdDuration <= 0) {
            QAdLog.i(TAG, "skipDurationValid: skipAdDuration is invalid = " + videoPoster.skipAdDuration);
            return false;
        }
        return true;
    }

    public static int convertErrorType(boolean isCached , int errorType) {
        // Only errorType 1 is mapped, to 2 for cached playback and 1 for uncached playback; any
        // other errorType becomes 0 in both cases.
        if (isCached) {
            if (errorType == 1) {
                return 2;
            }
        } else {
            if (errorType == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Fills the given JCE struct from bytes and returns that same instance, reading strings as
     * UTF-8. Returns null only when data or obj is null. On a read failure the exception is
     * logged; debug builds rethrow it, while other builds still return obj holding whatever fields
     * were read before the failure.
     */
    public static <T extends JceStruct> T bytesToJce(byte[] data, T obj) {
        T resultObj = null;
        if (data != null && obj != null) {
            try {
                JceInputStream jis = new JceInputStream(data);
                jis.setServerEncoding("UTF-8");
                obj.readFrom(jis);
            } catch (Exception ex) {
                QAdLog.e(TAG, ex);
                if (QADUtilsConfig.isDebug()) {
                    throw ex;
                }
            }
            resultObj = obj;
        }
        return resultObj;
    }
}
