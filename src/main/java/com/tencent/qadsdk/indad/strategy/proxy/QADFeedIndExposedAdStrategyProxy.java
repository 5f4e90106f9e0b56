/*
 * Forwards the generic proxy calls, and also the calls for scroll direction and replace positions.
 * The direction is read from and written to the QADFeedExposedStrategy. Replace positions and the
 * insert info provider go to the exposed-insert strategy.
 */
package com.tencent.qadsdk.indad.strategy.proxy;

import com.tencent.qadsdk.indad.Direction;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedExposedStrategy;
import com.tencent.qadsdk.indad.strategy.expose.QADFeedExposedStrategy;
import com.tencent.qadsdk.indad.strategy.insert.IQADFeedExposedInsertStrategy;
import com.tencent.qadsdk.indad.strategy.insert.provider.IQADExposedInsertInfoProvider;
import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndExposedStrategyInfo;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;

/**
 * 曝光插入广告策略代理类：在通用代理的基础上，代理曝光插入策略与滑动方向。
 */
public class QADFeedIndExposedAdStrategyProxy extends QADFeedIndStrategyProxy<QADFeedIndExposedStrategyInfo, QADFeedExposedStrategy>
        implements IQADFeedExposedStrategy, IQADFeedExposedInsertStrategy<QADFeedIndExposedStrategyInfo> {

    /**
     * Holds the same object the superclass keeps as mInsertStrategy, typed so methods such as
     * getReplaceMinOffset can be reached without a cast.
     */
    private IQADFeedExposedInsertStrategy mExposedInsertStrategy;

    public QADFeedIndExposedAdStrategyProxy(IQADFeedExposedInsertStrategy<QADFeedIndExposedStrategyInfo> exposedInsertStrategy, IQADFeedPullRequestStrategy<QADFeedIndExposedStrategyInfo> pullStrategy, QADFeedExposedStrategy exposeStrategy) {
        super(exposedInsertStrategy, pullStrategy, exposeStrategy);
        mExposedInsertStrategy = exposedInsertStrategy;
    }

    @Override
    public void setScrollDirection(@Direction int direction) {
        // The direction is stored in the expose strategy, so getDirection returns the value last
        // set here.
        mExposeStrategy.setScrollDirection(direction);
    }

    @Override
    @Direction
    public int getDirection() {
        return mExposeStrategy.getDirection();
    }

    @Override
    public int getHopeStartReplaceAdPos() {
        return mExposedInsertStrategy.getHopeStartReplaceAdPos();
    }

    @Override
    public int getReplaceMinOffset() {
        return mExposedInsertStrategy.getReplaceMinOffset();
    }

    @Override
    public void setQADExposedInsertInfoProvider(IQADExposedInsertInfoProvider infoProvider) {
        // The provider is handed to the insert strategy. Replace queries such as
        // getHopeStartReplaceAdPos are answered there.
        this.mExposedInsertStrategy.setQADExposedInsertInfoProvider(infoProvider);
    }

}
