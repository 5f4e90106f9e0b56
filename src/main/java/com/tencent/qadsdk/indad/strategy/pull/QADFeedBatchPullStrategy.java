/*
 * Stateless batch pull strategy. Pull state is always idle and every lifecycle or update call does
 * nothing. A request is signalled only for a negative position.
 */
package com.tencent.qadsdk.indad.strategy.pull;

import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndFixIndexStrategyInfo;

/**
 *
 * <p>
 * 批量拉取广告策略{@link IQADFeedPullRequestStrategy.Type#Batch}
 *
 */
public class QADFeedBatchPullStrategy implements IQADFeedPullRequestStrategy<QADFeedIndFixIndexStrategyInfo> {

    @Override
    public Type getType() {
        return Type.Batch;
    }

    @Override
    public void init(IQADFeedRequestInfoStorage storage) {

    }

    @Override
    public int getPullState() {
        return PULL_STATE_IDLE;
    }

    @Override
    public boolean shouldStartRequest(int pos) {
        // True only for a negative position such as -1. Every position from 0 upward returns
        // false.
        return pos < 0;
    }

    @Override
    public void updatePullState(int pullState) {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void maybeAdjustPageContext(int pos, QADFeedIndPageContext pageContext) {

    }

    @Override
    public void reset() {
    }


    @Override
    public void updateStrategyInfo(QADFeedIndFixIndexStrategyInfo obj) {
    }
}
