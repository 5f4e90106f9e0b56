/*
 * Null-safe reads of fields from the focus-ad protobuf messages AdFeedInfo and AdFocusPoster. Each
 * public getter checks the nested chain through a private isPB...Validate predicate and falls back
 * to "", 0, -1, null or false when a link is missing. The poster itself is parsed out of the
 * feed's Any data field, and the installed-app checks convert the protobuf action to its JCE form
 * and branch on actionType.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusOpenType;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.protocol.pb.AdParseType;
import com.tencent.qqlive.protocol.pb.AdVideoUiType;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;

import java.util.HashMap;

public class UVFocusDataHelper {

    public static String getActionButtonHighLightColor(AdFocusPoster adFocusPoster) {
        // Returns "" when the poster or its action_button is missing; the color string is passed
        // through as-is.
        return isPBActionButtonValidate(adFocusPoster) ? adFocusPoster.action_button.highlight_color : "";
    }

    public static String getActionButtonNormalColor(AdFocusPoster adFocusPoster) {
        return isPBActionButtonValidate(adFocusPoster) ? adFocusPoster.action_button.bg_color : "";
    }

    public static String getActionButtonTitle(AdFocusPoster adFocusPoster) {
        // Also needs action_title; second_title is used here and first_title for the uninstalled
        // title.
        return isPBActionButtonAndTitleValidate(adFocusPoster) ? adFocusPoster.action_button.action_title.second_title : "";
    }

    public static String getActionButtonUninstalledTitle(AdFocusPoster adFocusPoster) {
        return isPBActionButtonAndTitleValidate(adFocusPoster) ? adFocusPoster.action_button.action_title.first_title : "";
    }

    public static AdAction getFocusAdAction(AdFeedInfo adFeedInfo) {
        // Looks up the poster-slot action by its enum value; null when the feed is null, the dict
        // is null or empty, or the key is absent.
        return isPBAdActionValidate(adFeedInfo) ? adFeedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_POSTER.getValue()) : null;
    }

    public static AdOrderItem getFocusAdOrderItem(AdFeedInfo adFeedInfo) {
        return isPBOrderItemValidate(adFeedInfo) ? adFeedInfo.order_item : null;
    }

    public static AdFocusPoster getFocusAdPoster(AdFeedInfo adFeedInfo) {
        // A null feed gives null; otherwise the Any payload in data is parsed into an
        // AdFocusPoster.
        return adFeedInfo != null ? PBParseUtils.parseAnyData(AdFocusPoster.class, adFeedInfo.data) : null;
    }

    public static long getFocusFileSize(AdFocusPoster adFocusPoster) {
        // file_size goes through QAdPBParseUtils.toLong; 0 when video_info is missing.
        return isPBFocusAdVideoInfoValidate(adFocusPoster) ? QAdPBParseUtils.toLong(adFocusPoster.video_info.file_size) : 0L;
    }

    public static long getFocusMaskShowDuration(AdFocusPoster adFocusPoster) {
        // Falls back to -1, not 0, when style_info or finish_mask_info is missing.
        return isPBPlayFinishMaskInfoValidate(adFocusPoster) ? QAdPBParseUtils.toLong(adFocusPoster.style_info.finish_mask_info.show_duration) : -1L;
    }

    public static long getFocusPlayDuration(AdFocusPoster adFocusPoster) {
        return isPBFocusAdVideoStyleInfoValidate(adFocusPoster) ? QAdPBParseUtils.toLong(adFocusPoster.style_info.play_duration) : 0L;
    }

    public static String getFocusPlayTips(AdFocusPoster adFocusPoster) {
        return isPBFocusAdVideoStyleInfoValidate(adFocusPoster) ? adFocusPoster.style_info.ad_tip_text : "";
    }

    // 播放器声音大小
    public static int getFocusSoundRate(AdFocusPoster adFocusPoster) {
        // Falls back to 50 when the poster, video_property or sound_rate is null.
        if (adFocusPoster != null && adFocusPoster.video_property != null && adFocusPoster.video_property.sound_rate != null) {
            return adFocusPoster.video_property.sound_rate;
        }
        return 50;
    }

    private static AdVideoUiType getPBFocusAdVideoUiType(AdFocusPoster adFocusPoster) {
        return isPBFocusAdVideoStyleInfoValidate(adFocusPoster) ? adFocusPoster.style_info.video_ui_type : null;
    }

    public static String getPlayKey(AdFocusPoster adFocusPoster) {
        final String videoId = isPBFocusAdVideoInfoValidate(adFocusPoster) ? adFocusPoster.video_info.vid : "";
        final String posterId = adFocusPoster != null ? String.valueOf(adFocusPoster.hashCode()) : "";
        // Example: vid "v1" and a poster hashCode of 42 give "AdFocusPoster_vid=v142"; an empty or
        // missing vid gives "" whatever the hash.
        return TextUtils.isEmpty(videoId) ? "" : "AdFocusPoster" + "_vid=" + videoId + posterId;
    }

    public static Object getPlayerViewClickEventExtraData(Object extraData, String key) {
        // extraData must be a HashMap or the cast throws ClassCastException; a null map or empty
        // key gives null.
        return extraData != null && !TextUtils.isEmpty(key) ? ((HashMap) extraData).get(key) : null;
    }

    public static String getPosterImageUrl(AdFocusPoster adFocusPoster) {
        return isPBFocusImageAndPosterValidate(adFocusPoster) ? adFocusPoster.image_poster.poster.image_url : "";
    }

    public static String getPosterSubTitle(AdFocusPoster adFocusPoster) {
        return isPBFocusImageAndPosterValidate(adFocusPoster) ? adFocusPoster.image_poster.poster.sub_title : "";
    }

    public static String getPosterTitle(AdFocusPoster adFocusPoster) {
        return isPBFocusImageAndPosterValidate(adFocusPoster) ? adFocusPoster.image_poster.poster.title : "";
    }

    public static String getSdtfrom(AdFocusPoster adFocusPoster) {
        return isPBFocusAdVideoInfoValidate(adFocusPoster) ? adFocusPoster.video_info.sdtfrom : "";
    }

    public static String getVid(AdFocusPoster adFocusPoster) {
        return isPBFocusAdVideoInfoValidate(adFocusPoster) ? adFocusPoster.video_info.vid : "";
    }

    public static boolean isAppInstalled(com.tencent.qqlive.ona.protocol.jce.AdAction adAction) {
        // Checked in this order: null or type 3 first, then WeChat types, then download, then
        // open-app; any other actionType returns false.
        if (adAction == null || adAction.actionType == 3) { // web页面默认未安装
            return false;
        }
        if (adAction.actionType == 100 || adAction.actionType == 102) { // 微信
            return ProductFlavorHandler.isWeixinInstalled();
        }
        if (adAction.actionType == 1) { // 下载类广告
            return isAppInstalledWhenDownloadAction(adAction);
        } else if (adAction.actionType == 2 || adAction.actionType == 4) { // 打开App类广告
            return isAppInstalledWhenOpenAppAction(adAction);
        }
        return false;
    }

    private static boolean isAppInstalledWhenDownloadAction(com.tencent.qqlive.ona.protocol.jce.AdAction adAction) {
        // Needs a non-empty package name and passes the download's versionCode to
        // Utils.isAppInstalled.
        if (adAction != null && adAction.actionItem != null
                && adAction.actionItem.adDownload != null
                && !TextUtils.isEmpty(adAction.actionItem.adDownload.packageName)
                && Utils.isAppInstalled(QADUtilsConfig.getAppContext(),
                adAction.actionItem.adDownload.packageName, adAction.actionItem.adDownload.versionCode)) {
            return true;
        }
        return false;
    }

    private static boolean isAppInstalledWhenOpenAppAction(com.tencent.qqlive.ona.protocol.jce.AdAction adAction) {
        // Same check as the download case, but using adOpenApp's package and -1 in place of a
        // version code.
        if (adAction != null && adAction.actionItem != null
                && adAction.actionItem.adOpenApp != null
                && !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)
                && Utils.isAppInstalled(QADUtilsConfig.getAppContext(),
                adAction.actionItem.adOpenApp.packageName, -1)) {
            return true;
        }
        return false;
    }

    public static boolean isAutoPlay(AdFocusPoster adFocusPoster) {
        // false when video_property is missing; otherwise is_auto_player through
        // QAdPBParseUtils.toBoolean.
        return isPBFocusAdVideoPropertyValidate(adFocusPoster) ? QAdPBParseUtils.toBoolean(adFocusPoster.video_property.is_auto_player) : false;
    }

    // 是否开启声音播放
    public static boolean isFocusSoundOn(AdFocusPoster adFocusPoster) {
        // A missing poster or video_property counts as sound off.
        if (adFocusPoster == null || adFocusPoster.video_property == null) return false;
        Boolean muted = adFocusPoster.video_property.muted_play;
        // Sound is on unless muted_play is explicitly true; a null muted_play gives true.
        return !(muted != null && muted);
    }

    public static boolean isImmersiveOpenType(AdFocusPoster adFocusPoster){
        // A null poster counts as immersive here, while the two other open-type checks return
        // false for null.
        return adFocusPoster == null || adFocusPoster.open_type == AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE;
    }

    public static boolean isImmersiveOrPortraitOpenType(AdFocusPoster adFocusPoster) {
        if (adFocusPoster != null) {
            AdFocusOpenType adOpenType = adFocusPoster.open_type;
            return adOpenType == AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE ||
                    adOpenType == AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT;
        }
        return false;
    }

    public static boolean isImmersivePortraitOpenType(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null && adFocusPoster.open_type == AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT;
    }

    public static boolean isPBGPVideoUIType(AdFocusPoster adFocusPoster) {
        // A missing style_info yields a null UI type, which never equals GP, so the result is
        // false.
        return getPBFocusAdVideoUiType(adFocusPoster) == AdVideoUiType.AD_VIDEO_UI_TYPE_GP;
    }

    public static boolean isPBSpaVideoUIType(AdFocusPoster adFocusPoster) {
        return getPBFocusAdVideoUiType(adFocusPoster) == AdVideoUiType.AD_VIDEO_UI_TYPE_SPA;
    }

    private static boolean isPBActionButtonAndTitleValidate(AdFocusPoster adFocusPoster) {
        return isPBActionButtonValidate(adFocusPoster)
                && adFocusPoster.action_button.action_title != null;
    }

    private static boolean isPBActionButtonValidate(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null
                && adFocusPoster.action_button != null;
    }

    private static boolean isPBAdActionValidate(AdFeedInfo adFeedInfo) {
        // A null or empty action_dict fails, so getFocusAdAction never calls get on it.
        return adFeedInfo != null
                && !AdCoreUtils.isEmpty(adFeedInfo.action_dict);
    }

    private static boolean isPBFocusAdVideoInfoValidate(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null
                && adFocusPoster.video_info != null;
    }

    private static boolean isPBFocusAdVideoPropertyValidate(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null
                && adFocusPoster.video_property != null;
    }

    private static boolean isPBFocusAdVideoStyleInfoValidate(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null
                && adFocusPoster.style_info != null;
    }

    private static boolean isPBFocusImageAndPosterValidate(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null
                && adFocusPoster.image_poster != null
                && adFocusPoster.image_poster.poster != null;
    }

    private static boolean isPBOrderItemValidate(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null
                && adFeedInfo.order_item != null;
    }

    private static boolean isPBPlayFinishMaskInfoValidate(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null
                && adFocusPoster.style_info != null
                && adFocusPoster.style_info.finish_mask_info != null;
    }

    public static boolean isPosterActionAppInstalled(AdFeedInfo adFeedInfo) {
        // Only a null dict is rejected; an absent key passes a null action to the converter, and
        // isAppInstalled returns false if the converted result is null.
        if (adFeedInfo != null && adFeedInfo.action_dict != null) {
            AdAction adAction = adFeedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_POSTER.getValue());
            // pb 转换为 jce 后判断
            return isAppInstalled((com.tencent.qqlive.ona.protocol.jce.AdAction) JCEConvertManager.get().convert(adAction));
        }
        return false;
    }

    //落地页是 拆分页 Webview + 底部推荐广告
    public static boolean isSplitPageType(AdAction adAction) {
        return adAction != null && adAction.page_type == AdPageType.AD_PAGE_TYPE_SPLIT;
    }

    public static boolean isVideoUIType(AdFocusPoster adFocusPoster) {
        return adFocusPoster != null && adFocusPoster.focus_type == AdFocusType.AD_FOCUS_TYPE_VIDEO;
    }

    public static boolean needEmptyReport(AdFeedInfo adFeedInfo) {
        AdAction adAction = getFocusAdAction(adFeedInfo);
        // true for any parse_type other than NEED_PARSE, including null; false when there is no
        // poster action.
        return adAction != null && adAction.parse_type != AdParseType.AD_PARSE_TYPE_NEED_PARSE;
    }

    public static boolean shouldDoVRPlayReport(UVPlayerEvent playerEventInfo) {
        if (playerEventInfo == null) {
            return false;
        }
        int reportEventId = playerEventInfo.eventId;
        // true only for event ids 1, 2, 3, 4, 5 and 8; e.g. 6 or 7 gives false.
        return (reportEventId == 1)
                || (reportEventId == 2)
                || (reportEventId == 8)
                || (reportEventId == 3)
                || (reportEventId == 4)
                || (reportEventId == 5);
    }

    public static boolean showActionButton(AdFocusPoster adFocusPoster) {
        // A null poster gives false; otherwise button_show_type through QAdPBParseUtils.toBoolean.
        return adFocusPoster != null && QAdPBParseUtils.toBoolean(adFocusPoster.button_show_type);
    }
}
