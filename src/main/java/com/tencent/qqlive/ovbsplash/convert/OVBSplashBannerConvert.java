/*
 * Converts the banner part of a second-generation splash order (protobuf SplashAdOrder) into the
 * JCE SplashAdActionBanner. getJceBanner is the single entry point. It first uses isBannerInValid
 * to check the chain layer_info → ui_info → splash_interaction_info → action_banner_item, then
 * maps the banner type to a style number. Next it fills the base text/area fields and the hot-area
 * fields through initBaseItem and initHotBaseItem, and finally copies the slide and description
 * settings. Absent PB fields leave the new object's starting values or become 0, false or null.
 */
package com.tencent.qqlive.ovbsplash.convert;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.BannerAnimation;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ovbsplash.util.OVBDataTypeUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashOrderUtil;
import com.tencent.qqlive.protocol.pb.AdArea;
import com.tencent.qqlive.protocol.pb.SplashAdActionBannerItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerAnimation;
import com.tencent.qqlive.protocol.pb.SplashAdBannerAnimationType;
import com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerHotAreaDesc;
import com.tencent.qqlive.protocol.pb.SplashAdBannerHotAreaSlide;
import com.tencent.qqlive.protocol.pb.SplashAdBannerHotBaseItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerTextInfo;
import com.tencent.qqlive.protocol.pb.SplashAdBannerType;
import com.tencent.qqlive.protocol.pb.SplashAdInteractionType;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * 负责Banner物料的数据转化工具
 */
public class OVBSplashBannerConvert {

    /*************************************************public start********************************************************/

    /**
     * 获取JCE的Banner广告类型
     *
     * @param splashAdOrder 第二代开屏订单
     * @return SplashAdActionBanner
     */
    public static SplashAdActionBanner getJceBanner(@NonNull SplashAdOrder splashAdOrder) {
        // Returns null instead of a half-filled banner when any link of the order chain is
        // missing, so callers must handle null.
        if (isBannerInValid(splashAdOrder)) {
            return null;
        }

        // The whole chain can be dereferenced here because isBannerInValid has just checked every
        // link for null.
        SplashAdActionBannerItem actionBannerItem = splashAdOrder.layer_info.ui_info.splash_interaction_info.action_banner_item;
        SplashAdActionBanner jceBanner = new SplashAdActionBanner();
        // The banner is built even when the interaction type is not BANNER; enable is then false,
        // so this flag, not a null result, separates a banner-type order from one that merely
        // carries a banner item.
        jceBanner.enable = splashAdOrder.layer_info.ui_info.splash_interaction_info.interaction_type == SplashAdInteractionType.SPLASH_AD_INTERACTION_TYPE_BANNER;

        // Style first, then base and hot-area fields; the two helpers write disjoint JCE fields,
        // so their order does not change the result.
        jceBanner.splashBannerStyle = getJceSplashBannerStyle(actionBannerItem.type);
        //初始化基类属性内容
        initBaseItem(jceBanner, OVBSplashOrderUtil.getBannerBaseItem(actionBannerItem));
        //初始化Hot属性内容
        initHotBaseItem(jceBanner, OVBSplashOrderUtil.getBannerHotBaseItem(actionBannerItem));

        SplashAdBannerHotAreaSlide slide = actionBannerItem.bannerHotAreaSlide;
        // With no slide settings, accuracy falls back to 0, path display and vibration to false
        // and the path colour to null; all three reads take the same bannerHotAreaSlide object.
        jceBanner.slideAccuracy = slide == null ? 0 : OVBDataTypeUtil.getFromInteger(slide.slide_accuracy, 0);
        SplashAdBannerHotAreaSlide slidePath = actionBannerItem.bannerHotAreaSlide;
        jceBanner.showSlidePath = slidePath != null && OVBDataTypeUtil.getFromBoolean(slidePath.show_slide_path, false);
        SplashAdBannerHotAreaSlide pathSlide = actionBannerItem.bannerHotAreaSlide;
        jceBanner.slidePathColor = pathSlide == null ? null : pathSlide.slide_path_color;
        jceBanner.enableSlideSuccessVibrate = pathSlide != null && OVBDataTypeUtil.getFromBoolean(pathSlide.enable_slide_success_vibrate, false);

        // Description texts come from second_text_info only; if the description or that text info
        // is missing, the four desc fields keep the values a new SplashAdActionBanner starts with.
        SplashAdBannerHotAreaDesc hotAreaDesc = actionBannerItem.bannerHotAreaDesc;
        if (hotAreaDesc != null) {
            SplashAdBannerTextInfo secondTextInfo = hotAreaDesc.second_text_info;
            if (secondTextInfo != null) {
                jceBanner.uninstallBannerText = secondTextInfo.uninstall_title;
                jceBanner.bannerDescText = secondTextInfo.title;
                jceBanner.bannerDescSize = OVBDataTypeUtil.getFromInteger(secondTextInfo.size, 0);
                jceBanner.bannerDescColor = actionBannerItem.bannerHotAreaDesc.second_text_info.color;
            }
        }
        return jceBanner;
    }

    /*************************************************public end**********************************************************/

