/*
 * Feed-scene reporter that forwards send and receive events to QADChannelFeedIndReport, each time
 * only when its enableDevReport flag is on. Leaving the page reports nothing.
 */
package com.tencent.qadsdk.indad.reporter;

import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndStrategyProxy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;

/**
 * @hide
 */
public class QADFeedIndDataSourceReport implements IQADIndDataSourceReport{

    /**
     * The feed scene has no leave-page event.
     */
    @Override
    public void reportLeavePage(QADFeedIndStrategyProxy strategy, int exInterval, int adCount) {

    }

    @Override
    public void reportReceiveResponseFailed(QADFeedIndStrategyProxy strategy, int errorCode, boolean isFirstRequest) {
        if (QADChannelFeedIndReport.enableDevReport()) {
            QADChannelFeedIndReport.reportRequestResultFailed(errorCode);
        }
    }

    @Override
    public void reportReceiveResponseSuccess(QADFeedIndStrategyProxy strategy, ADFeedListIndResponse result, boolean isFirstRequest, String chlId) {
        if (QADChannelFeedIndReport.enableDevReport()) {
            // The count stays 0 for a null response or a null ad list, so a success is still
            // reported, with 0 ads.
            int retrunAdCount = 0;
            if (result != null && result.ad_feed_info_list != null) {
                retrunAdCount = result.ad_feed_info_list.size();
            }
            QADChannelFeedIndReport.reportRequestResultSuccess(retrunAdCount);
        }
    }

    @Override
    public void reportSendRequest(QADFeedIndStrategyProxy strategy, boolean isBusy, boolean isFirstRequest) {
        if (QADChannelFeedIndReport.enableDevReport()) {
            QADChannelFeedIndReport.reportRequest(isBusy);
        }
    }
}
