/*
 * Converts a protobuf splash ad order into a JCE SplashAdOrderInfo through the one public entry,
 * getJceOrderInfo. That method creates a fresh JCE object and fills each field from a private
 * helper that reads one branch of the PB order: order_info, order_item, layer_info.ui_info,
 * action_dict, exposure_count_info or grant_type. Other converter classes handle the banner, link
 * info, light interaction, share item and action details. The helpers in this class check for
 * missing sub-messages and fall back to null, 0 or a default enum, so a sparse order still yields
 * a partly filled object. Some steps send dev reports with fixed codes when a notable case occurs.
 */
package com.tencent.qqlive.ovbsplash.convert;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdBaseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.ona.protocol.jce.EAdActionType;
import com.tencent.qqlive.ona.protocol.jce.ESplashAdUIType;
import com.tencent.qqlive.ona.protocol.jce.SplashAdFollowUInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPictureInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePullInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.ovbsplash.util.OVBDataTypeUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashOrderUtil;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdPictureInfo;
import com.tencent.qqlive.protocol.pb.AdVRReportList;
import com.tencent.qqlive.protocol.pb.AdVRReportType;
import com.tencent.qqlive.protocol.pb.PosterPicType;
import com.tencent.qqlive.protocol.pb.SplashAdInteractionSuccessGrantType;
import com.tencent.qqlive.protocol.pb.SplashAdMediaType;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;
import com.tencent.qqlive.protocol.pb.SplashAdPriceMode;
import com.tencent.qqlive.protocol.pb.SplashAdRichMediaInfo;
import com.tencent.qqlive.protocol.pb.SplashAdStyle;
import com.tencent.qqlive.protocol.pb.SplashAdTagInfo;
import com.tencent.qqlive.protocol.pb.SplashAdVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.AdActionConverter;
import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.AdSearchInfoConvert;
import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.AdShareItemConverter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PB转化JCE基本信息类
 */
public class OVBSplashOrderConvert {
    /**
     * Log tag used by the debug line in getJceOrderInfo.
     */
    private static final String TAG = "OVBSplashOrderConvert";
    /**
     * Int flags written into JCE fields that hold a yes/no as 1 or 0 rather than as a boolean.
     */
    private static final int JCE_YES = 1;
    private static final int JCE_NO = 0;

