/*
 * Process-wide reporting settings: page and element exposure thresholds, a visit background time,
 * the element report delay and policy, the logger and the data processor. getInstance lazily
 * creates one instance from a shared default Builder. Every field except the two enable flags is
 * final, so the values stay fixed after creation.
 */
package com.tencent.qqlive.module.videoreport;

import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.core.DefaultReportLogger;
import com.tencent.qqlive.module.videoreport.data.DefaultDataProcessor;
import com.tencent.qqlive.module.videoreport.util.CollectionUtils;
import com.tencent.qqlive.module.videoreport.util.DataProcessor;

/**
 * VideoReport 配置类.
 */

public class VideoReportConfig {

    /**
     * Must stay above DEFAULT_BUILDER: static fields initialize in text order, and Builder's
     * logger field reads DEFAULT_LOGGER, so swapping these lines would give the default builder a
     * null logger.
     */
    private static final DefaultReportLogger DEFAULT_LOGGER = new DefaultReportLogger();
    private static final Builder DEFAULT_BUILDER = new Builder();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile VideoReportConfig instance;

    private boolean defaultReportEnable;
    private boolean defaultDataCollectEnable;

    private final long visitBackgroundTime;
    private final long pageExposureMinTime;
    private final double pageExposureMinRate;
    private final long elementExposureMinTime;
    private final double elementExposureMinRate;
    private final long elementReportDelay;
    private final ReportPolicy elementReportPolicy;
    private final ReportLogger logger;

    private final DataProcessor reportDataHandler;

    public static VideoReportConfig getInstance() {

        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (VideoReportConfig.class) {
                if (instance == null) {
                    instance = new VideoReportConfig();
                }
            }
        }
        return instance;
    }

    private VideoReportConfig() {
        // Every instance reached through getInstance is built from DEFAULT_BUILDER, so its values
        // are the Builder field defaults.
        this(DEFAULT_BUILDER);
    }

    private VideoReportConfig(Builder builder) {

        defaultReportEnable = builder.defaultReportEnable;
        defaultDataCollectEnable = builder.defaultDataCollectEnable;
        visitBackgroundTime = builder.visitBackgroundTime;
        pageExposureMinTime = builder.pageExposureMinTime;
        pageExposureMinRate = builder.pageExposureMinRate;
        elementExposureMinTime = builder.elementExposureMinTime;
        elementExposureMinRate = builder.elementExposureMinRate;
        elementReportDelay = builder.elementReportDelay;
        elementReportPolicy = builder.elementReportPolicy;
        logger = builder.logger;
        // The default builder's handler is null, so firstNonNull receives null and a new
        // DefaultDataProcessor, which is constructed on every call either way.
        reportDataHandler = CollectionUtils.firstNonNull(builder.reportDataHandler, new DefaultDataProcessor());
    }

    public boolean isDefaultDataCollectEnable() {
        return defaultDataCollectEnable;
    }

    public long getPageExposureMinTime() {
        return pageExposureMinTime;
    }

    public double getPageExposureMinRate() {
        return pageExposureMinRate;
    }

    public long getElementExposureMinTime() {
        return elementExposureMinTime;
    }

    public double getElementExposureMinRate() {
        return elementExposureMinRate;
    }

    public ReportPolicy getElementReportPolicy() {
        return elementReportPolicy;
    }

    public long getVisitBackgroundTime() {
        return visitBackgroundTime;
    }

    public ReportLogger getLogger() {
        // Falls back to the shared DefaultReportLogger when no logger is stored, so this getter
        // never returns null.
        return logger == null ? DEFAULT_LOGGER : logger;
    }

    public DataProcessor getReportDataHandler() {
        return reportDataHandler;
    }

    public long getElementReportDelay() {
        return elementReportDelay;
    }

    @Override
    public String toString() {
        // Lists the two flags, the exposure thresholds, the visit background time, the report
        // policy name and the logger's class name; elementReportDelay and the data processor are
        // not included.
        return "Configuration{" +
                "mDefaultReportEnable=" + defaultReportEnable +
                ", mDefaultDataCollectEnable=" + defaultDataCollectEnable +
                ", mVisitBackgroundTime=" + visitBackgroundTime +
                ", mPageExposureMinTime=" + pageExposureMinTime +
                ", mPageExposureMinRate=" + pageExposureMinRate +
                ", mElementExposureMinTime=" + elementExposureMinTime +
                ", mElementExposureMinRate=" + elementExposureMinRate +
                ", mElementReportPolicy=" + elementReportPolicy.name() +
                ", mLogger=" + (logger != null ? logger.getClass().getName() : "null") +
                '}';
    }

    /**
     * Holds the default values that the config constructor copies field by field; for example,
     * pageExposureMinRate 0.4 and elementExposureMinRate 0.01 become what the matching getters
     * return.
     */
    public static class Builder {

        private boolean defaultReportEnable = true;
        private boolean defaultDataCollectEnable = true;
        private long visitBackgroundTime = 900000;
        private long pageExposureMinTime = 200;
        private double pageExposureMinRate = 0.4;
        private long elementExposureMinTime = 200;
        private double elementExposureMinRate = 0.01;
        private long elementReportDelay = 500;
        private ReportPolicy elementReportPolicy = ReportPolicy.REPORT_POLICY_ALL;
        private ReportLogger logger = DEFAULT_LOGGER;
        private DataProcessor reportDataHandler = null;
    }
}
