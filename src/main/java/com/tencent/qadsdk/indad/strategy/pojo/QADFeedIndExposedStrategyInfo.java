/*
 * Holds the start ad position and the minimum replace offset, taken from the feed ad
 * configuration.
 */
package com.tencent.qadsdk.indad.strategy.pojo;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;

/**
 * 通用的独立流广告参数模板信息
 */
public class QADFeedIndExposedStrategyInfo {

    /**
     * 默认开始替换的广告位置
     */
    private int mStartReplaceAdPos = QAdFeedAdConfig.sEnableDarStartPos.get();

    /**
     * 进行广告替换的最小偏差
     */
    private int mReplaceMinOffset = QAdFeedAdConfig.sEnableDarMinOffset.get();

    /**
     * Both values are read from configuration once, when the object is built, and have no setters.
     */
    public int getHopeStartReplaceAdPos() {
        return mStartReplaceAdPos;
    }

    public int getReplaceMinOffset() {
        return mReplaceMinOffset;
    }
}
