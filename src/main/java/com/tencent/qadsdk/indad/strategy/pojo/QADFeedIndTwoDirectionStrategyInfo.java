/*
 * Holds the insert range and the pull range for two-direction insertion.
 */
package com.tencent.qadsdk.indad.strategy.pojo;

/**
 * 独立流广告 双向刷新策略参数信息
 */
public class QADFeedIndTwoDirectionStrategyInfo {

    private int mInsertRange; //插入范围
    private int mPullRange; //触发范围

    /**
     * Arguments come pull range first and insert range second, the reverse of the field order.
     */
    public QADFeedIndTwoDirectionStrategyInfo(int pullRange, int insertRange) {
        this.mPullRange = pullRange;
        this.mInsertRange = insertRange;
    }

    public int getInsertRange() {
        return mInsertRange;
    }

    public int getPullRange() {
        return mPullRange;
    }
}
