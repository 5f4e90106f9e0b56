/*
 * Callback contract, extending AdCallback, through which ad code asks its host to show an ad item
 * with its linkage view for a category, hide that category's ad, or report a failed load.
 */
package com.tencent.qqlive.mediaad.callback;

import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.videolite.android.ad.AdCallback;
import com.tencent.qqlive.mediaad.view.preroll.LinkageView;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

public interface AdEventListener extends AdCallback {

    /**
     * 展示广告
     */
    void showAd(int categoryId, AdVideoItem videoItem, LinkageView adLinkageView);

    /**
     * 隐藏广告
     */
    void hideAd(int categoryId);

    /**
     * 拉取广告失败
     */
    void onAdFailed(AdErrorInfo error);
}
