/*
 * Asks for ads whenever storage holds no order and no request is in flight. Position, exposure and
 * strategy info play no part. Storage comes from init and pull state from updatePullState; the
 * class never changes the state itself.
 */
package com.tencent.qadsdk.indad.strategy.pull;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.indad.reporter.QADChannelFeedIndReport;
import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qqlive.qadutils.QAdLog;

// 按需拉取：没有缓存订单且当前不在拉取中时即发起请求
public class QADFeedWhenNeedRequestStrategy implements IQADFeedPullRequestStrategy {
    private int mPullState;
    /**
     * Read on every shouldStartRequest, so init must run before the first check.
     */
    private IQADFeedRequestInfoStorage mStorage;

    public QADFeedWhenNeedRequestStrategy() {
        this.mPullState = PULL_STATE_IDLE;
    }

    @Override
    public Type getType() {
        return Type.WhenNeed;
    }

    @Override
    public void init(@NonNull IQADFeedRequestInfoStorage storage) {
        this.mStorage = storage;
    }

    @Override
    public void maybeAdjustPageContext(int pos, QADFeedIndPageContext pageContext) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void reset() {

    }

    @Override
    public int getPullState() {
        return mPullState;
    }

    @Override
    public boolean shouldStartRequest(int pos) {
        // Stored orders are checked before the pull state. A busy pull while orders are present
        // returns false without sending the dev report.
        if (mStorage.getOrderCount() > 0) {
            return false;
        }
        if (mPullState == PULL_STATE_BUSY) {
            QAdLog.i("QADIndependentFlowWatchDog", "should not start request, mPullState: " + mPullState);
            if (QADChannelFeedIndReport.enableDevReport()) {
                QADChannelFeedIndReport.reportRequest(true);
            }
            return false;
        }
        return true;
    }

    @Override
    public void updatePullState(int pullState) {
        this.mPullState = pullState;
    }


    @Override
    public void updateStrategyInfo(Object info) {

    }
}
