/*
 * Queues ad orders for one chlId from feed responses. When the exposed-ad strategy yields a
 * non-negative insert index, it offers the oldest queued order wrapped with that insert result.
 * Offering does not dequeue: the head stays until removeOrderInfo drops it. When dev reporting is
 * enabled, each query reports the pending count, and an insert chance with an empty queue is
 * reported as a failed start.
 */
package com.tencent.qadsdk.indad.storage;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.indad.reporter.QADChannelFeedIndReport;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedOrderWrapper;
import com.tencent.qadsdk.indad.strategy.insert.QADInsertResult;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndExposedAdStrategyProxy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndFeedInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class QADFeedExposedAdOrderInfoStorage extends AbsQADOrderInfoStorage<QADFeedOrderWrapper> {
    private String mChlId;
    private QADFeedIndExposedAdStrategyProxy mStrategy;
    private List<AdFeedListIndFeedInfo> mOrders = new ArrayList<AdFeedListIndFeedInfo>();

    public QADFeedExposedAdOrderInfoStorage(String chlId, QADFeedIndExposedAdStrategyProxy strategy) {
        mChlId = chlId;

        mStrategy = strategy;
    }

    private void reportReplaceStartFailed(int exposedCount, QADInsertResult insertResult) {
        if (QADChannelFeedIndReport.enableDevReport()) {
            QADChannelFeedIndReport.reportReplaceStartFailed(mStrategy.getDirection() == 1, exposedCount, insertResult.getAdPos(), insertResult.isIndAd(), 3);
        }
    }

    private void setOrderSizeForReport() {
        if (QADChannelFeedIndReport.enableDevReport()) {
            QADChannelFeedIndReport.setPendingAdCount(mOrders.size());
        }
    }

    @Nullable
    public List<QADFeedOrderWrapper> getAvailableOrderInfo(int exposedCount, Object adapter, int adapterSizeIncludingAd) {
        setOrderSizeForReport();
        if (mStrategy == null) {
            return null;
        }
        // Gives the strategy the current exposed count and adapter before its insert result is
        // read.
        mStrategy.updateExposeItemsIndex(exposedCount, adapter);
        QADInsertResult insertResult = mStrategy.getInsertResult();
        int insertIndex = insertResult == null ? -1 : insertResult.getIndex();
        if (insertIndex >= 0) {
            if (mOrders.size() > 0) {
                // Peeks at the head; with queue [A, B] each call returns A until removeOrderInfo
                // gets A's wrapper.
                QADFeedOrderWrapper orderWrapper = new QADFeedOrderWrapper(mOrders.get(0), insertResult);
                List<QADFeedOrderWrapper> orders = new ArrayList<>();
                orders.add(orderWrapper);
                return orders;
            } else {
                // An insert slot exists but no order is queued, so only a dev report is sent.
                reportReplaceStartFailed(exposedCount, insertResult);
            }
        }
        // Null when there is no strategy or insert result, the index is negative, or the queue is
        // empty.
        return null;
    }

    @Override
    public int getOrderCount() {
        return mOrders.size();
    }

    @Override
    public void updateOrderInfo(ADFeedListIndResponse response, boolean isRefresh) {
        // Empty or missing lists are logged and ignored, leaving both the queue and the page
        // context unchanged.
        if (response == null || response.ad_feed_info_list == null || response.ad_feed_info_list.size() == 0) {
            QAdLog.w("QADIndependentFlowWatchDog", "order storage update null; chlId: " + mChlId);
            return;
        }
        QAdLog.w("QADIndependentFlowWatchDog", "order storage update count: " + response.ad_feed_info_list.size() + "; chlId: " + mChlId);
        mOrders.addAll(response.ad_feed_info_list);
        // The page context is refreshed only after orders are appended, and only for non-empty
        // responses.
        super.updateOrderInfo(response, isRefresh);
    }

    @Override
    public void removeOrderInfo(QADFeedOrderWrapper orderInfo) {
        // Removes the first queued entry equal to the wrapped info; a wrapper whose info is no
        // longer queued changes nothing.
        mOrders.remove(orderInfo.getInfo());
    }
}
