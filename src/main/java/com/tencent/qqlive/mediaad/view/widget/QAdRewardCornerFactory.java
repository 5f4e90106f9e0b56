package com.tencent.qqlive.mediaad.view.widget;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdRewardConerItem;
import com.tencent.qqlive.ona.protocol.jce.EAdRewardCornerStyle;

/**
 * Builds the reward corner view for the item's style: the download style gets the view that shows
 * and drives the app download, every other style the plain corner.
 */
public class QAdRewardCornerFactory {

    public static QAdRewardCornerView create(Context context, AdRewardConerItem item,
            IRewardAnchorCornerListener listener) {
        if (item != null && item.rewardCornerStyle == EAdRewardCornerStyle.EAdRewardCornerStyleDownload.value()) {
            return new QAdRewardCornerDownloadView(context, item, listener);
        }
        return new QAdRewardCornerView(context, item, listener);
    }
}
