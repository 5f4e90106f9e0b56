/*
 * Handles exposure work for poster-style feed ads on top of QAdDrFeedBaseController. Exposures are
 * always the normal type. Once an exposure counts as valid, the controller preloads landing pages
 * ahead of a click. The order item and action map it reads are base-class fields, so nothing is
 * preloaded until the base class has filled them.
 */
package com.tencent.qqlive.qadfeed.controller.dynamic;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdWebPreloadItem;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.videonative.VNPreloadManager;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * Feed流广告Controller，负责处理Feed流广告Poster广告的点击、曝光逻辑<br/>
 */
public class QAdDrFeedPosterController extends QAdDrFeedBaseController {
    private static final String TAG = "QAdDrFeedImageController";

    public QAdDrFeedPosterController(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public AdExposureType getExposureType() {
        return AdExposureType.AD_EXPOSURE_TYPE_NORMAL;
    }

    /**
     * Runs two independent preloads, and either can happen without the other. The web preload
     * needs the preload item chain present at every level, the enable flag parsing as true and
     * ProfileManager's config switch on. The destination URL list is converted before it is
     * passed, with no extra argument.
     */
    @Override
    public void handlerValidExposure() {
        QAdLog.i(TAG, "handlerValidExposure");
        //WebView预加载
        if (mAdOrderItem != null && mAdOrderItem.preload_item != null && mAdOrderItem.preload_item.webview_preload_item != null) {
            AdWebPreloadItem webPreloadItem = mAdOrderItem.preload_item.webview_preload_item;
            if(QAdPBParseUtils.toBoolean(webPreloadItem.enable_preload) && ProfileManager.getInstance().isConfigEnable()){
                QAdLog.i(TAG, "start preload web page");
                ProfileManager.getInstance().preload(mAdOrderItem.order_id, webPreloadItem.creative_id, QAdFeedDataHelper.convert(webPreloadItem.dest_url_list), null);
            }
        }

        //videoNative预加载
        if (mAdOrderItem != null && mAdActionMap != null && mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER) != null) {
            // The video-native preload is keyed on the order id and uses the action attached to
            // the poster click field. An ad with no poster action skips this step.
            QAdLog.i(TAG, "start preload vn page");
            VNPreloadManager.getInstance().preload(mAdOrderItem.order_id, mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER));
        }

    }

}
