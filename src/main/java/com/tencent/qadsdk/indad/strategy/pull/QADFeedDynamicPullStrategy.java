/*
 * Dynamic pull strategy that never asks for a request: shouldStartRequest returns false for any
 * position and pull state is always idle. init calls registerNetStatusReceiver, and the other
 * overrides do nothing.
 */
package com.tencent.qadsdk.indad.strategy.pull;

import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndFixIndexStrategyInfo;

/**
 * 动态拉取策略{@link IQADFeedPullRequestStrategy.Type#Dynamic}
 * 当前不会发起请求。
 *
 */
public class QADFeedDynamicPullStrategy implements IQADFeedPullRequestStrategy<QADFeedIndFixIndexStrategyInfo> {
    @Override
    public Type getType() {
        return Type.Dynamic;
    }

    @Override
    public void init(IQADFeedRequestInfoStorage storage) {
        registerNetStatusReceiver();

    }

    private void registerNetStatusReceiver() {
    }

    @Override
    public int getPullState() {
        return PULL_STATE_IDLE;
    }

    @Override
    public boolean shouldStartRequest(int pos) {
        // Returns false for every input, including negative ones. Unlike the batch strategy, no
        // index can trigger a request here.
        return false;
    }

    @Override
    public void updatePullState(int pullState) {

    }


    @Override
    public void updateStrategyInfo(QADFeedIndFixIndexStrategyInfo obj) {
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



}
