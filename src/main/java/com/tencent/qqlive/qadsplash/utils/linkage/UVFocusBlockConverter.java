/*
 * Converts an AdFocusOrderInfo into a protobuf Block that carries an ad feed focus poster, and
 * keeps one converted Block per order object in a static weak-keyed cache. convert checks the
 * cache first and only then builds. To build, it wraps three getters around the same order: report
 * fields become the AdOrderItem, action fields become the action map, and UI fields become an
 * AdFocusPoster. The poster is encoded to bytes inside an Any, which sits inside the AdFeedInfo.
 * That feed info is in turn encoded into the Block's Any data, so a reader decodes two nested
 * layers.
 */
package com.tencent.qqlive.qadsplash.utils.linkage;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdFeedBackInfo;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoProperty;
import com.tencent.qqlive.protocol.pb.AdFocusImagePoster;
import com.tencent.qqlive.protocol.pb.AdFocusOpenType;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusType;
import com.tencent.qqlive.protocol.pb.AdFocusVideoStyleInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.AdVideoUiType;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;

import java.util.Map;
import java.util.WeakHashMap;

import okio.ByteString;

public class UVFocusBlockConverter {
    /**
     * Weak keys let an entry drop out once its order info is no longer strongly reachable
     * elsewhere. Lookups use the key's equals and hashCode.
     */
    private static WeakHashMap<AdFocusOrderInfo, Block> sCache = new WeakHashMap<>();

    public static Block convert(AdFocusOrderInfo orderInfo) {
        if (null == orderInfo) {
            return null;
        }
        // On a hit the same Block instance is returned, so a repeat call with the same order skips
        // both encoding passes.
        Block block = sCache.get(orderInfo);
        if (null != block) {
            return block;
        }
        // convertInternal always returns a built Block, so the cache never stores null for a
        // non-null order.
        block = convertInternal(orderInfo);
        sCache.put(orderInfo, block);
        return block;
    }

