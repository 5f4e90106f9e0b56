/*
 * Callbacks a data source uses to report its request lifecycle: sending, a successful or failed
 * response, and leaving the page. Each one receives the strategy proxy so that implementations can
 * read its counts.
 */
package com.tencent.qadsdk.indad.reporter;

import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndStrategyProxy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;

/**
 * @hide
 */
public interface IQADIndDataSourceReport {

    void reportLeavePage(QADFeedIndStrategyProxy strategy, int exInterval, int adCount);

    void reportReceiveResponseFailed(QADFeedIndStrategyProxy strategy, int errorCode, boolean isFirstRequest);

    void reportReceiveResponseSuccess(QADFeedIndStrategyProxy strategy, ADFeedListIndResponse result, boolean isFirstRequest, String chlId);

    void reportSendRequest(QADFeedIndStrategyProxy strategy, boolean isBusy, boolean isFirstRequest);
}
