/*
 * Carries a maximum ad index, built through create.
 */
package com.tencent.qadsdk.indad.strategy.pojo;

/**
 * 独立流广告 定频插入策略信息模板信息
 */
public class QADFeedIndFixIndexStrategyInfo {

    public int mMaxAdIndex; // 支持插入的最大位置下标

    /**
     * The field is public, so create only fills it in on a new instance.
     */
    public static QADFeedIndFixIndexStrategyInfo create(int maxAdIndex) {
        QADFeedIndFixIndexStrategyInfo gdtIndExposedInsertInfo = new QADFeedIndFixIndexStrategyInfo();
        gdtIndExposedInsertInfo.mMaxAdIndex = maxAdIndex;
        return gdtIndExposedInsertInfo;
    }

}
