/*
 * Contract for deciding when to send an independent ad request. Callers keep the pull state
 * current through updatePullState, and strategy info can retune the decision.
 */
package com.tencent.qadsdk.indad.strategy.pull;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.indad.storage.IQADFeedRequestInfoStorage;
import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;

/**
 *
 * <p>
 * 独立广告的拉取策略，决定何时发起广告请求。
 *
 */
public interface IQADFeedPullRequestStrategy<T> {

    int PULL_STATE_IDLE = 0;//请求拉取空闲
    int PULL_STATE_BUSY = 1;//请求拉取中

    /**
     * Each value is returned by getType of exactly one implementation shown alongside this
     * interface.
     */
    public static enum Type {
        Batch, Dynamic, FixRange, TwoDirection, WhenNeed
    }

    Type getType();

    void init(@NonNull IQADFeedRequestInfoStorage storage);

    void maybeAdjustPageContext(int pos, QADFeedIndPageContext pageContext);

    void reset();

    void destroy();
    /**
     * 当前是否在拉广告的状态
     */
    int getPullState();

    boolean shouldStartRequest(int pos);

    void updateStrategyInfo(T obj);

    void updatePullState(int pullState);

}