    /**
     * Returns null only for a null order; otherwise it always returns a new object, even when most
     * sub-messages are absent. The realtime pull info is passed through unchanged rather than
     * converted.
     */
    public static SplashAdOrderInfo getJceOrderInfo(SplashAdOrder splashAdOrder, SplashAdRealtimePullInfo splashAdRealtimePullInfo) {
        if (splashAdOrder == null) {
            return null;
        }
        // Sends dev report code 213 once for every non-null order, before any field is converted.
        OVBSplashDevReport.reportOnlineCostTime(1, "213", "");
        SplashAdOrderInfo jceOrderInfo = new SplashAdOrderInfo();
        jceOrderInfo.splashUID = getJceSplashAdUID(splashAdOrder);
        jceOrderInfo.splashAdPriceMode = getJceSplashAdPriceMode(splashAdOrder);
        jceOrderInfo.adBaseInfo = getJceAdBaseInfo(splashAdOrder);
        // The flag is inverted from the PB field. An order whose
        // can_selected_when_select_local_order is true gets 0; a false or missing flag, or a
        // missing order_info, gets 1.
        jceOrderInfo.splashDisableIfOffline = splashAdOrder.order_info != null && OVBDataTypeUtil.getFromBoolean(splashAdOrder.order_info.can_selected_when_select_local_order, false) ? 0 : 1;
        // The helper never returns null, so calling value() here cannot fail on a missing media
        // type.
        jceOrderInfo.splashUIType = getJceESplashAdUIType(splashAdOrder).value();
        jceOrderInfo.splashUIInfo = getJceSplashUIInfo(splashAdOrder);
        jceOrderInfo.splashActionType = getJceEAdActionType(splashAdOrder);
        jceOrderInfo.actionInfo = getJceAdActionItem(splashAdOrder);
        jceOrderInfo.shareItem = new AdShareItemConverter().convert(splashAdOrder.share_item);
        // Both counters read 0 when exposure_count_info is absent or its field is unset.
        jceOrderInfo.pvLimit = splashAdOrder.exposure_count_info != null ? OVBDataTypeUtil.getFromInteger(splashAdOrder.exposure_count_info.pv_limit_count, 0) : 0;
        jceOrderInfo.pvFcs = splashAdOrder.exposure_count_info != null ? OVBDataTypeUtil.getFromInteger(splashAdOrder.exposure_count_info.pv_server_count, 0) : 0;
        // Logs the converted uoid next to the PB debug info, printing null when order_info was
        // missing and no UID was built.
        QAdLog.d(TAG, "getJceOrderInfo() order.debug_info: " + splashAdOrder.debug_info + ", jceOrderInfo.splashUID: " + (jceOrderInfo.splashUID != null ? jceOrderInfo.splashUID.uoid : null));

        initJceTag(jceOrderInfo, splashAdOrder);
        jceOrderInfo.adExperiment = splashAdOrder.order_item != null ? splashAdOrder.order_item.ad_experiment : null;
        jceOrderInfo.splashStyle = getJceSplashStyle(splashAdOrder);
        jceOrderInfo.splashActionBanner = OVBSplashBannerConvert.getJceBanner(splashAdOrder);
        jceOrderInfo.splashLinkInfo = OVBSplashLinkInfoConvert.getJceSplashAdLinkInfo(splashAdOrder);
        jceOrderInfo.profileExtraInfo = getJceAdProfileExtraInfo(splashAdOrder);
        jceOrderInfo.splashFollowUInfo = getJceSplashAdFollowUInfo(splashAdOrder);
        // The JCE default for realtimePullInfo is kept when no pull info is supplied, so a null
        // argument never overwrites it.
        if (splashAdRealtimePullInfo != null) {
            jceOrderInfo.realtimePullInfo = splashAdRealtimePullInfo;
        }
        // Null when order_item or its vr_report_dict is missing; otherwise a map keyed by the JCE
        // report type numbers.
        jceOrderInfo.vrReportMap = getJCEVrReportMap(splashAdOrder);
        jceOrderInfo.lightInteractionItem = OVBSplashLightInteractionConvert.getJCESplashAdLightInteractionItem(splashAdOrder);
        jceOrderInfo.adTemplateID = getJceAdTemplateID(splashAdOrder);
        jceOrderInfo.convertSuccessType = getJceEAdConvertSuccessType(splashAdOrder);
        return jceOrderInfo;
    }

    /**
     * 填充一些Tag基础信息
     */
    private static void initJceTag(@NonNull SplashAdOrderInfo splashAdOrderInfo, @NonNull SplashAdOrder splashAdOrder) {
        // Returns without touching the target when layer_info or ui_info is missing, so the tag
        // fields keep their JCE defaults.
        if (splashAdOrder.layer_info == null || splashAdOrder.layer_info.ui_info == null) {
            return;
        }
        SplashAdTagInfo tagInfo = splashAdOrder.layer_info.ui_info.tag_info;
        if (tagInfo != null) {
            splashAdOrderInfo.adSkipText = tagInfo.skip_text;
            splashAdOrderInfo.adIconText = tagInfo.icon_text;
            splashAdOrderInfo.dspName = tagInfo.dsp_name;
            // A missing hide_skip_btn counts as false, so the skip button stays visible (JCE_NO).
            // A missing delay reads as 0.
            splashAdOrderInfo.hideSkipButton = OVBDataTypeUtil.getFromBoolean(tagInfo.hide_skip_btn, false) ? JCE_YES : JCE_NO;
            splashAdOrderInfo.skipButtonStartShowTime = OVBDataTypeUtil.getFromInteger(tagInfo.skip_btn_delay_show_time, 0);
        }
    }

    /**
     * 获取闪屏UID
     */
    private static SplashAdUID getJceSplashAdUID(@NonNull SplashAdOrder splashAdOrder) {
        // With no order_info there is no UID at all, and splashUID stays null in the result.
        if (splashAdOrder.order_info == null) {
            return null;
        }
        SplashAdUID uid = new SplashAdUID();
        uid.uoid = splashAdOrder.order_info.uo_id;
        // When the uoid equals this fixed literal, dev report code 215 is sent. The UID is still
        // returned normally.
        if ("NwAAAAAAAAA=".equals(uid.uoid)) {
            OVBSplashDevReport.reportOnlineCostTime(1, "215", "");
        }
        return uid;
    }

