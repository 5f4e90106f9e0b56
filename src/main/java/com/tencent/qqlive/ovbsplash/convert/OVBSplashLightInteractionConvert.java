/*
 * Converts the light-interaction part of a second-generation splash order (PB
 * AdLightInteractionItem) into the JCE SplashAdLightInteractionItem.
 * getJCESplashAdLightInteractionItem checks the order chain, maps the interaction type to a
 * number, then converts the gyroscope, shake, long-press, scroll and slide sub-items
 * independently. Each sub-item converter returns null for an absent PB sub-item, so the JCE object
 * holds only those present. The shake, long-press, scroll and slide converters share
 * getJceLightInteractionCommonItem for title, desc, zip URL, times and vibration, while the
 * gyroscope converter copies its common fields inline. Enum fields become JCE ints through
 * if-chains, a switch or the static mask table, with null or unknown values mapped to a fallback.
 */
package com.tencent.qqlive.ovbsplash.convert;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdShakeAccelerateFactor;
import com.tencent.qqlive.ona.protocol.jce.SplashAdEggLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdGyroscopeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdHotAreaItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLongClickLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdScrollInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdShakeLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlidePathItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.ovbsplash.util.OVBDataTypeUtil;
import com.tencent.qqlive.protocol.pb.AdEggJumpType;
import com.tencent.qqlive.protocol.pb.AdGyroscopeDirectionType;
import com.tencent.qqlive.protocol.pb.AdGyroscopeLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdInteractTypeMask;
import com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem;
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdLightInteractionType;
import com.tencent.qqlive.protocol.pb.AdLongPressLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdScrollInteractionItem;
import com.tencent.qqlive.protocol.pb.AdShakeIconAnimationType;
import com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdSlideLightInteractionItem;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.HashMap;

/**
 * 负责第二代开屏中互动类广告的数据转化工具
 */
public class OVBSplashLightInteractionConvert {
    /**
     * Static lookup from PB interact mask to JCE int, built once by double-brace initialisation
     * (an anonymous HashMap subclass) and only read afterwards. The values act as bits: click 1
     * and shake 2 combine to click_shake 3, and disable is 0.
     */
    private final static HashMap<AdInteractTypeMask, Integer> sInteractTypeMaskArray = new HashMap<AdInteractTypeMask, Integer>() {{
        put(AdInteractTypeMask.AD_INTERACT_TYPE_MASK_SHAKE, 2);
        put(AdInteractTypeMask.AD_INTERACT_TYPE_MASK_CLICK, 1);
        put(AdInteractTypeMask.AD_INTERACT_TYPE_MASK_CLICK_SHAKE, 3);
        put(AdInteractTypeMask.AD_INTERACT_TYPE_MASK_DISABLE, 0);
    }};

    /**
     * Null and every type other than CLICK and AUTO_CLICK give 1; CLICK gives 2 and AUTO_CLICK 3.
     * For example, an egg item with no jump_type converts to 1.
     */
    private static int convertEggJumpType(AdEggJumpType type) {
        if (type == null)
            return 1;

        switch (type) {
            case AD_EGG_JUMP_TYPE_CLICK:
                return 2;
            case AD_EGG_JUMP_TYPE_AUTO_CLICK:
                return 3;
            default:
                return 1;
        }
    }


