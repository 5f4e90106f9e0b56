/*
 * Holds the interval in milliseconds between report callbacks: 5000 with the no-argument
 * constructor, otherwise whatever value is passed, without validation.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.config;

/**
 * 资源上报配置
 */
public class VBReportConfig {

    private long mReportThreshold = 5 * 1000;                           // 上报回调结果间隔（ms），不要设置太小

    public VBReportConfig() {
    }

    public VBReportConfig(long reportThreshold) {
        mReportThreshold = reportThreshold;
    }

    public long getReportThreshold() {
        return mReportThreshold;
    }
}