    /**
     * 获取Banner的风格样式
     *
     * @param type {@link SplashAdBannerType}
     * @return int
     */
    private static int getJceSplashBannerStyle(SplashAdBannerType type) {
        // A null or unlisted type falls through to 0, the same as ORIGIN; for example
        // HOT_AREA_DESC gives 6, and 4 and 5 are never produced.
        if (type == SplashAdBannerType.BANNER_TYPE_ORIGIN) {
            return 0;
        }
        if (type == SplashAdBannerType.BANNER_TYPE_IMMERSIVE) {
            return 1;
        }
        if (type == SplashAdBannerType.BANNER_TYPE_HOT_AREA) {
            return 2;
        }
        if (type == SplashAdBannerType.BANNER_TYPE_HOT_AREA_SLIDE) {
            return 3;
        }
        if (type == SplashAdBannerType.BANNER_TYPE_HOT_AREA_DESC) {
            return 6;
        }
        return 0;
    }

    /**
     * 初始化Banner基类属性
     *
     * @param adSplashAction JCE的SplashAdActionBanner
     * @param baseItem       第二代开屏底部Banner的基类
     */
    private static void initBaseItem(@NonNull SplashAdActionBanner adSplashAction, SplashAdBannerBaseItem baseItem) {
        // An absent base item leaves text, colour, area and highlight fields unset.
        if (baseItem == null) {
            return;
        }

        //设置Banner的样式和基础UI
        SplashAdBannerTextInfo textInfo = baseItem.text_info;
        // Title, size and colour are copied together only when text_info exists; a missing size
        // becomes 0.
        if (textInfo != null) {
            adSplashAction.bannerText = textInfo.title;
            adSplashAction.bannerTextSize = OVBDataTypeUtil.getFromInteger(textInfo.size, 0);
            adSplashAction.bannerTextColor = baseItem.text_info.color;
        }
        // Background colour is copied as is, including null.
        adSplashAction.bannerBgColor = baseItem.background_color;

        AdArea area = baseItem.area;
        // Only margin_left feeds the combined left/right margin; with no area, height and margins
        // stay unset.
        if (area != null) {
            adSplashAction.bannerMarginBottom = OVBDataTypeUtil.getFromInteger(area.margin_bottom, 0);
            adSplashAction.bannerHeight = OVBDataTypeUtil.getFromInteger(baseItem.area.height, 0);
            adSplashAction.bannerMarginLeftRight = OVBDataTypeUtil.getFromInteger(baseItem.area.margin_left, 0);
        }

        adSplashAction.bannerHighlightColor = baseItem.background_highlight_color;
        // Highlight duration comes from a millisecond field; null gives 0.
        adSplashAction.bannerHighlightDuration = OVBDataTypeUtil.getFromInteger(baseItem.background_highlight_duration_ms, 0);
    }

    /**
     * 初始化第二代开屏Banner热区内容
     *
     * @param adSplashAction JCE的SplashAdActionBanner
     * @param baseItem       第二代开屏的热区内容
     */
    private static void initHotBaseItem(@NonNull SplashAdActionBanner adSplashAction, SplashAdBannerHotBaseItem baseItem) {
        // An absent hot item leaves hot-area geometry, isShowIcon and bannerAnimationList
        // untouched.
        if (baseItem == null) {
            return;
        }

        AdArea hotArea = baseItem.hot_area;
        if (hotArea != null) {
            // As with the base area, only margin_left feeds the shared left/right margin.
            adSplashAction.hotAreaMarginBottom = OVBDataTypeUtil.getFromInteger(hotArea.margin_bottom, 0);
            adSplashAction.hotAreaMarginLeftRight = OVBDataTypeUtil.getFromInteger(baseItem.hot_area.margin_left, 0);
            adSplashAction.hotAreaHeight = OVBDataTypeUtil.getFromInteger(baseItem.hot_area.height, 0);
        }

        Map<Integer, SplashAdBannerAnimation> animationDict = baseItem.animation_dict;
        // When the dictionary exists, bannerAnimationList is always replaced with a new map, even
        // if no known key is found. The keys are the JCE BannerAnimationType values: 0 for the
        // icon, 1 for the high flash, which the banner views look up.
        if (animationDict != null) {
            //获取Banner 入场icon的动画
            SplashAdBannerAnimation iconAnim = animationDict.get(SplashAdBannerAnimationType.BANNER_ANIMATION_TYPE_ICON.getValue());
            // isShowIcon reflects only whether the icon entry exists; when the dictionary is null
            // it is not set at all.
            adSplashAction.isShowIcon = iconAnim != null;
            adSplashAction.bannerAnimationList = new HashMap<>();
            if (iconAnim != null) {
                BannerAnimation anim = new BannerAnimation();
                anim.iconZipUrl = iconAnim.icon_zip_url;
                adSplashAction.bannerAnimationList.put(0, anim);
            }
            // The high-flash entry copies no fields from the PB animation; only its presence under
            // key 1 is recorded.
            SplashAdBannerAnimation flashAnim = animationDict.get(SplashAdBannerAnimationType.BANNER_ANIMATION_TYPE_HIGH_FLASH.getValue());
            if (flashAnim != null) {
                BannerAnimation anim = new BannerAnimation();
                adSplashAction.bannerAnimationList.put(1, anim);
            }
        }
    }

    /**
     * 是否是合法的Banner对象
     *
     * @param splashAdOrder 第二代开屏订单数据
     * @return true 不合法的Banner对象， false 合法的Banner对象
     */
    private static boolean isBannerInValid(@NonNull SplashAdOrder splashAdOrder) {
        // True means invalid. The || chain short-circuits left to right, so each field is read
        // only after its parent passed the null check; reordering would throw
        // NullPointerException.
        return splashAdOrder.layer_info == null ||
                splashAdOrder.layer_info.ui_info == null ||
                splashAdOrder.layer_info.ui_info.splash_interaction_info == null ||
                splashAdOrder.layer_info.ui_info.splash_interaction_info.action_banner_item == null;
    }
}
