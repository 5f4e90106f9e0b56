package com.tencent.qqlive.qadsplash.view.interactive;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;

/**
 * 双11 click-and-shake interaction (light interaction type 4). It shares the shake item, and so
 * the shake view and its reports, with ShakeLightInteractive; the item's icon is downloaded with
 * the order and must be on disk before the order can show.
 */
public class DoubleElevenLightInteractive extends ShakeLightInteractive {

    public DoubleElevenLightInteractive(@NonNull FrameLayout parentLayout, @NonNull QADSplashAdLoader adLoader) {
        super(parentLayout, adLoader);
    }

    public static boolean effect(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.shakeItem != null
                && orderInfo.lightInteractionItem.shakeItem.commonItem != null
                && orderInfo.lightInteractionItem.lightInteractionType == 4;
    }

    /**
     * The icon of a 双11 order, or null for other orders and orders without one.
     */
    public static String getIconUrl(SplashAdOrderInfo orderInfo) {
        if (effect(orderInfo) && !TextUtils.isEmpty(orderInfo.lightInteractionItem.shakeItem.iconUrl)) {
            return orderInfo.lightInteractionItem.shakeItem.iconUrl;
        }
        return null;
    }
}
