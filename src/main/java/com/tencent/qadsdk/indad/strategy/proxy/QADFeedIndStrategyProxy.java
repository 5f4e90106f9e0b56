/*
 * Forwards each call of the insert, item-expose and pull interfaces to one of three strategies
 * given at construction, so callers can combine strategies while holding one object. Insert
 * queries go to the insert strategy. Exposure counts and index updates go to the expose strategy.
 * Request decisions, pull state, type and storage go to the pull strategy. Lifecycle calls fan out
 * to more than one delegate.
 */
package com.tencent.qadsdk.indad.strategy.proxy;

import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.insert.IQADFeedInsertStrategy;
import com.tencent.qadsdk.indad.strategy.insert.QADInsertResult;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

/**
 * 这个类是策略代理类。支持对策略进行随意组合。
 *
 * 主要功能：
 * 1. 代理实现插入策略；
 * 2. 代理实现暴露策略；
 * 3. 代理实现对应的拉取策略；
 *
 */
public class QADFeedIndStrategyProxy<M, T extends IQADFeedItemExposeStrategy> implements IQADFeedInsertStrategy<M>,
        IQADFeedItemExposeStrategy, IQADFeedPullRequestStrategy<M> {

    /**
     * Public, so subclasses can use a delegate directly. Nothing here checks the delegates for
     * null, so all three must be set before any forwarding call.
     */
    public IQADFeedInsertStrategy<M> mInsertStrategy;
    public IQADFeedPullRequestStrategy<M> mPullStrategy;
    public T mExposeStrategy;

    public QADFeedIndStrategyProxy(IQADFeedInsertStrategy<M> insertStrategy, IQADFeedPullRequestStrategy<M> pullStrategy, T exposeStrategy) {
        mInsertStrategy = insertStrategy;
        mPullStrategy = pullStrategy;
        mExposeStrategy = exposeStrategy;
    }

    @Override
    public int getInsertRange() {
        return mInsertStrategy.getInsertRange();
    }

    @Override
    public QADInsertResult getInsertResult() {
        return mInsertStrategy.getInsertResult();
    }

    @Override
    public int getAllExposedItemCount() {
        return mExposeStrategy.getAllExposedItemCount();
    }

    @Override
    public int getCurrentExposeItemCount() {
        return mExposeStrategy.getCurrentExposeItemCount();
    }

    @Override
    public int getCurrentExposeItemIndex() {
        return mExposeStrategy.getCurrentExposeItemIndex();
    }

    @Override
    public void updateExposeItemsIndex(int adapterPos, Object data) {
        mExposeStrategy.updateExposeItemsIndex(adapterPos, data);
    }

    @Override
    public int getPullState() {
        return mPullStrategy.getPullState();
    }

    @Override
    public void updatePullState(int pullState) {
        mPullStrategy.updatePullState(pullState);
    }


    @Override
    public Type getType() {
        // The proxy reports the pull strategy's type, whatever insert or expose strategy it holds.
        return mPullStrategy.getType();
    }

    @Override
    public void init(IQADFeedRequestInfoStorage storage) {
        // A null storage throws only in debug builds; otherwise it is still passed on. Only the
        // pull strategy receives the storage.
        if (storage == null) {
            if (QADUtilsConfig.isDebug()) {
                throw new NullPointerException("storage should not be null");
            }
        }
        mPullStrategy.init(storage);
    }

    @Override
    public void reset() {
        // Reset and destroy both run in the order pull, insert, expose.
        mPullStrategy.reset();
        mInsertStrategy.reset();
        mExposeStrategy.reset();
    }

    @Override
    public void destroy() {
        mPullStrategy.destroy();
        mInsertStrategy.destroy();
        mExposeStrategy.destroy();
    }

    @Override
    public boolean shouldStartRequest(int currentIndex) {
        return mPullStrategy.shouldStartRequest(currentIndex);
    }

    @Override
    public void maybeAdjustPageContext(int currentIndex, QADFeedIndPageContext pageContext) {
        mPullStrategy.maybeAdjustPageContext(currentIndex, pageContext);
    }

    @Override
    public void updateStrategyInfo(M info) {
        // New info reaches the pull and insert strategies only; the expose strategy never receives
        // it.
        mPullStrategy.updateStrategyInfo(info);
        mInsertStrategy.updateStrategyInfo(info);
    }
}
