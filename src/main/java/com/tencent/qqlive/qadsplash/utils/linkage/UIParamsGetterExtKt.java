/*
 * Static helpers that take a UIParamsGetter as their first argument, in the style of Kotlin
 * extension functions. They build the pb focus-background message from the order's
 * focusBackgroundInfo. adFocusBackgroundInfo puts together the gradient and the show type from the
 * other two helpers, and each helper repeats its own null checks so it can also be called alone.
 */
package com.tencent.qqlive.qadsplash.utils.linkage;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.protocol.pb.AdFocusBackgroundGradient;
import com.tencent.qqlive.protocol.pb.AdFocusBackgroundInfo;
import com.tencent.qqlive.protocol.pb.AdFocusBackgroundShowType;

/**
 * 联动化参数获取类的Java语法扩展，类似Kotlin的扩展函数
 */
public final class UIParamsGetterExtKt {
    /**
     * Returns null when there is no order or no background info. The gradient inside the result
     * can still be null.
     */
    public static AdFocusBackgroundInfo adFocusBackgroundInfo(UIParamsGetter receiver) {
        if (receiver.orderInfo != null && receiver.orderInfo.focusBackgroundInfo != null) {
            AdFocusBackgroundInfo.Builder adFocusBackgroundInfoBuilder = new AdFocusBackgroundInfo.Builder()
                    .background_gradient(focusBackgroundGradient(receiver))
                    .background_image_url(receiver.orderInfo.focusBackgroundInfo.backgroundImageUrl)
                    .show_type(getShowType(receiver));
            return adFocusBackgroundInfoBuilder.build();
        }
        return null;
    }

    /**
     * Needs the whole chain (order, background info and gradient) to be non-null, and returns null
     * otherwise.
     */
    public static AdFocusBackgroundGradient focusBackgroundGradient(UIParamsGetter receiver) {
        if (receiver.orderInfo == null || receiver.orderInfo.focusBackgroundInfo == null ||
                receiver.orderInfo.focusBackgroundInfo.backgroundGradient == null) {
            return null;
        }
        return new AdFocusBackgroundGradient.Builder()
                .begin_color(receiver.orderInfo.focusBackgroundInfo.backgroundGradient.beginColor)
                .end_color(receiver.orderInfo.focusBackgroundInfo.backgroundGradient.endColor).build();
    }

    /**
     * Code 1 maps to splice and 2 to clear. Missing background info, or any other code, gives
     * DEFAULT.
     */
    public static AdFocusBackgroundShowType getShowType(UIParamsGetter receiver) {
        AdFocusBackgroundShowType showType = AdFocusBackgroundShowType.AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT;
        if (receiver.orderInfo == null || receiver.orderInfo.focusBackgroundInfo == null) {
            return showType;
        }
        int jceShowType = receiver.orderInfo.focusBackgroundInfo.showType;
        if (jceShowType == 1) {
            return AdFocusBackgroundShowType.AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE;
        }
        if (jceShowType == 2) {
            return AdFocusBackgroundShowType.AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR;
        }
        return showType;
    }
}
