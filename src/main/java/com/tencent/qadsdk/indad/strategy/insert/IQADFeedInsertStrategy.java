package com.tencent.qadsdk.indad.strategy.insert;

/**
 * IQADFeedInsertStrategy 独立流广告下的插入策略基类
 */
public interface IQADFeedInsertStrategy<M> {

    /**
     * 获取插入结果
     */
    QADInsertResult getInsertResult();

    /**
     * 获取范围
     */
    int getInsertRange();

    /**
     * 更新参数信息
     * @param strategyInfo 后台策略配置参数信息
     */
    void updateStrategyInfo(M strategyInfo);

    /**
     * 重置 策略状态信息
     */
    void reset();

    /**
     * Releases the strategy. Every implementation shown here leaves it empty.
     */
    void destroy();
}
