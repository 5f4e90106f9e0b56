/*
 * Turns the slide light-interaction part of a feed item's protobuf data into a
 * QAdFeedSlideInteractiveItem, and maps slide types to and from small int codes.
 * convertFeedDataInfoToInteractiveItem walks through four nested protobuf objects and returns null
 * as soon as a link is missing or isDataInvalid rejects the data. Otherwise it fills a new item
 * from protobuf fields plus fixed sizes and skin colors, using defaults for null enums. The
 * remaining public methods convert direction codes both ways and classify a failed gesture.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedLightInteractionAreaType;
import com.tencent.qqlive.protocol.pb.AdFeedLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdSlideLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdSlideLightInteractionType;
import com.tencent.qqlive.protocol.pb.SplashAdSlidePath;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedSlideInteractiveItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

public class QAdFeedInteractionConvert {
    private static final String TAG = "QAdFeedInteractionConvert";
    @Nullable
    public static QAdFeedSlideInteractiveItem convertFeedDataInfoToInteractiveItem(@Nullable QAdFeedDataInfo dataInfo, @Nullable Context context) {
        if (context == null) {
            return null;
        }
        if (dataInfo == null) {
            return null;
        }
        AdFeedLightInteractionItem lightInteractionItem = dataInfo.mLightInteractionItem;
        if (lightInteractionItem == null) {
            return null;
        }

        AdLightInteractionItem lightInteractionArea = lightInteractionItem.light_interaction_item;
        if (lightInteractionArea == null) {
            return null;
        }

        AdSlideLightInteractionItem slideLightInteractionItem = lightInteractionArea.slide_item;
        if (slideLightInteractionItem == null) {
            return null;
        }

        SplashAdSlidePath slideInfo = slideLightInteractionItem.slide_path;
        if (slideInfo == null) {
            return null;
        }

        // This check runs only after every nested object is known to be non-null. It rejects a
        // null or non-positive length (for example 0) and a null or empty title, so no item is
        // built without both.
        if (isDataInvalid(slideLightInteractionItem, lightInteractionItem)) {
            return null;
        }

        QAdFeedSlideInteractiveItem interactiveItem = new QAdFeedSlideInteractiveItem();

        //设置文案
        interactiveItem.setGuideText(lightInteractionItem.title);

        //设置文案样式
        interactiveItem.setGuideTextSize(14f);
        // Resources.getColor returns a resolved color int, so the item keeps the skin color as it
        // stood when this conversion ran.
        interactiveItem.setGuideTextColor(context.getResources().getColor(R.color.skin_cf1));

        interactiveItem.setHolderGuideTextSize(12f);
        interactiveItem.setHolderGuideTextColor(context.getResources().getColor(R.color.skin_cf1));
        interactiveItem.setHolderGuideBackgroundColor(context.getResources().getColor(R.color.skin_mask60));

        //设置滑动的有效高度
        interactiveItem.setSlideValidHeightDp(QAdPBParseUtils.toInt(slideLightInteractionItem.length));

        //设置滑动有效角度
        interactiveItem.setSlideValidAngle(QAdPBParseUtils.toInt(slideLightInteractionItem.angle));

        //设置是否显示手势
        interactiveItem.setGestureVisible(QAdPBParseUtils.toBoolean(slideInfo.show));

        //设置卡片收缩动画的播放次数
        interactiveItem.setGuideRepeatCount(QAdPBParseUtils.toInt(lightInteractionItem.shrink_repeat_times));

        //设置滑动方向
        interactiveItem.setSlideDirection(getSlideType(slideLightInteractionItem.slide_type));

        //设置交互区域
        interactiveItem.setSlideArea(getInteractionArea(lightInteractionItem.interaction_area).getValue());
        // When the protobuf enum is null, the direction falls back to LEFT and the area falls back
        // to WHOLE_CARD, so both are always set on a returned item.
        return interactiveItem;
    }

    private static boolean isDataInvalid(@NonNull AdSlideLightInteractionItem slideItem, @NonNull AdFeedLightInteractionItem lightInteractionItem) {
        //滑动的超出部分高度为空或者滑动超出部分小于等于0判为无效
        if (slideItem.length == null || slideItem.length <= 0) {
            return true;
        }

        //判断标题是否为空
        return TextUtils.isEmpty(lightInteractionItem.title);

    }

    /**
     * Only LEFT and RIGHT get codes, 1 and 3, while null and every other value give 0.
     * getSlideDirection maps back: 3 yields RIGHT.getValue() as a string, and any other code
     * except 1, including 0, logs a warning and yields an empty string.
     */
    public static int convertSlideTypeToSlideDirection(@Nullable AdSlideLightInteractionType slideType) {
        if (slideType == null) {
            return 0;
        }
        switch (slideType) {
            case AD_SLIDE_LIGHT_INTERACTION_TYPE_LEFT:
                return 1;
            case AD_SLIDE_LIGHT_INTERACTION_TYPE_RIGHT:
                return 3;
            default:
                return 0;
        }
    }

    private static AdFeedLightInteractionAreaType getInteractionArea(AdFeedLightInteractionAreaType areaType) {
        if (areaType == null) {
            return AdFeedLightInteractionAreaType.AD_FEED_LIGHT_INTERACTION_AREA_TYPE_WHOLE_CARD;
        }
        return areaType;
    }

    public static String getSlideDirection(int slideDirection) {
        switch (slideDirection) {
            case 1:
                return AdSlideLightInteractionType.AD_SLIDE_LIGHT_INTERACTION_TYPE_LEFT.getValue() + "";
            case 3:
                return AdSlideLightInteractionType.AD_SLIDE_LIGHT_INTERACTION_TYPE_RIGHT.getValue() + "";
            default:
                QAdLog.w(TAG, "getSlideDirection: nonsupport slide direction");
                return "";
        }
    }

    private static AdSlideLightInteractionType getSlideType(AdSlideLightInteractionType slideType) {
        if (slideType == null) {
            return AdSlideLightInteractionType.AD_SLIDE_LIGHT_INTERACTION_TYPE_LEFT;
        }
        return slideType;
    }

    /**
     * 上报失败原因
     *                       0-未知
     *                       2-位于有效区域之内
     *                       3-低于最低有效角度
     *                       4-高于最高有效角度
     * @param minInteractionRange 最低角度
     * @param maxInteractionRange 最高角度
     * @param step1TotalWidth  手势绑定的总宽度
     * @param step2Offset 手势滑动的距离
     * @return 失败原因
     */
    public static int getFailReason(float minInteractionRange, float maxInteractionRange, float step1TotalWidth, float step2Offset){
        // Take min=10 and total=20. With max=50 and offset=60 the result is 2, and with max=50 and
        // offset=30 it is 4. With min=30, the pair max=50 and offset=30 gives 3. The result is 0
        // when max lies between 0 and offset inclusive but the first test fails, for example when
        // max=0 or when min is at least total.
        if (minInteractionRange < step1TotalWidth && maxInteractionRange <= step2Offset && maxInteractionRange > 0) {
            return 2;
        } else if (maxInteractionRange > step2Offset || maxInteractionRange < 0) {
            if (minInteractionRange >= step1TotalWidth) {
                return 3;
            }
            return 4;
        }
        return 0;
    }
}
