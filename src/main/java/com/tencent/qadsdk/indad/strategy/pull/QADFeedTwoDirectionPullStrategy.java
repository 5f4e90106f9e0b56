/*
 * Requests the next batch of ads once enough items have been exposed, ignoring where ads would be
 * inserted. The exposure count comes from the given expose strategy, the stored order count from
 * the storage set in init, and the threshold from strategy info. Pull state changes only through
 * updatePullState, so callers mark it busy and idle around each request.
 */
package com.tencent.qadsdk.indad.strategy.pull;

import com.tencent.qadsdk.indad.QADIndConstants;
import com.tencent.qadsdk.indad.reporter.QADIndAdDevReport;
import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndTwoDirectionStrategyInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 拉取{@link IQADFeedPullRequestStrategy.Type#TwoDirection}
 * <p>
 *  不考虑广告的目标插入位置的区间问题来插入广告
 *
 * 规则：曝光多少个就拉去下一波
 */
public class QADFeedTwoDirectionPullStrategy implements IQADFeedPullRequestStrategy<QADFeedIndTwoDirectionStrategyInfo> {

    private int mPullRange;
    private int mPullState;
    /**
     * Set only by init. shouldStartRequest reads it first, so init must run before any request
     * check.
     */
    private IQADFeedRequestInfoStorage mStorage;
    private IQADFeedItemExposeStrategy mExposeStrategy;

    public QADFeedTwoDirectionPullStrategy(IQADFeedItemExposeStrategy exposeStrategy) {
        this.mPullRange = QADIndConstants.FIX_PULL_RANGE;
        this.mPullState = PULL_STATE_IDLE;
        mExposeStrategy = exposeStrategy;
    }

    @Override
    public Type getType() {
        return Type.TwoDirection;
    }

    @Override
    public void init(IQADFeedRequestInfoStorage storage) {
        this.mStorage = storage;
    }

    @Override
    public void maybeAdjustPageContext(int pos, QADFeedIndPageContext pageContext) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int getPullState() {
        return mPullState;
    }

    @Override
    public void updatePullState(int pullState) {
        this.mPullState = pullState;
    }

    @Override
    public void updateStrategyInfo(QADFeedIndTwoDirectionStrategyInfo obj) {
        // Replaces the starting threshold FIX_PULL_RANGE. Each later call overrides the one
        // before.
        this.mPullRange = obj.getPullRange();
        QAdLog.i("QADIndependentFlowWatchDog", "updateStrategyInfo pullRange: " + mPullRange);
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean shouldStartRequest(int pos) {
        // The checks run in a fixed order: stored orders, then a busy pull, then the exposure
        // count. Any stored order blocks a request, however many items were exposed.
        if (mStorage.getOrderCount() > 0) {
            QAdLog.i("QADIndependentFlowWatchDog", "should not start request, order: " + mStorage.getOrderCount());
            return false;
        }
        int currentExposeItemCount = mExposeStrategy.getCurrentExposeItemCount();
        if (mPullState == PULL_STATE_BUSY) {
            QAdLog.i("QADIndependentFlowWatchDog", "should not start request, mPullState: " + mPullState);
            // While busy, a dev report is sent only when the exposure count would otherwise have
            // triggered a request.
            if (QADIndAdDevReport.isEnableDevReport() && currentExposeItemCount >= mPullRange) {
                QADIndAdDevReport.reportSendRequest(mExposeStrategy.getAllExposedItemCount(), true, false);
            }
            return false;
        }
        // Example with a pull range of 4, no stored order and an idle state: 3 exposed items
        // return false and 4 return true.
        if (currentExposeItemCount >= mPullRange) {
            QAdLog.i("QADIndependentFlowWatchDog", "should start request: mExposedIndexes.size(): " + currentExposeItemCount + "; pullRange: " + mPullRange);
            return true;
        } else {
            QAdLog.i("QADIndependentFlowWatchDog", "should not start request: mExposedIndexes.size(): " + currentExposeItemCount + "; pullRange: " + mPullRange);
            return false;
        }
    }
}