    /**
     * 获取计价模式信息（pb，如cpm、cpd等）
     */
    private static int getJceSplashAdPriceMode(@NonNull SplashAdOrder splashAdOrder) {
        // A missing order_info or price_mode is read as 0 and goes through the same comparisons.
        // Any mode that is neither CPD nor first-brush maps to 1.
        int mode = splashAdOrder.order_info != null && splashAdOrder.order_info.price_mode != null ? splashAdOrder.order_info.price_mode.getValue() : 0;
        if (mode == SplashAdPriceMode.SPLASH_AD_PRICE_MODE_CPD.getValue()) {
            return 2;
        }
        if (mode == SplashAdPriceMode.SPLASH_AD_PRICE_MODE_FIRST_BRUSH.getValue()) {
            return 3;
        }
        return 1;
    }

    /**
     * 获取AdBaseInfo：主要需要获取是否空单
     */
    private static AdBaseInfo getJceAdBaseInfo(@NonNull SplashAdOrder splashAdOrder) {
        // Always returns a new object. When order_info and order_item are both missing, adId,
        // isEmptyAd and the rest keep their JCE defaults.
        AdBaseInfo adBaseInfo = new AdBaseInfo();
        if (splashAdOrder.order_info != null) {
            adBaseInfo.adId = splashAdOrder.order_info.aid;
            // A missing is_empty_ad counts as not empty. Dev report code 214 is sent only when the
            // order is marked as an empty ad.
            adBaseInfo.isEmptyAd = OVBDataTypeUtil.getFromBoolean(splashAdOrder.order_info.is_empty_ad, false) ? JCE_YES : JCE_NO;
            if(adBaseInfo.isEmptyAd == JCE_YES) {
                OVBSplashDevReport.reportOnlineCostTime(1, "214", "");
            }
        }
        if(splashAdOrder.order_item != null) {
            Map<String, String> extra = AdSearchInfoConvert.convertExtraParam(splashAdOrder.order_item);
            // extraParam is set only when the converted map has entries. It is rebuilt with three
            // renamed keys. A source key that is absent still produces its renamed key, with a
            // null value.
            if (!AdCoreUtils.isEmpty(extra)) {
                HashMap<String, String> destExtra = new HashMap<>();
                //上报相关：channelId，seq，absSeq
                destExtra.put("channelId", extra.get("__CHANNEL_ID__"));
                destExtra.put("seq", extra.get("__SEQ__"));
                destExtra.put("absSeq", extra.get("__ABS_SEQ__"));
                adBaseInfo.extraParam = destExtra;
            }
            //上报信息
            adBaseInfo.reportInfo = AdSearchInfoConvert.convertAdReportInfo(splashAdOrder.order_item);
        }
        return adBaseInfo;
    }

    /**
     * 获取AdProfileExtraInfo：主要用于WebView预加载等信息
     */
    private static AdProfileExtraInfo getJceAdProfileExtraInfo(@NonNull SplashAdOrder splashAdOrder) {
        // The whole order_item.preload_item.webview_preload_item chain must be present; otherwise
        // the result is null rather than an object with defaults.
        if (splashAdOrder.order_item != null && splashAdOrder.order_item.preload_item != null && splashAdOrder.order_item.preload_item.webview_preload_item != null) {
            AdProfileExtraInfo adProfileExtraInfo = new AdProfileExtraInfo();
            adProfileExtraInfo.enablePreload = OVBDataTypeUtil.getFromBoolean(splashAdOrder.order_item.preload_item.webview_preload_item.enable_preload, false);
            adProfileExtraInfo.creativeId = splashAdOrder.order_item.preload_item.webview_preload_item.creative_id;
            // The URL list goes into a new ArrayList, so the JCE object does not share the PB list
            // instance.
            adProfileExtraInfo.destUrlList = new ArrayList<>(splashAdOrder.order_item.preload_item.webview_preload_item.dest_url_list);
            return adProfileExtraInfo;
        }
        return null;
    }

    /**
     * 获取动态模板ID
     */
    private static long getJceAdTemplateID(@NonNull SplashAdOrder splashAdOrder) {
        // Stays 0 unless layer_info and dynamic_info are both present and the template id is set.
        long tempId = 0L;
        if (splashAdOrder.layer_info != null && splashAdOrder.layer_info.dynamic_info != null) {
            tempId = OVBDataTypeUtil.getFromLong(splashAdOrder.layer_info.dynamic_info.dynamic_template_id, 0L);
        }
        return tempId;
    }

