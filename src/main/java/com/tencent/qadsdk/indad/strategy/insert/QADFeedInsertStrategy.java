/*
 * A do-nothing insert strategy: getInsertResult always returns null, the range is 0, and strategy
 * info, reset and destroy are ignored.
 */
package com.tencent.qadsdk.indad.strategy.insert;

import com.tencent.qadsdk.indad.strategy.pojo.QADFeedIndFixIndexStrategyInfo;

/**
 * QADFeedInsertStrategy 独立流广告 插入策略的空实现
 */
public class QADFeedInsertStrategy implements IQADFeedInsertStrategy<QADFeedIndFixIndexStrategyInfo>{

    @Override
    public QADInsertResult getInsertResult() {
        return  null;
    }

    @Override
    public int getInsertRange() {
        return 0;
    }

    /**
     * The maximum index in the info is not read here.
     */
    @Override
    public void updateStrategyInfo(QADFeedIndFixIndexStrategyInfo strategyInfo) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {

    }

}
