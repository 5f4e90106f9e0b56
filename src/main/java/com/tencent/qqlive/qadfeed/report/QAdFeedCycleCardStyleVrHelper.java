/*
 * VR report helper for items of a cycle (carousel) card. It adds the item's position in the
 * carousel to click reports and reports slide changes between items. Click registration resolves
 * the click type from the clicked view's id, looks up its action info and show layer through the
 * inherited helper, and registers with QAdVrReportHandler. The handler calls back through an
 * interceptor that forwards to this helper's interceptBuildVrReportParams.
 */
package com.tencent.qqlive.qadfeed.report;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.advrreport.IVrProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;

/**
 * 轮播卡片的item的公共上报入口类
 * 功能如下:
 * 1.抽象出轮播卡片相关的公共上报逻辑
 */
public class QAdFeedCycleCardStyleVrHelper extends QAdFeedVrHelper {

    public static final String VR_PARAMS_KEY_ALL_CARD_NUM = "all_card_num"; //轮播卡片的总数
    public static final String VR_PARAMS_KEY_AD_SLIDE_ROTATION = "ad_slide_rotation"; //轮播广告卡片切换上报

    public QAdFeedCycleCardStyleVrHelper(@NonNull IVrProvider vrProvider) {
        super(vrProvider);
    }

    /**
     * Instance field initialized after the super constructor returns. The anonymous class calls
     * back into this helper, so overriding interceptBuildVrReportParams changes how these click
     * params are built.
     */
    private QAdVrReportHandler.QAdVrReportParamsBuilderInterceptor mFeedCycleCardStyleReportInterceptor =
            new QAdVrReportHandler.QAdVrReportParamsBuilderInterceptor() {

                @Override
                public QAdVrReportParams.Builder intercept(int clickTypeId,
                                                           @NonNull AdClickActionInfo clickActionInfo,
                                                           @NonNull QAdVrReportParams.Builder paramsBuilder) {
                    return QAdFeedCycleCardStyleVrHelper.this.interceptBuildVrReportParams(clickTypeId, clickActionInfo, paramsBuilder);
                }
            };

    @Override
    public void registerClickVrReport(View targetView) {
        // Requires the ad view, the base VR params, the ad data and the target view. If any is
        // missing, no click report is registered.
        if (getAdView() == null
                || mVrReportParams == null
                || getAdOrderItem() == null
                || targetView == null) {
            return;
        }


        QAdVrReportParams vrReportParams = mVrReportParams;
        // The item's sequence is read from a view tag. When the tag is an Integer, a copy of the
        // base params gets ad_sequence, so mVrReportParams itself is not modified. When the tag is
        // absent or another type, the base params are used unchanged.
        if (targetView.getTag(ICycleCardItemView.TAG_AD_SEQUENCE) instanceof Integer) {
            int adSequence = (int) targetView.getTag(ICycleCardItemView.TAG_AD_SEQUENCE);
            vrReportParams = new QAdVrReportParams.Builder()
                    .addParams(mVrReportParams)
                    .addParam("ad_sequence", adSequence).build();
        }
        // The view id determines the click type. That type then selects both the action info and
        // the show layer passed to the handler.
        int clickType = createClickField(targetView.getId());
        AdClickActionInfo clickActionInfo = getAdClickActionInfo(clickType);
        int showLayerType = convertShowLayerType(clickType);
        QAdVrReportHandler.registerClickVrReport(targetView,
                getAdOrderItem(), vrReportParams, clickActionInfo,
                clickType, showLayerType, mFeedCycleCardStyleReportInterceptor);
    }

    /**
     * 轮播卡片切换时上报
     */
    public void reportCycleCardItemSelect(int lastPosition, int newPosition, boolean byAuto) {

        // Sent under the event key "ad_slide_rotation". It carries the base params plus "auto" or
        // "hand", and the two positions exactly as given, without the +1 shift used by the
        // interactive URL reports.
        QAdVideoReportUtils.reportEvent(VR_PARAMS_KEY_AD_SLIDE_ROTATION, new QAdVrReportParams.Builder()
                .addParams(mVrReportParams)
                .addParam("ad_slide_type", byAuto ? "auto" : "hand")
                .addParam("ad_sequence_start", lastPosition)
                .addParam("ad_sequence_end", newPosition)
                .build().getReportParams());
    }

}
