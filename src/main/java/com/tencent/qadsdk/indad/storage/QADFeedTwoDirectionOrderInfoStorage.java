/*
 * Queues ad orders for one chlId from feed responses and hands them out one at a time when the
 * two-direction strategy gives a non-negative insert index. A successful query dequeues the oldest
 * order and resets the strategy. Queries and updates are synchronized on the storage, so a take
 * and an append do not interleave.
 */
package com.tencent.qadsdk.indad.storage;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.indad.reporter.QADIndAdDevReport;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedOrderWrapper;
import com.tencent.qadsdk.indad.strategy.insert.QADInsertResult;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndTwoDirectionStrategyProxy;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndFeedInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class QADFeedTwoDirectionOrderInfoStorage extends AbsQADOrderInfoStorage<QADFeedOrderWrapper> {
    private String mChlid;
    private QADFeedIndTwoDirectionStrategyProxy mIndexStrategy;
    /**
     * FIFO of orders not yet handed out; destroy clears it after the page context.
     */
    private List<AdFeedListIndFeedInfo> mOrders = new ArrayList<AdFeedListIndFeedInfo>();


    public QADFeedTwoDirectionOrderInfoStorage(String chlid, QADFeedIndTwoDirectionStrategyProxy indexStrategy) {
        mIndexStrategy = indexStrategy;
        mChlid = chlid;
    }

    private void maybeReportInsertEvent(boolean isSuccess) {
        if (QADIndAdDevReport.isEnableDevReport()) {
            QADIndAdDevReport.reportTryInsertAd(mIndexStrategy.getAllExposedItemCount(), isSuccess, mIndexStrategy.getInsertRange());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mOrders.clear();
    }

    @Nullable
    public synchronized List<QADFeedOrderWrapper> getAvailableOrderInfo(int size, Object position, int maxInsertIndex) {
        mIndexStrategy.updateExposeItemsIndex(size, position);

        QADInsertResult insertResult = mIndexStrategy.getInsertResult();
        int insertIndex = insertResult != null ? insertResult.getIndex() : -1;

        QAdLog.d("QADIndependentFlowWatchDog", "insertIndex: " + insertIndex + "; chlid: " + mChlid);
        // Success path: with queue [A, B] and index 4, it returns one wrapper for A at index 4,
        // leaves [B], and resets the strategy.
        if (insertIndex >= 0 && mOrders.size() > 0) {
            maybeReportInsertEvent(true);
            AdFeedListIndFeedInfo info = mOrders.remove(0);
            QAdLog.d("QADIndependentFlowWatchDog", "getAvailableOrderInfo: " + info + "; index= " + insertIndex + "; chlid: " + mChlid);
            List<QADFeedOrderWrapper> orders = new ArrayList<>();
            orders.add(new QADFeedOrderWrapper(info, insertResult));
            // Resets the strategy only after a successful take; failed attempts leave its state
            // for the next call.
            mIndexStrategy.reset();

            return orders;
        }
        // An insert slot with an empty queue is reported as a failed try; a negative index reports
        // nothing.
        if (insertIndex >= 0) {
            maybeReportInsertEvent(false);
        }
        return null;
    }

    @Override
    public int getOrderCount() {
        return mOrders.size();
    }

    @Override
    public synchronized void updateOrderInfo(ADFeedListIndResponse response, boolean isRefresh) {
        // Empty or missing lists are logged and ignored without touching the queue or the page
        // context.
        if (response == null || response.ad_feed_info_list == null || response.ad_feed_info_list.size() == 0) {
            QAdLog.w("QADIndependentFlowWatchDog", "order storage update null; chlid: " + mChlid);
            return;
        }
        QAdLog.w("QADIndependentFlowWatchDog", "order storage update count: " + response.ad_feed_info_list.size() + "; chlid: " + mChlid);
        mOrders.addAll(response.ad_feed_info_list);
        super.updateOrderInfo(response, isRefresh);

    }
}