    /**
     * 获取第二代开屏互动类广告
     * @param splashAdOrder 第二代开屏订单对象
     * @return SplashAdLightInteractionItem
     */
    public static SplashAdLightInteractionItem getJCESplashAdLightInteractionItem(@NonNull SplashAdOrder splashAdOrder) {
        // Returns null when any link down to light_interaction_item is missing; the || chain
        // short-circuits, so each field is read only after its parent is non-null.
        if (splashAdOrder.layer_info == null
                || splashAdOrder.layer_info.ui_info == null
                || splashAdOrder.layer_info.ui_info.splash_interaction_info == null
                || splashAdOrder.layer_info.ui_info.splash_interaction_info.light_interaction_item == null) {
            return null;
        }

        AdLightInteractionItem adLightInteractionItem = splashAdOrder.layer_info.ui_info.splash_interaction_info.light_interaction_item;
        SplashAdLightInteractionItem adSplashLightInteractionItem = new SplashAdLightInteractionItem();
        // The type mapping and each sub-item conversion run independently, so a sub-item present
        // in the PB is converted even if it does not match light_interaction_type; for example, a
        // gyroscope order that also carries shake_item gets both.
        adSplashLightInteractionItem.lightInteractionType = getJceLightInteractionType(adLightInteractionItem.light_interaction_type);
        adSplashLightInteractionItem.gyroscopeItem = getJceGyroscopeItem(adLightInteractionItem.gyroscope_item);
        adSplashLightInteractionItem.shakeItem = getJceShakeItem(adLightInteractionItem.shake_item);
        adSplashLightInteractionItem.longClickItem = getJceLongClickItem(adLightInteractionItem.long_press_item);
        adSplashLightInteractionItem.scrollItem = getJceScrollItem(adLightInteractionItem.scroll_item);
        // The slide converter takes the whole item because which PB slide field it reads depends
        // on light_interaction_type.
        adSplashLightInteractionItem.slideItem = getJceSlideItem(adLightInteractionItem);
        return adSplashLightInteractionItem;
    }

    /////////////////////////////////////////////////////private start////////////////////////////////////////////////////

    /**
     * 获取AdShakeAccelerateFactor
     * @param shakeAccelerateFactory 开屏晃一晃
     * @return AdShakeAccelerateFactor
     */
    private static AdShakeAccelerateFactor getJceAdShakeAccelerateFactor(com.tencent.qqlive.protocol.pb.AdShakeAccelerateFactor shakeAccelerateFactory) {
        // Null in, null out, so the shake item's adShakeAccelerateFactor stays null when the PB
        // has no factor.
        if (shakeAccelerateFactory == null) {
            return null;
        }
        AdShakeAccelerateFactor adShakeAccelerateFactor = new AdShakeAccelerateFactor();
        // Each axis factor goes through QAdPBParseUtils.toFloat separately.
        adShakeAccelerateFactor.factoryX = QAdPBParseUtils.toFloat(shakeAccelerateFactory.factory_x);
        adShakeAccelerateFactor.factoryY = QAdPBParseUtils.toFloat(shakeAccelerateFactory.factory_y);
        adShakeAccelerateFactor.factoryZ = QAdPBParseUtils.toFloat(shakeAccelerateFactory.factory_z);
        return adShakeAccelerateFactor;
    }

    /**
     * 获取AdInteractTypeMask的数据
     * @param interactTypeMask 热区点击交互
     * @return int
     */
    private static int getJceEAdInteractTypeMaskFromPb(AdInteractTypeMask interactTypeMask) {
        // Null masks and masks missing from the table both yield 0, the same as DISABLE; the table
        // stores no null key, so get(null) returns null.
        Integer value = 0;
        Integer valueID = sInteractTypeMaskArray.get(interactTypeMask);
        if (valueID != null) {
            value = valueID;
        }
        return value;
    }

    /**
     * Returns null for an absent PB item; otherwise it returns an object, even one whose common
     * fields stay unset.
     */
    private static SplashAdGyroscopeLightInteractionItem getJceGyroscopeItem(AdGyroscopeLightInteractionItem gyroscopeItem) {
        if (gyroscopeItem == null) {
            return null;
        }

        SplashAdGyroscopeLightInteractionItem adGyroscopeLightInteractionItem = new SplashAdGyroscopeLightInteractionItem();
        AdLightInteractionCommonItem commonItem = gyroscopeItem.common_item;
        if (commonItem != null) {
            // Direction, title, desc, zip URL and times are written only when common_item exists.
            // RIGHT_TO_LEFT gives 1, and any other direction, including null, gives 0.
            if (gyroscopeItem.gyroscope_direction_type == AdGyroscopeDirectionType.AD_GYROSCOPE_DIRECTION_TYPE_RIGHT_TO_LEFT) {
                adGyroscopeLightInteractionItem.gyroscopeDirectionType = 1;
            } else {
                adGyroscopeLightInteractionItem.gyroscopeDirectionType = 0;
            }
            adGyroscopeLightInteractionItem.gyroscopeTitle = commonItem.title;
            adGyroscopeLightInteractionItem.gyroscopeDesc = commonItem.desc;
            adGyroscopeLightInteractionItem.zipUrlStr = commonItem.zip_url;
            adGyroscopeLightInteractionItem.startTime = OVBDataTypeUtil.getFromInteger(commonItem.start_time, 0);
            adGyroscopeLightInteractionItem.endTime = OVBDataTypeUtil.getFromInteger(gyroscopeItem.common_item.end_time, 0);
        }
        // Ratio is copied whether or not common_item exists, with 0 as the fallback.
        adGyroscopeLightInteractionItem.ratio = OVBDataTypeUtil.getFromFloat(gyroscopeItem.gyroscope_ratio, 0);
        return adGyroscopeLightInteractionItem;
    }

