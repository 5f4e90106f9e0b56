/*
 * Immersive-scene reporter that forwards each lifecycle event to QADIndAdDevReport, but only while
 * isEnableDevReport is on. Each report adds the strategy's count of all exposed items as the
 * exposure count, so the strategy must be non-null whenever reporting is enabled.
 */
package com.tencent.qadsdk.indad.reporter;

import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndStrategyProxy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @hide
 */
public class QADImmersiveIndDataSourceReport implements IQADIndDataSourceReport {

    @Override
    public void reportLeavePage(QADFeedIndStrategyProxy strategy, int exInterval, int adCount) {
        if (QADIndAdDevReport.isEnableDevReport()) {
            // The arguments are positional: exInterval is reported as the exposed-ad count and
            // adCount as the pending-ad count.
            QADIndAdDevReport.reportLeavePage(strategy.getAllExposedItemCount(), exInterval, adCount);
        }
    }

    @Override
    public void reportReceiveResponseFailed(QADFeedIndStrategyProxy strategy, int errorCode, boolean isFirstRequest) {
        if (QADIndAdDevReport.isEnableDevReport()) {
            // The error code becomes a string, for example 2 becomes "2", and the ad count is
            // fixed at 0.
            QADIndAdDevReport.reportReceiveResponse(strategy.getAllExposedItemCount(), false, isFirstRequest, "" + errorCode, 0);
        }
    }

    @Override
    public void reportReceiveResponseSuccess(QADFeedIndStrategyProxy strategy, ADFeedListIndResponse result, boolean isFirstRequest, String chlId) {
        if (QADIndAdDevReport.isEnableDevReport()) {
            // A null response or a null ad list gives a count of 0 rather than failing.
            int retrunAdCount = 0;
            if (result != null && result.ad_feed_info_list != null) {
                retrunAdCount = result.ad_feed_info_list.size();
            }
            // The channel id appears only in this log line; the dev report does not carry it.
            QAdLog.i("QADIndependentFlowWatchDog", "onPbResponseSucc, chlId: " + chlId + "；retrunAdCount: " + retrunAdCount);
            QADIndAdDevReport.reportReceiveResponse(strategy.getAllExposedItemCount(), true, isFirstRequest, "", retrunAdCount);
        }
    }

    @Override
    public void reportSendRequest(QADFeedIndStrategyProxy strategy, boolean isBusy, boolean isFirstRequest) {
        if (QADIndAdDevReport.isEnableDevReport()) {
            // Busy is sent as the isBusy the caller passes.
            QADIndAdDevReport.reportSendRequest(strategy.getAllExposedItemCount(), isBusy, isFirstRequest);
        }
    }
}
