/*
 * Reads one AdFocusOrderInfo and turns its fields into the pb-package message objects and plain
 * values that the linkage UI uses. Public methods read the order each time they are called and
 * build new objects on every call. Private converters map jce items and numeric codes to pb
 * builders and enums, and fall back to a default enum when a code is unknown. Light-interaction
 * conversion runs top-down: getFocusLightInteractionItem builds the style item and then calls
 * adLightInteractionItem, which hands each sub-item to its own converter. Getters that go through
 * videoInfo or posterInfo return fixed fallbacks when that part is null.
 */
package com.tencent.qqlive.qadsplash.utils.linkage;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdFocusActionButton;
import com.tencent.qqlive.ona.protocol.jce.AdFocusLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.AdFocusLightInteractionStyleItem;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusPlayFinishMaskInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdMarkLableInfo;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.ona.protocol.jce.SplashAdGyroscopeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLongClickLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdShakeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdClickShakeItem;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyle;
import com.tencent.qqlive.protocol.pb.AdGyroscopeDirectionType;
import com.tencent.qqlive.protocol.pb.AdGyroscopeLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdInteractTypeMask;
import com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem;
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdLightInteractionType;
import com.tencent.qqlive.protocol.pb.AdLongPressLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdMarkLabel;
import com.tencent.qqlive.protocol.pb.AdMarkLabelPosition;
import com.tencent.qqlive.protocol.pb.AdMarkLabelType;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AdShakeAccelerateFactor;
import com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动化参数获取类
 * 包括获取当前广告配置的参数以及PB版本的转换
 */
public class UIParamsGetter {

    /**
     * Public and mutable, and read directly by UIParamsGetterExtKt. Every getter reads it at call
     * time, so assigning a new order changes all later results.
     */
    public AdFocusOrderInfo orderInfo;