    /**
     * 获取公共的内容
     * @param adCommonItem PB类型
     * @return JCE类型
     */
    private static SplashLightInteractionCommonItem getJceLightInteractionCommonItem(AdLightInteractionCommonItem adCommonItem) {
        // Unlike the inline gyroscope copy, this shared converter also carries forbid_vibrate,
        // defaulting to false; missing times become 0.
        if (adCommonItem == null) {
            return null;
        }
        SplashLightInteractionCommonItem adLightInteractionCommonItem = new SplashLightInteractionCommonItem();
        adLightInteractionCommonItem.title = adCommonItem.title;
        adLightInteractionCommonItem.desc = adCommonItem.desc;
        adLightInteractionCommonItem.zipUrlStr = adCommonItem.zip_url;
        adLightInteractionCommonItem.startTime = OVBDataTypeUtil.getFromInteger(adCommonItem.start_time, 0);
        adLightInteractionCommonItem.endTime = OVBDataTypeUtil.getFromInteger(adCommonItem.end_time, 0);
        adLightInteractionCommonItem.forbidVibrate = OVBDataTypeUtil.getFromBoolean(adCommonItem.forbid_vibrate, false);
        return adLightInteractionCommonItem;
    }

    /**
     * Checked in order; null or unlisted types give 0, and 6, 10 and 11 are never produced. For
     * example, SLOPE_CARD gives 12.
     */
    private static int getJceLightInteractionType(AdLightInteractionType adInteractionType) {
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_GYROSCOPE) {
            return 1;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_SHAKE) {
            return 2;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_LONG_PRESS) {
            return 3;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_CLICK_SHAKE) {
            return 4;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_SLIDE) {
            return 5;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLIDE) {
            return 7;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_SCROLL) {
            return 8;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLOPE) {
            return 9;
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_SLOPE_CARD) {
            return 12;
        }
        return 0;
    }


    private static SplashAdLongClickLightInteractionItem getJceLongClickItem(AdLongPressLightInteractionItem adLongPressLightInteractionItem) {
        if (adLongPressLightInteractionItem == null) {
            return null;
        }
        SplashAdLongClickLightInteractionItem adLongClickLightInteractionItem = new SplashAdLongClickLightInteractionItem();
        adLongClickLightInteractionItem.commonItem = getJceLightInteractionCommonItem(adLongPressLightInteractionItem.common_item);
        adLongClickLightInteractionItem.iconBackgroundColor = adLongPressLightInteractionItem.icon_background_color;
        // press_time becomes interactionTime and press_area_multiply becomes
        // interactionAreaMultiply; both fall back to 0.
        adLongClickLightInteractionItem.interactionTime = OVBDataTypeUtil.getFromInteger(adLongPressLightInteractionItem.press_time, 0);
        adLongClickLightInteractionItem.interactionAreaMultiply = OVBDataTypeUtil.getFromInteger(adLongPressLightInteractionItem.press_area_multiply, 0);
        return adLongClickLightInteractionItem;
    }


    private static SplashAdScrollInteractionItem getJceScrollItem(AdScrollInteractionItem adScrollInteractionItem) {
        if (adScrollInteractionItem == null) {
            return null;
        }

        SplashAdScrollInteractionItem adSplashLightInteractionItem = new SplashAdScrollInteractionItem();
        // A missing common_item leaves commonItem null while the other scroll fields are still
        // filled.
        adSplashLightInteractionItem.commonItem = getJceLightInteractionCommonItem(adScrollInteractionItem.common_item);
        adSplashLightInteractionItem.backgroundHighLightColor = adScrollInteractionItem.background_highlight_color;
        adSplashLightInteractionItem.scrollTotalTimeMs = OVBDataTypeUtil.getFromInteger(adScrollInteractionItem.scroll_total_time_ms, 0);
        adSplashLightInteractionItem.iconUrl = adScrollInteractionItem.icon_url;
        // The mask goes through the static table, so an unmapped or missing mask becomes 0.
        adSplashLightInteractionItem.interactTypeMask = getJceEAdInteractTypeMaskFromPb(adScrollInteractionItem.interact_type_mask);
        // Success and rollback degrees are copied separately; both fall back to 0.
        adSplashLightInteractionItem.scrollSuccessDegree = OVBDataTypeUtil.getFromInteger(adScrollInteractionItem.scroll_success_degree, 0);
        adSplashLightInteractionItem.scrollRollbackSuccessDegree = OVBDataTypeUtil.getFromInteger(adScrollInteractionItem.scroll_rollback_success_degree, 0);
        return adSplashLightInteractionItem;
    }

    private static SplashAdShakeLightInteractionItem getJceShakeItem(AdShakeLightInteractionItem shakeItem) {
        if (shakeItem == null) {
            return null;
        }
        SplashAdShakeLightInteractionItem adShakeLightInteractionItem = new SplashAdShakeLightInteractionItem();
        // commonItem and adShakeAccelerateFactor are each null when their PB counterparts are
        // absent.
        adShakeLightInteractionItem.commonItem = getJceLightInteractionCommonItem(shakeItem.common_item);
        adShakeLightInteractionItem.adShakeAccelerateFactor = getJceAdShakeAccelerateFactor(shakeItem.shake_accelerate_factory);
        adShakeLightInteractionItem.iconBackgroundColor = shakeItem.icon_background_color;
        adShakeLightInteractionItem.shakeAcceleration = OVBDataTypeUtil.getFromInteger(shakeItem.shake_acceleration, 0);
        adShakeLightInteractionItem.shakeTimes = OVBDataTypeUtil.getFromInteger(shakeItem.shake_times, 0);
        adShakeLightInteractionItem.alwaysShowIconBackground = OVBDataTypeUtil.getFromBoolean(shakeItem.always_show_icon_background, false);
        // Mask, icon URL, icon shake, zoom and animation type come only from click_shake_item;
        // without it these fields keep the values a new item starts with.
        if (shakeItem.click_shake_item != null) {
            adShakeLightInteractionItem.interactTypeMask = getJceEAdInteractTypeMaskFromPb(shakeItem.click_shake_item.interact_type_mask);
            adShakeLightInteractionItem.iconUrl = shakeItem.click_shake_item.icon_url;
            adShakeLightInteractionItem.iconShake = OVBDataTypeUtil.getFromBoolean(shakeItem.click_shake_item.icon_shake, false);
            adShakeLightInteractionItem.iconZoomFactor = OVBDataTypeUtil.getFromInteger(shakeItem.click_shake_item.icon_zoom_factor, 0);
            AdShakeIconAnimationType iconAnimationType = shakeItem.click_shake_item.icon_animation_type;
            // NONE gives 1, BREATH 2 and SHAKE 3; null or other types give 0, so a missing type
            // differs from an explicit NONE.
            if (iconAnimationType == AdShakeIconAnimationType.AD_SHAKE_ICON_ANIMATION_TYPE_NONE) {
                adShakeLightInteractionItem.iconAnimationType = 1;
            } else if (iconAnimationType == AdShakeIconAnimationType.AD_SHAKE_ICON_ANIMATION_TYPE_BREATH) {
                adShakeLightInteractionItem.iconAnimationType = 2;
            } else if (iconAnimationType == AdShakeIconAnimationType.AD_SHAKE_ICON_ANIMATION_TYPE_SHAKE) {
                adShakeLightInteractionItem.iconAnimationType = 3;
            } else {
                adShakeLightInteractionItem.iconAnimationType = 0;
            }
        }
        return adShakeLightInteractionItem;
    }

    private static SplashAdSlideLightInteractionItem getJceSlideItem(@NonNull AdLightInteractionItem interactionItem) {
        AdLightInteractionType adInteractionType = interactionItem.light_interaction_type;
        // A null type falls back to slide_item, like every type not listed below, while the
        // world-cup slide, world-cup slope and slope-card types each read their own field. For
        // example, a SLOPE_CARD order with only slide_item filled gets a null slideItem.
        if (adInteractionType == null) {
            return getJceSlideItem(interactionItem.slide_item);
        }

        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLIDE) {
            return getJceSlideItem(interactionItem.world_cup_slide_item);
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLOPE) {
            return getJceSlideItem(interactionItem.world_cup_slope_item);
        }
        if (adInteractionType == AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_SLOPE_CARD) {
            return getJceSlideItem(interactionItem.slop_card_slide_item);
        }

        return getJceSlideItem(interactionItem.slide_item);
    }

    /**
     * Converts whichever PB slide field the dispatcher picked; the path, hot-area and egg
     * sub-objects are created only when present in the PB and are otherwise left unset.
     */
    private static SplashAdSlideLightInteractionItem getJceSlideItem(AdSlideLightInteractionItem adSlideItem) {
        if (adSlideItem == null) {
            return null;
        }
        SplashAdSlideLightInteractionItem adSlideLightInteractionItem = new SplashAdSlideLightInteractionItem();
        adSlideLightInteractionItem.commonItem = getJceLightInteractionCommonItem(adSlideItem.common_item);
        adSlideLightInteractionItem.iconUrl = adSlideItem.icon_url;
        if (adSlideItem.slide_path != null) {
            SplashAdSlidePathItem adSlidePathItem = new SplashAdSlidePathItem();
            // When the path is present, show defaults to false and accuracy to 0.
            adSlidePathItem.showSlidePath = OVBDataTypeUtil.getFromBoolean(adSlideItem.slide_path.show, false);
            adSlidePathItem.slidePathColor = adSlideItem.slide_path.color;
            adSlidePathItem.slidePathAccuracy = OVBDataTypeUtil.getFromInteger(adSlideItem.slide_path.accuracy, 0);
            adSlideLightInteractionItem.slidePathItem = adSlidePathItem;
        }
        if (adSlideItem.hot_area != null) {
            SplashAdHotAreaItem adHotAreaItem = new SplashAdHotAreaItem();
            adHotAreaItem.hotAreaMarginBottom = OVBDataTypeUtil.getFromInteger(adSlideItem.hot_area.margin_bottom, 0);
            // Unlike the banner hot area, left and right margins are copied separately here.
            adHotAreaItem.hotAreaMarginLeft = OVBDataTypeUtil.getFromInteger(adSlideItem.hot_area.margin_left, 0);
            adHotAreaItem.hotAreaMarginRight = OVBDataTypeUtil.getFromInteger(adSlideItem.hot_area.margin_right, 0);
            adHotAreaItem.hotAreaHeight = OVBDataTypeUtil.getFromInteger(adSlideItem.hot_area.height, 0);
            adSlideLightInteractionItem.hotAreaItem = adHotAreaItem;
        }
        // The PB angle is stored as slopeRotationThreshold, and null gives 0.
        adSlideLightInteractionItem.slopeRotationThreshold = OVBDataTypeUtil.getFromInteger(adSlideItem.angle, 0);

        if (adSlideItem.egg_item != null) {
            SplashAdEggLightInteractionItem adEggLightInteractionItem = new SplashAdEggLightInteractionItem();
            adEggLightInteractionItem.iconUrl = adSlideItem.egg_item.icon_url;
            adEggLightInteractionItem.jumpTips = adSlideItem.egg_item.jump_tips;
            adEggLightInteractionItem.jumpType = convertEggJumpType(adSlideItem.egg_item.jump_type);
            // The auto-jump delay falls back to 3 rather than 0 when the PB value is absent.
            adEggLightInteractionItem.autoJumpDelayTime = OVBDataTypeUtil.getFromFloat(adSlideItem.egg_item.auto_jump_delay_time, 3);
            adSlideLightInteractionItem.eggItem = adEggLightInteractionItem;
        }
        return adSlideLightInteractionItem;
    }
    /////////////////////////////////////////////////////private end///////////////////////////////////////////////////
}
