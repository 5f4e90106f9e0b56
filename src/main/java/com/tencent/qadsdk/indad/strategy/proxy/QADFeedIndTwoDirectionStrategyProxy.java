/*
 * Fixes the expose delegate of the generic proxy to a two-direction expose strategy. This lets the
 * proxy also report that strategy's scroll direction, while every other call is forwarded as in
 * the base proxy.
 */
package com.tencent.qadsdk.indad.strategy.proxy;

import com.tencent.qadsdk.indad.Direction;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedTwoDirectionItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.expose.QADFeedTwoDirectionItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.insert.IQADFeedInsertStrategy;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndTwoDirectionStrategyInfo;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;

/**
 *
 * <p>
 * 双向滑动独立广告策略代理类
 *
 */
public class QADFeedIndTwoDirectionStrategyProxy extends QADFeedIndStrategyProxy<QADFeedIndTwoDirectionStrategyInfo, IQADFeedTwoDirectionItemExposeStrategy>
        implements IQADFeedTwoDirectionItemExposeStrategy {

    public QADFeedIndTwoDirectionStrategyProxy(IQADFeedInsertStrategy<QADFeedIndTwoDirectionStrategyInfo> insertStrategy, IQADFeedPullRequestStrategy<QADFeedIndTwoDirectionStrategyInfo> pullStrategy, QADFeedTwoDirectionItemExposeStrategy exposeStrategy) {
        super(insertStrategy, pullStrategy, exposeStrategy);
    }

    /**
     * The direction comes from the expose strategy. This proxy has no setter, so it can only be
     * changed on the strategy itself.
     */
    @Override
    @Direction
    public int getDirection() {
        return mExposeStrategy.getDirection();
    }
}