    /**
     * 获取AdActionItem
     */
    private static AdActionItem getJceAdActionItem(@NonNull SplashAdOrder splashAdOrder) {
        // The action item comes only from the action-button entry of action_dict. Other action
        // fields in the dictionary are ignored here.
        if (splashAdOrder.action_dict == null) {
            return null;
        }
        AdAction adAction = splashAdOrder.action_dict.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue());
        if (adAction != null) {
            AdActionItem adActionItem = new AdActionItem();
            // The parse type is converted first; convertAdActionItem then fills the remaining
            // fields of the same item from the PB action and its action_type.
            adActionItem.parseType = AdActionConverter.convertParseType(adAction.parse_type);
            AdActionConverter.convertAdActionItem(adActionItem, adAction.action_type, adAction, false);
            return adActionItem;
        }
        return null;
    }

    /**
     * 获取JCE的ESplashAdUIType
     */
    @NonNull
    private static ESplashAdUIType getJceESplashAdUIType(@NonNull SplashAdOrder splashAdOrder) {
        // Uses the same missing-or-unknown test as isInvalid. Such orders are typed as full-screen
        // picture, even though getJceSplashUIInfo returns null for them.
        if (splashAdOrder.layer_info == null || splashAdOrder.layer_info.ui_info == null || splashAdOrder.layer_info.ui_info.media_info == null || splashAdOrder.layer_info.ui_info.media_info.media_type == null || splashAdOrder.layer_info.ui_info.media_info.media_type == SplashAdMediaType.SPLASH_AD_MEDIA_TYPE_UNKNOWN) {
            return ESplashAdUIType.ESplashAdTypeFullScreenPicture;
        }
        // Picture maps to full-screen picture, video to vid video and rich media to MRAID rich
        // media. Any other known media type also falls back to full-screen picture.
        int mediaType = splashAdOrder.layer_info.ui_info.media_info.media_type.getValue();
        if (SplashAdMediaType.SPLASH_AD_MEDIA_TYPE_PICTURE.getValue() == mediaType) {
            return ESplashAdUIType.ESplashAdTypeFullScreenPicture;
        }
        if (SplashAdMediaType.SPLASH_AD_MEDIA_TYPE_VIDEO.getValue() == mediaType) {
            return ESplashAdUIType.ESplashAdTypeVidVideo;
        }
        if (SplashAdMediaType.SPLASH_AD_MEDIA_TYPE_RICH_MEDIA.getValue() == mediaType) {
            return ESplashAdUIType.ESplashAdTypeMraidRichMedia;
        }
        return ESplashAdUIType.ESplashAdTypeFullScreenPicture;
    }

    /**
     * 获取JCE的SplashUIInfo
     */
    private static SplashUIInfo getJceSplashUIInfo(@NonNull SplashAdOrder splashAdOrder) {
        // An invalid order sends dev report code 212, with the string form of layer_info as its
        // detail, and yields null UI info.
        if (isInvalid(splashAdOrder)) {
            OVBSplashDevReport.reportOnlineCostTime(1, "212", splashAdOrder.layer_info +"");
            return null;
        }
        // After the isInvalid check, layer_info.ui_info.media_info is known to be non-null, which
        // the duration reads below rely on. Picture, video and rich media are each filled
        // independently, so any combination of them can be set.
        SplashUIInfo jceSplashUIInfo = new SplashUIInfo();
        AdPictureInfo adPictureInfo = OVBSplashOrderUtil.getMediaInfoPicture(splashAdOrder);
        if (adPictureInfo != null) {
            SplashAdPictureInfo jcePictureInfo = new SplashAdPictureInfo();
            jcePictureInfo.picUrl = adPictureInfo.url;
            jcePictureInfo.md5 = adPictureInfo.md5;
            // The picture and the video both take their display time from the shared media_info
            // duration, defaulting to 0.
            jcePictureInfo.time = OVBDataTypeUtil.getFromInteger(splashAdOrder.layer_info.ui_info.media_info.duration, 0);
            // The picture type defaults to 1. A SHARP format gives 2, WEBP gives 3, and any other
            // format keeps 1.
            int picType = 1;
            if (adPictureInfo.format.getValue() == PosterPicType.PIC_TYPE_SHARP.getValue()) {
                picType = 2;
            } else if (adPictureInfo.format.getValue() == PosterPicType.PIC_TYPE_WEBP.getValue()) {
                picType = 3;
            }
            jcePictureInfo.picType = picType;
            jceSplashUIInfo.pictureInfo = jcePictureInfo;
        }
        SplashAdVideoInfo adVideoInfo = OVBSplashOrderUtil.getMediaInfoVideo(splashAdOrder);
        if (adVideoInfo != null) {
            // Fully qualified because the PB video type imported above has the same simple name.
            com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo jceSplashAdVideoInfo = new com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo();
            jceSplashAdVideoInfo.vid = adVideoInfo.vid;
            jceSplashAdVideoInfo.time = OVBDataTypeUtil.getFromInteger(splashAdOrder.layer_info.ui_info.media_info.duration, 0);
            // The PB volume is copied into the JCE field volumn, with 0 when unset. Both flags
            // below default to false.
            jceSplashAdVideoInfo.volumn = OVBDataTypeUtil.getFromInteger(adVideoInfo.volume, 0);
            jceSplashAdVideoInfo.showVolumeBtn = OVBDataTypeUtil.getFromBoolean(adVideoInfo.show_volume_btn, false);
            jceSplashAdVideoInfo.sdtfrom = adVideoInfo.sdtfrom;
            jceSplashAdVideoInfo.enableCellularNetworkLoad = OVBDataTypeUtil.getFromBoolean(adVideoInfo.enable_cellular_network_load_video, false);
            jceSplashUIInfo.videoInfo = jceSplashAdVideoInfo;
        }
        // Only the zip URL, md5 and file size are carried over from the rich media info. The size
        // defaults to 0.
        SplashAdRichMediaInfo richMediaInfo = OVBSplashOrderUtil.getRichMediaInfo(splashAdOrder);
        if (richMediaInfo != null) {
            SplashAdMraidRichMediaInfo mraidRichMediaInfo = new SplashAdMraidRichMediaInfo();
            mraidRichMediaInfo.resUrl = richMediaInfo.zip_url;
            mraidRichMediaInfo.md5 = richMediaInfo.md5;
            mraidRichMediaInfo.fileSize = OVBDataTypeUtil.getFromInteger(richMediaInfo.file_size, 0);
            jceSplashUIInfo.richmediaInfo = mraidRichMediaInfo;
        }
        return jceSplashUIInfo;
    }

    /**
     * True when any link from layer_info to media_info.media_type is missing, or the media type is
     * UNKNOWN. The test must stay in step with the one in getJceESplashAdUIType.
     */
    private static boolean isInvalid(@NonNull SplashAdOrder splashAdOrder) {
        return splashAdOrder.layer_info == null || splashAdOrder.layer_info.ui_info == null || splashAdOrder.layer_info.ui_info.media_info == null || splashAdOrder.layer_info.ui_info.media_info.media_type == null || splashAdOrder.layer_info.ui_info.media_info.media_type == SplashAdMediaType.SPLASH_AD_MEDIA_TYPE_UNKNOWN;
    }

    /**
     * 获取EAdActionType：没有按钮动作时填默认值
     */
    private static int getJceEAdActionType(@NonNull SplashAdOrder splashAdOrder) {
        // Falls back to no-action both when action_dict is missing and when it has no
        // action-button entry. This matches the null actionInfo that getJceAdActionItem returns in
        // those cases.
        if (splashAdOrder.action_dict == null) {
            return EAdActionType.EAdActionNoAction.value();
        }
        AdAction adAction = splashAdOrder.action_dict.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue());
        if (adAction == null) {
            return EAdActionType.EAdActionNoAction.value();
        }
        return AdActionConverter.convertActionType(adAction.action_type);
    }

    /**
     * 获取SplashAdFollowUInfo
     */
    private static SplashAdFollowUInfo getJceSplashAdFollowUInfo(@NonNull SplashAdOrder splashAdOrder) {
        // Returns null unless follow_u_info is present. Inside it, a missing icon or picture gives
        // a null URL, and a missing show time gives 0.
        if (splashAdOrder.layer_info != null && splashAdOrder.layer_info.ui_info != null && splashAdOrder.layer_info.ui_info.follow_u_info != null) {
            SplashAdFollowUInfo followUInfo = new SplashAdFollowUInfo();
            com.tencent.qqlive.protocol.pb.SplashAdFollowUInfo pbFollowUInfo = splashAdOrder.layer_info.ui_info.follow_u_info;
            followUInfo.iconUrl = pbFollowUInfo.icon_info != null ? pbFollowUInfo.icon_info.url : null;
            followUInfo.picUrl = pbFollowUInfo.pic_info != null ? pbFollowUInfo.pic_info.url : null;
            followUInfo.iconTimeLife = OVBDataTypeUtil.getFromInteger(pbFollowUInfo.icon_show_time, 0);
            return followUInfo;
        }
        return null;
    }

    /**
     * 获取互动成功的奖励类型：奖励类为1，否则为0
     */
    private static int getJceEAdConvertSuccessType(@NonNull SplashAdOrder splashAdOrder) {
        // Only the REWARD grant type gives 1. A null grant_type fails the reference comparison and
        // gives 0.
        return splashAdOrder.grant_type == SplashAdInteractionSuccessGrantType.ACTION_SUCCESS_GRANT_TYPE_REWARD ? JCE_YES : JCE_NO;
    }

    /**
     * 获取SplashStyle
     */
    private static int getJceSplashStyle(@NonNull SplashAdOrder splashAdOrder) {
        // Luxury maps to 1, linkage to 2 and skip to 3. A missing style, or any other style, gives
        // 0.
        if (splashAdOrder.layer_info != null && splashAdOrder.layer_info.ui_info != null && splashAdOrder.layer_info.ui_info.splash_style != null) {
            int splashStyleValue = splashAdOrder.layer_info.ui_info.splash_style.getValue();
            if (splashStyleValue == SplashAdStyle.SPLASH_AD_STYLE_LUXURY.getValue()) {
                return 1;
            }
            if (splashStyleValue == SplashAdStyle.SPLASH_AD_STYLE_LINKAGE.getValue()) {
                return 2;
            }
            if (splashStyleValue == SplashAdStyle.SPLASH_AD_STYLE_SKIP.getValue()) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Builds a new map whose keys are JCE report type numbers. Each value is an AdVRReportItem
     * holding a ConcurrentHashMap copy of that entry's report_dict.
     */
    private static Map<Integer, AdVRReportItem> getJCEVrReportMap(@NonNull SplashAdOrder splashAdOrder) {
        if (splashAdOrder.order_item == null || splashAdOrder.order_item.vr_report_dict == null) {
            return null;
        }

        // The PB-to-JCE type table is rebuilt on every call. The numbering is not in enum order:
        // skip click is 7, splash chain is 8 and common is 9.
        HashMap<Integer, Integer> reportTypeMap = new HashMap<Integer, Integer>() {
            {
                put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK.getValue(), 0x00000001);
                put(AdVRReportType.AD_VR_REPORT_TYPE_HEADER_CLICK.getValue(), 0x00000002);
                put(AdVRReportType.AD_VR_REPORT_TYPE_ACTION_BTN_CLICK.getValue(), 0x00000003);
                put(AdVRReportType.AD_VR_REPORT_TYPE_POSTER_CLICK.getValue(), 0x00000004);
                put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON_PLAY.getValue(), 0x00000005);
                put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON_DOWNLOAD.getValue(), 0x00000006);
                put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON.getValue(), 0x00000009);
                put(AdVRReportType.AD_VR_REPORT_TYPE_SPLASH_CHAIN.getValue(), 0x00000008);
                put(AdVRReportType.AD_VR_REPORT_TYPE_SKIP_CLICK.getValue(), 0x00000007);
            }
        };

        // If vr_report_dict exists but is empty, the result is an empty map, not null.
        Map<Integer, AdVRReportItem> jceVrReportItemMap = new ConcurrentHashMap<>();
        for (Map.Entry<Integer, AdVRReportList> entryItem : splashAdOrder.order_item.vr_report_dict.entrySet()) {
            if (entryItem == null) {
                continue;
            }

            // PB types missing from the table read as 0 and are dropped. For example, a
            // HEADER_CLICK entry looks up 2 and is stored under key 2.
            int jceType = reportTypeMap.get(entryItem.getKey()) != null ? reportTypeMap.get(entryItem.getKey()) : 0;
            // Entries whose report list is null are also skipped. If two PB keys mapped to the
            // same JCE number, the later one in iteration order would replace the earlier.
            if (jceType != 0 && entryItem.getValue() != null) {
                AdVRReportItem jceItem = new AdVRReportItem();
                jceItem.vrReportMap = new ConcurrentHashMap<>(entryItem.getValue().report_dict);
                jceVrReportItemMap.put(jceType, jceItem);
            }
        }
        return jceVrReportItemMap;
    }
}
