/*
 * Controls an image feed card built on QAdChannelFeedController. On valid exposure it preloads the
 * landing web page through ProfileManager when both the order and the global config allow it, and
 * preloads the page for the poster action through VNPreloadManager. A vid is returned only for
 * community and sport on-demand styles. Three feed styles report remarketing support, and view
 * exposure also expands the conversion info.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPreloadItem;
import com.tencent.qqlive.protocol.pb.AdSplitPageItem;
import com.tencent.qqlive.protocol.pb.AdWebPreloadItem;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.videonative.VNPreloadManager;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.Map;

public class QAdFeedImageController extends QAdChannelFeedController {

    private static final String TAG = "[QAd]QAdFeedImageController";

    /**
     * Stores the cell width in the inherited field.
     */
    public QAdFeedImageController(Context context, int cellWidth) {
        super(context);
        mCellWidth = cellWidth;
    }

    @Override
    public void handlerValidExposure() {
        QAdLog.i(TAG, "handlerValidExposure");
        // Each nested object may be missing; any null in the chain skips the web preload.
        if (null != mAdOrderItem) {
            AdPreloadItem adPreloadItem = mAdOrderItem.preload_item;
            if (null != adPreloadItem) {
                AdWebPreloadItem adWebPreloadItem = adPreloadItem.webview_preload_item;
                // All three must hold: a web preload item, its enable_preload flag parsed as true,
                // and the profile config enabled.
                if (null != adWebPreloadItem &&
                        QAdPBParseUtils.toBoolean(adWebPreloadItem.enable_preload) &&
                        ProfileManager.getInstance().isConfigEnable()) {
                    QAdLog.i(TAG, "start preload web page");
                    ProfileManager.getInstance().preload(mAdOrderItem.order_id, adWebPreloadItem.creative_id,
                            QAdFeedDataHelper.convert(adWebPreloadItem.dest_url_list), null);
                }
            }
        }

        // Runs independently of the web preload and needs an order plus a poster entry in the
        // action map.
        if (null != mAdOrderItem && null != mAdActionMap && null != mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER)) {
            QAdLog.i(TAG, "start preload vn page");
            VNPreloadManager.getInstance().preload(mAdOrderItem.order_id, mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER));
        }
    }


    /**
     * The style is derived from the whole feed info through createAdFeedStyle rather than read
     * from feed_style.
     */
    private boolean needGetVid() {
        int feedStyle = QAdFeedDataHelper.createAdFeedStyle(mAdFeedInfo);
        if (QAdFeedUIHelper.isCommunityStyle(feedStyle) || QAdFeedUIHelper.isSportOnDemandStyle(feedStyle)) {
            return true;
        }
        return false;
    }


    @Override
    public String getVid(AdActionField field) {
        // Other styles get an empty string, not null.
        if (!needGetVid()) {
            return "";
        }
        AdAction adAction = mAdFeedInfo.action_dict.get(field.getValue());
        if (null != adAction) {
            AdSplitPageItem splitPageItem = adAction.split_page_item;
            if (null != splitPageItem) {
                return splitPageItem.vid;
            }
        }
        // Falls back to the base lookup when the action or its split-page item is missing.
        return super.getVid(field);
    }

    @Override
    public long getPlayTime() {
        // This card reports no play progress.
        return 0;
    }

    @Override
    public boolean isShowRemarktingAd() {
        if (mAdFeedInfo != null) {
            AdFeedStyle feed_style = mAdFeedInfo.feed_style;
            // Only the normal, corner and short-normal styles qualify; a null feed info returns
            // false.
            if (feed_style == AdFeedStyle.AD_FEED_STYLE_NORMAL || feed_style == AdFeedStyle.AD_FEED_STYLE_CORNER || feed_style == AdFeedStyle.AD_FEED_STYLE_SHORT_NORMAL) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onViewExposure() {
        // The base exposure handling runs first, and then the view expands its conversion info
        // when a view is bound.
        super.onViewExposure();
        if (mQAdFeedBaseView != null) {
            mQAdFeedBaseView.expendConversionInfo();
        }
    }

    @Override
    public AdExposureType getExposureType() {
        return AdExposureType.AD_EXPOSURE_TYPE_NORMAL;
    }
}
