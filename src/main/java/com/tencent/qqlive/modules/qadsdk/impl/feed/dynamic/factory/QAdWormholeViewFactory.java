/*
 * Picks the view wrapper for a dynamic ad item. The feed-reward style gets a
 * FeedRewardedAdViewWrapper, and every other case gets a DKWormholeViewWrapper, including a null
 * item or a null style.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.factory;

import android.content.Context;

import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper.DKViewWrapper;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper.DKWormholeViewWrapper;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper.FeedRewardedAdViewWrapper;
import com.tencent.qqlive.protocol.pb.AdDynamicItem;
import com.tencent.qqlive.protocol.pb.AdDynamicStyle;

public class QAdWormholeViewFactory {
    public static DKViewWrapper create(AdDynamicItem adDynamicItem, Context context) {
        // A null item or a null style skips the style check and falls through to the default
        // wrapper. Each call builds a new wrapper on the given context.
        if (adDynamicItem != null && adDynamicItem.ad_dynamic_style != null) {
            if (adDynamicItem.ad_dynamic_style == AdDynamicStyle.AD_DYNAMIC_STYLE_FEED_REWARD) {
                return new FeedRewardedAdViewWrapper(context);
            }

            return new DKWormholeViewWrapper(context);
        }
        return new DKWormholeViewWrapper(context);
    }
}
