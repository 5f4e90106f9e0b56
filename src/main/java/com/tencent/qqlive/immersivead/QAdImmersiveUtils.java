/*
 * Static checks on protocol ad data that pick the immersive behaviour: interactive style, shake
 * interaction and action-button click positions. Each check that takes an object returns false
 * when it is null.
 */
package com.tencent.qqlive.immersivead;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem;

public final class QAdImmersiveUtils {

    /**
     * True only for the three INTERACTIVE feed styles listed; every other style gives false.
     */
    public static boolean isInteractiveImmersiveAd(AdFeedInfo feedInfo) {
        if (feedInfo != null) {
            AdFeedStyle feedStyle = feedInfo.feed_style;
            if (feedStyle == AdFeedStyle.AD_FEED_STYLE_INTERACTIVE_IMMERSIVE || feedStyle == AdFeedStyle.AD_FEED_STYLE_INTERACTIVE_SECOND_IMMERSIVE
                    || feedStyle == AdFeedStyle.AD_FEED_STYLE_INTERACTIVE_BOTTOMBAR_IMMERSIVE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShakeImmersiveAd(AdImmersivePoster immersivePoster, boolean isHorizontal) {
        // Orientation picks the field: landscape needs horizantal_shake_item and portrait needs
        // shake_item, so having only the other one gives false.
        if (isHorizontal) {
            if (immersivePoster != null) {
                AdLightInteractionItem interactionItem = immersivePoster.light_interaction_item;
                return interactionItem != null && interactionItem.horizantal_shake_item != null;
            }
            return false;
        }
        if (immersivePoster != null) {
            AdLightInteractionItem interactionItem = immersivePoster.light_interaction_item;
            return interactionItem != null && interactionItem.shake_item != null;
        }
        return false;
    }

    /**
     * Only position codes 1021 and 1023 count as action-button clicks; any other value returns
     * false.
     */
    public static boolean isClickActionBtn(int clickPositon) {
        return clickPositon == 1021 || clickPositon == 1023;
    }

}
