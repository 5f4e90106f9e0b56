/*
 * Decides which dynamic-rendering module, if any, an ad feed item uses, and converts a
 * submarine-immersive feed ad into a RewardedAdData for the reward module. The style checks build
 * on one another: useDynamicView requires a dynamic item with a non-null style,
 * useVideoSearchStyle adds a horizontal or vertical video-search style plus the config switch, and
 * isFeedRewardStyle adds the feed-reward style. convertRewardedAdData unpacks the immersive poster
 * from the item's data and fills the result in four steps: video and mask info, reward order
 * texts, poster image, then fixed dynamic fields. Throughout, getString and getLong turn null
 * strings and Longs into "" and 0.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils;

import android.text.TextUtils;

import com.tencent.ams.xsad.rewarded.RewardedAdData;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDynamicStyle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadutils.QAdActionButtonUtil;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.qadutils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdDynamicDataHelper {
    /**
     * Fallback of -1 used when reading the item size extras, and as rewardType when the item
     * carries no reward order info.
     */
    private static final int DEFAULT_VALUE = -1;
    /**
     * Definition passed to both video cache lookups and stored as "definition" in the video
     * params, so the cache name and the params describe the same definition.
     */
    private static final String DEFN = "hd";


    /**
     * qad广点config读配置：是否走新的动态化sdk search样式渲染方案
     *
     * @return -
     */
    private static boolean enableDynamicVideoSearch() {
        // A missing feed config yields false, so the video-search style stays off unless the
        // config turns it on.
        final QAdFeedAdConfig qAdFeedAdConfig =
                QAdCommonConfigManager.shareInstance().getFeedAdConfig();
        if (qAdFeedAdConfig != null) {
            return qAdFeedAdConfig.enableDynamicVideoSearchView;
        }
        return false;
    }

    private static String getActionButtonTitle(final AdFeedInfo order,
                                               final AdActionButton actionButton) {
        // With no title pair there is nothing to choose from, and callers store the empty result
        // directly.
        if (actionButton.action_title == null) {
            return "";
        }
        // The second title is chosen when the action is a download ad whose package is reported
        // installed, or when QAdActionButtonUtil.isOpenWxAppInstall is true; otherwise the first
        // title is used.
        final Map<AdActionField, QAdActionWrapper> uNData = QAdUNDataHelper.convertResponse(order);
        final QAdActionWrapper adActionWrapper =
                uNData.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        final AdDownloadAction adDownloadAction =
                QAdActionButtonUtil.getAdDownloadAction(adActionWrapper);
        // The null check on adDownloadAction comes before package_name is read, and isAppInstall
        // is only called for download ads.
        boolean isAppInstalled = QAdActionButtonUtil.isDownloadAd(adActionWrapper)
                && adDownloadAction != null && Utils.isAppInstall(QADUtilsConfig.getAppContext(),
                adDownloadAction.package_name, QAdActionButtonUtil.getOpenUrl(adActionWrapper));
        final boolean isInstallOpenAd = isAppInstalled
                || QAdActionButtonUtil.isOpenWxAppInstall(adActionWrapper);
        final String actionButtonTitle = isInstallOpenAd ? actionButton.action_title.second_title
                : actionButton.action_title.first_title;
        return actionButtonTitle;
    }

    /**
     * Prefers the cache file name already found; when it is null or empty, falls back to the name
     * getVideoFileName gives for the same vid, DEFN and 3.
     */
    private static String getCachePath(final String cache, final String vid) {
        return !TextUtils.isEmpty(cache) ? cache
                : QAdVideoCache.getVideoFileName(vid, DEFN, 3);//返回标准路径
    }

    /**
     * 获取当前类型对应的动态化WholeId
     *
     * @param adFeedInfo
     * @return
     */
    public static String getDynamicModuleId(final AdFeedInfo adFeedInfo) {
        // Both checks compare the same style field against different values, so at most one
        // matches; an empty id means neither dynamic module applies.
        String moduleId = "";
        if (QAdDynamicDataHelper.useVideoSearchStyle(adFeedInfo)) {
            moduleId = "pdd-wormhole";
        }
        if (QAdDynamicDataHelper.isFeedRewardStyle(adFeedInfo)) {
            moduleId = "reward-wormhole";
        }
        return moduleId;
    }

    private static long getLong(final Long value) {
        // Unboxes the value, mapping null to 0 so callers can cast without a null check.
        return value == null ? 0 : value;
    }

    /**
     * 获取关联参数
     *
     * @param adFeedInfo
     * @return
     */
    public static String getPenetrateInfo(final AdFeedInfo adFeedInfo) {
        // Each level is checked in turn, and "" is returned when the item, its reward order info
        // or the penetrate string is missing.
        if (adFeedInfo != null && adFeedInfo.ad_reward_order_info != null
                && adFeedInfo.ad_reward_order_info.penetrate_info != null) {
            return adFeedInfo.ad_reward_order_info.penetrate_info;
        }
        return "";
    }

    /**
     * 是否是feed流任务中心样式
     *
     * @param adFeedInfo
     * @return
     */
    public static boolean isFeedRewardStyle(final AdFeedInfo adFeedInfo) {
        // useDynamicView is evaluated first, which guarantees ad_dynamic_item is non-null before
        // its style is compared.
        return useDynamicView(adFeedInfo) && adFeedInfo.ad_dynamic_item.ad_dynamic_style
                == AdDynamicStyle.AD_DYNAMIC_STYLE_FEED_REWARD;
    }

    private static boolean isVideoSearchStyle(final AdDynamicStyle realAdDynamicStyle) {
        // 支持横向和纵向videoSearch模板
        return realAdDynamicStyle == AdDynamicStyle.AD_DYNAMIC_STYLE_VIDEO_SEARCH_HORIZONTAL
                || realAdDynamicStyle == AdDynamicStyle.AD_DYNAMIC_STYLE_VIDEO_SEARCH_VERTICAL;
    }

    /**
     * 解析dynamic信息
     *
     * @param adFeedInfo
     * @param isRewarded
     * @param rewardedAdData
     */
    private static void parseDynamicInfo(final AdFeedInfo adFeedInfo, final boolean isRewarded,
                                         final RewardedAdData rewardedAdData) {
        // Runs last in the conversion, and the module id is fixed to the reward module whatever
        // the item's style; extra stays null without a dynamic item, and rewardType is -1 without
        // reward order info and 0 otherwise.
        rewardedAdData.moduleId = "reward-wormhole";
        rewardedAdData.extra =
                adFeedInfo.ad_dynamic_item != null ? adFeedInfo.ad_dynamic_item.extra : null;
        rewardedAdData.displayType = 0;
        rewardedAdData.rewardType =
                adFeedInfo.ad_reward_order_info == null ? DEFAULT_VALUE : 0; //rewardType
        rewardedAdData.isRewarded = isRewarded;
    }

    /**
     * 解析广告poster数据
     *
     * @param rewardedAdData 中间层outer实体
     * @param adImmersivePoster 广告实体
     */
    private static void parsePosterInfo(final RewardedAdData rewardedAdData,
                                        final AdImmersivePoster adImmersivePoster) {
        // posterUrl keeps its default when the poster is absent.
        if (adImmersivePoster.poster != null) {
            rewardedAdData.posterUrl = getString(adImmersivePoster.poster.image_url);
        }
    }

    /**
     * 解析转化信息
     *
     * @param adFeedInfo
     * @param rewardedAdData
     */
    private static void parseRewardOrderInfo(final AdFeedInfo adFeedInfo,
                                             final RewardedAdData rewardedAdData) {
        // Without reward order info every field here keeps its default; videoParamsMap must
        // already exist, as convertRewardedAdData creates it before this step.
        if (adFeedInfo.ad_reward_order_info != null) {
            rewardedAdData.closeDialogMessage = getString(
                    adFeedInfo.ad_reward_order_info.close_dialog_tips_with_lock); //锁定Dialog文本
            // Duration in seconds, narrowed from long to int by the cast.
            rewardedAdData.unlockDuration = (int) getLong(
                    adFeedInfo.ad_reward_order_info.unLock_duration); //单位秒
            rewardedAdData.unlockCountdownRunning = getString(
                    adFeedInfo.ad_reward_order_info.lock_tips); // 锁定倒计时
            rewardedAdData.unlockCountDownFinish = getString(
                    adFeedInfo.ad_reward_order_info.received_tips); // 领取成功
            rewardedAdData.videoParamsMap.put("penetrate_info",
                getString(adFeedInfo.ad_reward_order_info.penetrate_info));
        }
    }

    /**
     * 处理视频数据
     *
     * @param adFeedInfo
     * @param adCardExtraData qad extraData
     * @param rewardedAdData 中间层outer实体
     * @param adImmersivePoster 电梯屏视频
     */
    private static void parseVideoInfo(final AdFeedInfo adFeedInfo,
                                       final QAdCardExtraData adCardExtraData,
                                       final RewardedAdData rewardedAdData,
                                       final AdImmersivePoster adImmersivePoster) {
        // Without video info the whole block is skipped, so size, url, order, orientation, video
        // params and mask action fields all stay unset.
        if (adImmersivePoster.video_info != null) {
            // play_duration is null-checked before getLong, so a missing duration gives 0.
            rewardedAdData.videoDuration =
                    adImmersivePoster.video_info.play_duration != null ? (int) getLong(
                            adImmersivePoster.video_info.play_duration) : 0; //秒
            // adCardExtraData is read directly here, so callers pass a non-null instance when the
            // poster has video info; the size is copied only if both extras are Integers.
            final Object itemHeight = adCardExtraData.getExtra(
                    "ItemHeight", DEFAULT_VALUE);
            final Object itemWidth = adCardExtraData.getExtra(
                    "ItemWidth", DEFAULT_VALUE);
            if (itemHeight instanceof Integer && itemWidth instanceof Integer) {
                rewardedAdData.videoHeight = (Integer) itemHeight; //ITEM高度
                rewardedAdData.videoWidth = (Integer) itemWidth; // ITEM宽度
            }
            rewardedAdData.order = adFeedInfo;
            rewardedAdData.videoUrl = getString(adImmersivePoster.video_info.video_url);
            // A null Boolean counts as landscape (false).
            rewardedAdData.isPortraitType = adImmersivePoster.video_info.is_vertical_stream != null
                    && adImmersivePoster.video_info.is_vertical_stream;
            rewardedAdData.hostOrientation = 2;

            rewardedAdData.videoParamsMap.put("vid",
                    getString(adImmersivePoster.video_info.vid));
            rewardedAdData.videoParamsMap.put("definition", DEFN);
            rewardedAdData.videoParamsMap.put("duration",
                    getLong(adImmersivePoster.video_info.play_duration));
            rewardedAdData.videoParamsMap.put("fileSize",
                    getLong(adImmersivePoster.video_info.file_size));
            // Looked up with the same vid, DEFN and 3 as the getCachePath fallback. For example,
            // an empty result gives cachePath from getVideoFileName and isCache false, while a
            // non-empty name is used as is and gives isCache true.
            final String cache = QAdVideoCache.getCacheFileName(adImmersivePoster.video_info.vid,
                    DEFN, 3);
            rewardedAdData.videoParamsMap.put("cachePath",
                    getCachePath(cache, adImmersivePoster.video_info.vid));
            rewardedAdData.videoParamsMap.put("isCache", !TextUtils.isEmpty(cache));

            // Mask texts need mask_info; the button title and colours additionally need its
            // action_button.
            if (adImmersivePoster.mask_info != null) {
                rewardedAdData.actionIcon = getString(adImmersivePoster.mask_info.image_url);
                rewardedAdData.actionTitle = getString(adImmersivePoster.mask_info.title);
                rewardedAdData.actionSubTitle = getString(adImmersivePoster.mask_info.sub_title);
                if (adImmersivePoster.mask_info.action_button != null) {
                    rewardedAdData.actionButton = getActionButtonTitle(adFeedInfo,
                            adImmersivePoster.mask_info.action_button);
                    rewardedAdData.actionButtonBgColor = getString(
                            adImmersivePoster.mask_info.action_button.bg_color);
                    rewardedAdData.actionButtonTextColor = getString(
                            adImmersivePoster.mask_info.action_button.text_color);
                }
            }
        }
    }

    /**
     * 判断当前是不是走新的动态化方案
     *
     * @return -
     */
    public static boolean useDynamicView(final AdFeedInfo adFeedInfo) {
        // Only checks the data shape; no config switch is read here, unlike useVideoSearchStyle.
        return adFeedInfo != null && adFeedInfo.ad_dynamic_item != null
                && adFeedInfo.ad_dynamic_item.ad_dynamic_style != null;
    }

    /**
     * 判断是否走search动态化方案
     *
     * @param adFeedInfo
     * @return
     */
    public static boolean useVideoSearchStyle(final AdFeedInfo adFeedInfo) {
        // The config is read last, only once the item's style is a video-search style.
        return useDynamicView(adFeedInfo)
            && isVideoSearchStyle(adFeedInfo.ad_dynamic_item.ad_dynamic_style)
                && enableDynamicVideoSearch();
    }

    private static String getString(final String value) {
        return value == null ? "" : value;
    }

    /**
     * 转换奖励类信息
     *
     * @param adFeedInfo 广告实体
     * @param adCardExtraData
     * @param isRewarded 是否已奖励
     * @return
     */
    public static RewardedAdData convertRewardedAdData(final AdFeedInfo adFeedInfo,
                                                       final QAdCardExtraData adCardExtraData,
                                                       final boolean isRewarded) {
        // Returned unfilled (its videoParamsMap not created here) for a null item, any feed style
        // other than submarine-immersive, or data that does not parse into an immersive poster.
        final RewardedAdData rewardedAdData = new RewardedAdData();
        if (adFeedInfo == null
                || adFeedInfo.feed_style != AdFeedStyle.AD_FEED_STYLE_SUBMARINE_IMMERSIVE) {
            return rewardedAdData;
        }
        final AdImmersivePoster adImmersivePoster =
                PBParseUtils.parseAnyData(AdImmersivePoster.class, adFeedInfo.data);
        if (adImmersivePoster == null) {
            return rewardedAdData;
        }
        // Created before the parse steps because parseVideoInfo and parseRewardOrderInfo put
        // entries into it.
        rewardedAdData.videoParamsMap = new HashMap<>();

        // 解析视频数据
        parseVideoInfo(adFeedInfo, adCardExtraData, rewardedAdData, adImmersivePoster);

        // 解析转化信息
        parseRewardOrderInfo(adFeedInfo, rewardedAdData);

        //解析剩余信息
        parsePosterInfo(rewardedAdData, adImmersivePoster);

        //解析dynamic信息
        parseDynamicInfo(adFeedInfo, isRewarded, rewardedAdData);

        return rewardedAdData;
    }
}