    private static Block convertInternal(@NonNull AdFocusOrderInfo orderInfo) {
        // block_style_type takes the enum's numeric value, while the nested AdFeedInfo stores the
        // same enum as data_type.
        return new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_AD_FEED_INFO)
                .block_style_type(AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER.getValue())
                .data(createAdFeedInfoAny(orderInfo))
                .block_id("")
                .build();
    }

    public static Map<Integer, AdAction> createActionMap(@NonNull ActionParamsGetter actionParamsGetter) {
        return actionParamsGetter.adActionMap();
    }

    @NonNull
    public static AdFeedInfo createAdFeedInfo(@NonNull AdFocusOrderInfo orderInfo) {
        // All three getters read the same order; each pulls a different group of fields for the
        // order item, the action map and the poster.
        ReportParamsGetter reportParamsGetter = new ReportParamsGetter(orderInfo);
        ActionParamsGetter actionParamsGetter = new ActionParamsGetter(orderInfo);
        UIParamsGetter uiParamsGetter = new UIParamsGetter(orderInfo);
        Any adFocusPosterAny = createAdFocusPosterAny(uiParamsGetter);
        return new AdFeedInfo.Builder()
                .feed_style(uiParamsGetter.getFeedStyle())
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER)
                .order_item(createOrderItem(reportParamsGetter))
                .action_dict(createActionMap(actionParamsGetter))
                .data(adFocusPosterAny)
                .build();
    }

    /**
     * Only the value bytes are set on the Any; no type URL is added here, so the payload's type is
     * carried by the Block's block_type and style fields.
     */
    private static Any createAdFeedInfoAny(@NonNull AdFocusOrderInfo orderInfo) {
        AdFeedInfo adFeedInfo = createAdFeedInfo(orderInfo);
        return new Any.Builder()
                .value(ByteString.of(AdFeedInfo.ADAPTER.encode(adFeedInfo)))
                .build();
    }

    public static Any createAdFocusPosterAny(@NonNull UIParamsGetter uiParamsGetter) {

        // hide_mark_label is fixed to false whatever the order holds; the other poster text and
        // image fields come from the UI getter.
        AdPoster adPoster = new AdPoster.Builder()
                .mark_label_list(uiParamsGetter.adMarkLabelList())
                .image_url(uiParamsGetter.posterImageUrl())
                .title(uiParamsGetter.title())
                .hide_ad_title(uiParamsGetter.hideAdTitle())
                .sub_title(uiParamsGetter.subTitle())
                .hide_mark_label(false)
                .build();
        AdFocusImagePoster adFocusImagePoster = new AdFocusImagePoster.Builder()
                .poster(adPoster)
                .dsp_name(uiParamsGetter.dspName())
                .build();
        // fileSize is widened to long for the proto field.
        AdFeedVideoInfo adFeedVideoInfo = new AdFeedVideoInfo.Builder()
                .file_size((long) uiParamsGetter.fileSize())
                .vid(uiParamsGetter.vid())
                .play_duration(uiParamsGetter.duration())
                .build();
        // Only a videoUIType of exactly 1 selects GP; any other value, such as 0 or 2, selects
        // SPA.
        AdFocusVideoStyleInfo videoStyleInfo = new AdFocusVideoStyleInfo.Builder()
                .setVideoUiType(uiParamsGetter.videoUIType() == 1 ? AdVideoUiType.AD_VIDEO_UI_TYPE_GP : AdVideoUiType.AD_VIDEO_UI_TYPE_SPA)
                .setWifiPreLoadedTipsShowDuration((long) uiParamsGetter.wifiPreLoadedTipsShowDuration())
                .setWifiPreLoadedTips(uiParamsGetter.wifiPreLoadedTips())
                .setFinishMaskInfo(uiParamsGetter.adPlayFinishMaskInfo())
                .build();
        AdFeedVideoProperty videoProperty = new AdFeedVideoProperty.Builder()
                .is_auto_player(uiParamsGetter.isAutoPlayer())
                .sound_rate(uiParamsGetter.soundRate())
                .muted_play(uiParamsGetter.muted())
                .build();

        // focus_type is always VIDEO, and feedback always allows dislike. The open type is mapped
        // from the getter's int through getAdFocusOpenType.
        AdFocusPoster adFocusPoster = new AdFocusPoster.Builder()
                .focus_type(AdFocusType.AD_FOCUS_TYPE_VIDEO)
                .open_type(getAdFocusOpenType(uiParamsGetter.openType()))
                .video_info(adFeedVideoInfo)
                .style_info(videoStyleInfo)
                .video_property(videoProperty)
                .prohibit_remove(uiParamsGetter.canBeRemoved())
                .image_poster(adFocusImagePoster)
                .share_item(uiParamsGetter.adShareItem())
                .action_button(uiParamsGetter.adActionButton())
                .button_show_type(uiParamsGetter.showActionButton())
                .light_interaction_item(uiParamsGetter.adLightInteractionItem())
                .feed_back_info(createOneShotAdFeedBackInfo())
                .focus_light_item(uiParamsGetter.getFocusLightInteractionItem())
                .focus_background_info(UIParamsGetterExtKt.adFocusBackgroundInfo(uiParamsGetter))
                .build();

        // Encoded the same way as the feed info, and then placed as that feed info's data field.
        return new Any.Builder()
                .value(ByteString.of(AdFocusPoster.ADAPTER.encode(adFocusPoster)))
                .build();
    }

    /**
     * A fresh AdFeedBackInfo is built on each call, with can_dislike set to true.
     */
    private static AdFeedBackInfo createOneShotAdFeedBackInfo() {
        return new AdFeedBackInfo
                .Builder()
                .can_dislike(true)
                .build();
    }

    /**
     * The scalar report fields go through setters. The three map fields are filled by putAll into
     * the builder's own maps, which needs each getter to return a non-null map.
     */
    public static AdOrderItem createOrderItem(@NonNull ReportParamsGetter reportParamsGetter) {
        AdOrderItem.Builder builder = new AdOrderItem
                .Builder()
                .setOrderId(reportParamsGetter.orderId())
                .setAdReportKey(reportParamsGetter.adReportKey())
                .setAdReportParam(reportParamsGetter.adReportParams())
                .setExtraReportParam(reportParamsGetter.adExtraReportItem());
        builder.ad_experiment.putAll(reportParamsGetter.adExperiment());
        builder.report_dict.putAll(reportParamsGetter.reportDict());
        builder.vr_report_dict.putAll(reportParamsGetter.vrReportDict());
        return builder.build();
    }

    /**
     * For example, openType 3 or 0 falls to the last branch and yields IMMERSIVE.
     */
    private static AdFocusOpenType getAdFocusOpenType(int openType) {
        if (1 == openType) { //1是action 2是竖屏 默认为横屏
            return AdFocusOpenType.AD_FOCUS_OPEN_TYPE_DO_ACTION;
        } else if (2 == openType) {
            return AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT;
        } else {
            return AdFocusOpenType.AD_FOCUS_OPEN_TYPE_IMMERSIVE;
        }
    }
}