    /**
     * Callers must pass a non-null order, because the methods here dereference orderInfo without
     * checking it.
     */
    public UIParamsGetter(@NonNull AdFocusOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Maps the jce position codes 1–4 to the four corners. Any other byte, such as 0 or 5, falls
     * back to right-top, which is the same result as code 2.
     */
    private AdMarkLabelPosition adMarkLabelPosition(byte type) {
        switch (type) {
            case 1:
                return AdMarkLabelPosition.AD_MARK_LABEL_POSITION_LEFT_TOP;
            case 2:
                return AdMarkLabelPosition.AD_MARK_LABEL_POSITION_RIGHT_TOP;
            case 3:
                return AdMarkLabelPosition.AD_MARK_LABEL_POSITION_LEFT_BOTTOM;
            case 4:
                return AdMarkLabelPosition.AD_MARK_LABEL_POSITION_RIGHT_BOTTOM;
            default:
                return AdMarkLabelPosition.AD_MARK_LABEL_POSITION_RIGHT_TOP; // 默认右上角
        }
    }

    /**
     * Only codes 0 and 2 are recognised. Any other byte, such as 1, becomes single text, the same
     * as 0.
     */
    private AdMarkLabelType adMarkLabelType(byte type) {
        switch (type) {
            case 0:
                return AdMarkLabelType.AD_MARK_LABEL_TYPE_SINGLE_TEXT;
            case 2:
                return AdMarkLabelType.AD_MARK_LABEL_TYPE_IMAGE;
            default:
                return AdMarkLabelType.AD_MARK_LABEL_TYPE_SINGLE_TEXT;
        }
    }

    /**
     * Returns a button only when buttonInfo is present and showType is exactly 1; otherwise it
     * returns null. showActionButton tests showType but not buttonInfo, so it can report true
     * while this method returns null.
     */
    public AdActionButton adActionButton() {
        if (orderInfo.actionBtnInfo != null && orderInfo.actionBtnInfo.buttonInfo != null) {
            if (orderInfo.actionBtnInfo.showType == 1) {
                // The first title comes from uninstallTitle and the second from title.
                AdActionTitle adActionTitle = new AdActionTitle.Builder()
                        .first_title(orderInfo.actionBtnInfo.buttonInfo.uninstallTitle)
                        .second_title(orderInfo.actionBtnInfo.buttonInfo.title)
                        .build();
                // The highlight delay is fixed at 2000 and does not come from the order. The
                // highlight colour is read from the jce field hightlightBgColor.
                return new AdActionButton.Builder()
                        .delay_highlight_interval(2000)
                        .bg_color(orderInfo.actionBtnInfo.buttonInfo.bgColor)
                        .highlight_color(orderInfo.actionBtnInfo.buttonInfo.hightlightBgColor)
                        .action_title(adActionTitle).build();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Copies the six shared fields one to one. A null input gives null, which the callers pass
     * straight on as a null common_item.
     */
    private AdLightInteractionCommonItem convertCommonItem(SplashLightInteractionCommonItem cmLightInteractionCommonItem) {
        if (cmLightInteractionCommonItem != null) {
            return new AdLightInteractionCommonItem.Builder()
                    .title(cmLightInteractionCommonItem.title)
                    .desc(cmLightInteractionCommonItem.desc)
                    .start_time(cmLightInteractionCommonItem.startTime)
                    .end_time(cmLightInteractionCommonItem.endTime)
                    .zip_url(cmLightInteractionCommonItem.zipUrlStr)
                    .forbid_vibrate(cmLightInteractionCommonItem.forbidVibrate)
                    .build();
        }
        return null;
    }

    /**
     * Code 0 maps to left-to-right and 1 to right-to-left. Any other value also becomes
     * left-to-right.
     */
    private AdGyroscopeDirectionType convertGyroscopeDirectionType(int directionType) {
        switch (directionType) {
            case 0:
                return AdGyroscopeDirectionType.AD_GYROSCOPE_DIRECTION_TYPE_LEFT_TO_RIGHT;
            case 1:
                return AdGyroscopeDirectionType.AD_GYROSCOPE_DIRECTION_TYPE_RIGHT_TO_LEFT;
            default:
                return AdGyroscopeDirectionType.AD_GYROSCOPE_DIRECTION_TYPE_LEFT_TO_RIGHT;
        }
    }

    /**
     * The jce gyroscope item holds its title, desc, times and zip URL directly rather than in a
     * nested common item. So the common item is assembled here, with forbid_vibrate fixed to
     * false, instead of going through convertCommonItem as the shake and long-press items do.
     */
    private AdGyroscopeLightInteractionItem convertGyroscopeItem(SplashAdGyroscopeLightInteractionItem cmGyroscopeLightInteractionItem) {
        if (cmGyroscopeLightInteractionItem != null) {
            AdLightInteractionCommonItem commonItem = new AdLightInteractionCommonItem.Builder()
                    .title(cmGyroscopeLightInteractionItem.gyroscopeTitle)
                    .desc(cmGyroscopeLightInteractionItem.gyroscopeDesc)
                    .start_time(cmGyroscopeLightInteractionItem.startTime)
                    .end_time(cmGyroscopeLightInteractionItem.endTime)
                    .zip_url(cmGyroscopeLightInteractionItem.zipUrlStr)
                    .forbid_vibrate(false)
                    .build();
            return new AdGyroscopeLightInteractionItem.Builder()
                    .common_item(commonItem)
                    .gyroscope_direction_type(convertGyroscopeDirectionType(cmGyroscopeLightInteractionItem.gyroscopeDirectionType))
                    .gyroscope_ratio(cmGyroscopeLightInteractionItem.ratio)
                    .build();
        }
        return null;
    }

    /**
     * 1 maps to click, 2 to shake and 3 to click plus shake. 0 or any other value disables
     * interaction.
     */
    private AdInteractTypeMask convertInteractTypeMask(int interactTypeMask) {
        switch (interactTypeMask) {
            case 1:
                return AdInteractTypeMask.AD_INTERACT_TYPE_MASK_CLICK;
            case 2:
                return AdInteractTypeMask.AD_INTERACT_TYPE_MASK_SHAKE;
            case 3:
                return AdInteractTypeMask.AD_INTERACT_TYPE_MASK_CLICK_SHAKE;
            default:
                return AdInteractTypeMask.AD_INTERACT_TYPE_MASK_DISABLE;
        }
    }

    /**
     * Codes 1–4 select gyroscope, shake, long press or click-shake; anything else gives NONE. This
     * only labels the type: adLightInteractionItem still converts every sub-item whatever the code
     * is.
     */
    private AdLightInteractionType convertLightInteractionType(int interractionType) {
        switch (interractionType) {
            case 1:
                return AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_GYROSCOPE;
            case 2:
                return AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_SHAKE;
            case 3:
                return AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_LONG_PRESS;
            case 4:
                return AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_CLICK_SHAKE;
            default:
                return AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_NONE;
        }
    }

    /**
     * The jce interactionTime becomes press_time and interactionAreaMultiply becomes
     * press_area_multiply. The common item may be null if the jce item has none.
     */
    private AdLongPressLightInteractionItem convertLongPressItem(SplashAdLongClickLightInteractionItem cmLongPressLightInteractionItem) {
        if (cmLongPressLightInteractionItem != null) {
            return new AdLongPressLightInteractionItem.Builder()
                    .common_item(convertCommonItem(cmLongPressLightInteractionItem.commonItem))
                    .icon_background_color(cmLongPressLightInteractionItem.iconBackgroundColor)
                    .press_time(cmLongPressLightInteractionItem.interactionTime)
                    .press_area_multiply(cmLongPressLightInteractionItem.interactionAreaMultiply)
                    .build();
        }
        return null;
    }

    /**
     * The parameter uses the fully qualified jce type because the pb AdShakeAccelerateFactor of
     * the same name is imported. A null input gives null.
     */
    private AdShakeAccelerateFactor convertShakeAccelerateFactor(com.tencent.qqlive.ona.protocol.jce.AdShakeAccelerateFactor
                                                                         cmAdShakeAccelerateFactor) {
        if (cmAdShakeAccelerateFactor != null) {
            return new AdShakeAccelerateFactor.Builder()
                    .factory_x(cmAdShakeAccelerateFactor.factoryX)
                    .factory_y(cmAdShakeAccelerateFactor.factoryY)
                    .factory_z(cmAdShakeAccelerateFactor.factoryZ)
                    .build();
        }
        return null;
    }

    /**
     * The click-shake sub-item is built whenever the shake item exists, so it is never null in the
     * result. Its mask goes through convertInteractTypeMask, while the common item and the
     * accelerate factor can each be null.
     */
    private AdShakeLightInteractionItem convertShakeItem(SplashAdShakeLightInteractionItem cmShakeLightInteractionItem) {
        if (cmShakeLightInteractionItem != null) {
            AdClickShakeItem clickShakeItem = new AdClickShakeItem.Builder()
                    .interact_type_mask(convertInteractTypeMask(cmShakeLightInteractionItem.interactTypeMask))
                    .icon_url(cmShakeLightInteractionItem.iconUrl)
                    .icon_shake(cmShakeLightInteractionItem.iconShake)
                    .icon_zoom_factor(cmShakeLightInteractionItem.iconZoomFactor)
                    .build();
            return new AdShakeLightInteractionItem.Builder()
                    .common_item(convertCommonItem(cmShakeLightInteractionItem.commonItem))
                    .icon_background_color(cmShakeLightInteractionItem.iconBackgroundColor)
                    .shake_acceleration(cmShakeLightInteractionItem.shakeAcceleration)
                    .shake_accelerate_factory(convertShakeAccelerateFactor(cmShakeLightInteractionItem.adShakeAccelerateFactor))
                    .shake_times(cmShakeLightInteractionItem.shakeTimes)
                    .always_show_icon_background(cmShakeLightInteractionItem.alwaysShowIconBackground)
                    .click_shake_item(clickShakeItem)
                    .build();
        }
        return null;
    }

    /**
     * Needs both focusLightItem and its lightInteractionItem, otherwise it returns null. The
     * gyroscope, shake and long-press items are all converted whatever the interaction type is;
     * any that are missing become null fields.
     */
    public AdLightInteractionItem adLightInteractionItem() {
        AdFocusLightInteractionItem focusLightItem = orderInfo.focusLightItem;
        if (focusLightItem != null && focusLightItem.lightInteractionItem != null) {
            return new AdLightInteractionItem.Builder()
                    .light_interaction_type(convertLightInteractionType(focusLightItem.lightInteractionItem.lightInteractionType))
                    .gyroscope_item(convertGyroscopeItem(focusLightItem.lightInteractionItem.gyroscopeItem))
                    .shake_item(convertShakeItem(focusLightItem.lightInteractionItem.shakeItem))
                    .long_press_item(convertLongPressItem(focusLightItem.lightInteractionItem.longClickItem))
                    .build();
        }
        return null;
    }

    /**
     * Never returns null. Without a poster or with an empty label list it returns an empty list.
     */
    public List<AdMarkLabel> adMarkLabelList() {
        List<AdMarkLabel> adMarkLabelList = new ArrayList<>();
        if (orderInfo.posterInfo != null && !AdCoreUtils.isEmpty(orderInfo.posterInfo.markLabelList)) {
            for (AdMarkLableInfo adMarkLableInfo : orderInfo.posterInfo.markLabelList) {
                // Null entries are skipped, so the result can be shorter than markLabelList.
                if (adMarkLableInfo == null) {
                    continue;
                }
                AdMarkLabel item = new AdMarkLabel.Builder().setBgColor(adMarkLableInfo.bgColor)
                        .setMarkImageUrl(adMarkLableInfo.imageUrl)
                        .setPrimeText(adMarkLableInfo.primeText)
                        .setPosition(adMarkLabelPosition(adMarkLableInfo.position))
                        .setMarkLabelType(adMarkLabelType(adMarkLableInfo.type))
                        .build();
                adMarkLabelList.add(item);
            }
        }
        return adMarkLabelList;
    }

    /**
     * Only the mask image URL comes from the order. The title is fixed to an empty string and
     * show_duration to -1.
     */
    public AdPlayFinishMaskInfo adPlayFinishMaskInfo() {
        if (orderInfo.videoInfo != null && orderInfo.videoInfo.maskInfo != null) {
            return new AdPlayFinishMaskInfo.Builder()
                    .title("")
                    .image_url(orderInfo.videoInfo.maskInfo.imageUrl)
                    .show_duration(-1L).build();
        }
        return null;
    }

    public AdShareItem adShareItem() {
        if (orderInfo.shareItem != null) {
            // The data source is 1 when shareFromH5 is true and 2 otherwise.
            return new AdShareItem.AdShareItemBuilder().setDataSource(orderInfo.shareItem.shareFromH5 ? 1 : 2)
                    .setShareEnable(orderInfo.shareItem.shareEnable)
                    .setShareImgUrl(orderInfo.shareItem.shareImgUrl)
                    .setShareUrl(orderInfo.shareItem.shareUrl)
                    .setSharePage(orderInfo.shareItem.sharePage)
                    .setShareTitle(orderInfo.shareItem.shareTitle)
                    .setShareSubtitle(orderInfo.shareItem.shareSubtitle)
                    .build();
        } else {
            return null;
        }
    }

    /**
     * The sense is inverted: an order field of 0 means the ad can be removed, and any other value,
     * such as 1, gives false.
     */
    public boolean canBeRemoved() {
        return orderInfo.canBeRemoved == 0;
    }

    public String dspName() {
        return orderInfo.dspName;
    }

    /**
     * playDuration is treated as seconds and multiplied by 1000, so 15 gives 15000. Without a
     * video, or with a duration of 0 or less, the result is the fixed 5000.
     */
    public long duration() {
        if (orderInfo.videoInfo != null && orderInfo.videoInfo.playDuration > 0) {
            return orderInfo.videoInfo.playDuration * 1000;
        }
        return 5000L;
    }

    public int fileSize() {
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.fileSize : 0;
    }

    /**
     * Only the shake-close feed style is recognised, and it maps to the shake style. Any other
     * value, including the shake style's own value, gives NORMAL.
     */
    public AdFeedStyle getFeedStyle() {
        if (orderInfo.feedStyle == AdFeedStyle.AD_FEED_STYLE_FOCUS_SHAKE_CLOSE_STYLE.getValue()) {
            return AdFeedStyle.AD_FEED_STYLE_FOCUS_SHAKE_STYLE;
        }
        return AdFeedStyle.AD_FEED_STYLE_NORMAL;
    }

    public boolean hideAdTitle() {
        return orderInfo.hideAdTitle;
    }

    /**
     * Returns true when there is no videoInfo.
     */
    public boolean isAutoPlayer() {
        return orderInfo.videoInfo == null || orderInfo.videoInfo.isAutoPlayer;
    }

    /**
     * Like isAutoPlayer, this defaults to true, meaning muted, when there is no videoInfo.
     */
    public boolean muted() {
        return orderInfo.videoInfo == null || orderInfo.videoInfo.muted;
    }

    public int openType() {
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.openType : 0;
    }

    public String posterImageUrl() {
        // Returns an empty string, not null, when there is no poster.
        return orderInfo.posterInfo != null ? orderInfo.posterInfo.imageUrl : "";
    }

    /**
     * Only needs actionBtnInfo with showType 1 and does not require buttonInfo, unlike
     * adActionButton.
     */
    public boolean showActionButton() {
        return orderInfo.actionBtnInfo != null && orderInfo.actionBtnInfo.showType == 1;
    }

    public int soundRate() {
        // With no videoInfo the rate defaults to 50.
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.soundRate : 50;
    }

    public String subTitle() {
        return orderInfo.subTitle;
    }

    public String title() {
        return orderInfo.title;
    }

    public String vid() {
        // Returns an empty string, not null, when there is no video.
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.vid : "";
    }

    public int videoUIType() {
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.videoUIType : 0;
    }

    public String wifiPreLoadedTips() {
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.wifiPreLoadedTips : "";
    }

    public int wifiPreLoadedTipsShowDuration() {
        return orderInfo.videoInfo != null ? orderInfo.videoInfo.wifiPreLoadedTipsShowDuration : 0;
    }

    /**
     * Returns null when the style item is missing, even if a light-interaction item exists.
     */
    public com.tencent.qqlive.protocol.pb.AdFocusLightInteractionItem getFocusLightInteractionItem() {
        if (orderInfo.focusLightItem == null || orderInfo.focusLightItem.styleItem == null) {
            return null;
        }
        // The style starts as CENTER and becomes HIGHLIGHT only when the jce style value equals
        // HIGHLIGHT's value; every other value stays CENTER.
        AdFocusLightInteractionStyle adFocusLightInteractionStyle = AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER;
        if (orderInfo.focusLightItem.styleItem.style == AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT.getValue()) {
            adFocusLightInteractionStyle = AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT;
        }
        com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyleItem styleItem = new com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyleItem(adFocusLightInteractionStyle,
                orderInfo.focusLightItem.styleItem.startTime,
                orderInfo.focusLightItem.styleItem.duration,
                orderInfo.focusLightItem.styleItem.highlightColor);

        // The interaction part comes from adLightInteractionItem and can be null while the style
        // item is set.
        return new com.tencent.qqlive.protocol.pb.AdFocusLightInteractionItem(styleItem, adLightInteractionItem());
    }
}
