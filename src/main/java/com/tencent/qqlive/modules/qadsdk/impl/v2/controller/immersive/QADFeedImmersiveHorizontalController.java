/*
 * Horizontal variant of the immersive controller: it reuses the parent's update flow but supplies
 * its own sub controller provider, a single horizontal view and view controller, screen status 1
 * in the VR params, and the horizontal player event registry and report call.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.immersivead.QAdImmersiveHorizontalViewController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADImmersiveHorizontalSubControllerProvider;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerHorizontalEventListenerMgr;
import com.tencent.qqlive.qaduikit.immersive.landscape.QAdImmersiveHorizontalView;

public class QADFeedImmersiveHorizontalController extends QADFeedImmersiveController {
    public static final String TAG = "QADFeedImmersiveHorizontalController";

    public QADFeedImmersiveHorizontalController(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public QADBaseSubControllerProvider createControllerProvider() {
        return new QADImmersiveHorizontalSubControllerProvider(this);
    }

    /**
     * Same as the parent, but tags the shared params with ad_screen_status 1.
     */
    @Override
    public QAdVrReportParams getVrReportParams() {
        QAdVrReportParams vrReportParam = (QAdVrReportParams) mQAdCardExtraData.getExtra("vrReportParam", null);
        if (null != vrReportParam) {
            vrReportParam.addParam("ad_screen_status", 1);
        }
        return vrReportParam;
    }

    /**
     * Ignores the optimization flag and the config switch, and sets no UI9 flag; it still fills
     * mQADView, mAdViewController and mDisplayView as the parent's flow expects.
     */
    @Override
    public void initView(boolean isOptimizationStyle) {
        QAdImmersiveHorizontalView immersiveView = new QAdImmersiveHorizontalView(mContext);
        mAdViewController = new QAdImmersiveHorizontalViewController(immersiveView, mContext);
        mQADView = immersiveView;
        mDisplayView = immersiveView.getVideoLayout();
    }

    /**
     * Registers with the horizontal manager instead of the parent's.
     */
    @Override
    public void registerEventHandler() {
        UVPlayerHorizontalEventListenerMgr.get().register(mAdFeedInfo, mPlayerEventHandler);
    }

    /**
     * Same event 7 report, sent through the horizontal reporting call.
     */
    @Override
    public void setReportData() {
        FeedAdReport.onHorizontalEventReport(mAdFeedInfo, 7, 0L, 0, 0, mAdFeedInfo.order_item);
    }

}
