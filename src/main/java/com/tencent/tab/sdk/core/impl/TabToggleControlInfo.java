/*
 * Schedules roll messages on an Android Handler and forwards each one, by its what code, to the
 * listener given at construction. Whether a message is delivered is decided when it is handled,
 * from the use state that initUse, startUse and stopUse set. stopUse also clears the queue and
 * blocks further sends. Subclasses supply only the log tag.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.Nullable;

import com.tencent.tab.sdk.pbdata.ControlData;

/**
 * The server's control data for the toggle module: whether exposures are reported, the polling
 * interval and the report interval (seconds), with the message they came from.
 */
final class TabToggleControlInfo {
    private static final int DEFAULT_ROLL_INTERVAL = 600;

    @Nullable
    private ControlData mData;
    private boolean mEnableReport;
    private int mRollInterval;
    private int mReportInterval;

    public TabToggleControlInfo() {
        generateDefaultPropertyValue();
    }

    /**
     * The values a control data message without any field gives.
     */
    public synchronized void generateDefaultPropertyValue() {
        // No message, reporting off, the default roll interval, and the report interval the toggle
        // parser derives from the message's default report-interval constant.
        updatePropertyValue(null, false, DEFAULT_ROLL_INTERVAL,
                TabToggleDataParser.getReportTimeIntervalClient(ControlData.DEFAULT_REPORT_TIME_INTERVAL));
    }

    public synchronized void resetControlInfo() {
        generateDefaultPropertyValue();
    }

    /**
     * Replaces all four values in one locked step; the values are stored as given, without checks.
     */
    public synchronized void updatePropertyValue(@Nullable ControlData data, boolean enableReport,
                                                 int rollInterval, int reportInterval) {
        mData = data;
        mEnableReport = enableReport;
        mRollInterval = rollInterval;
        mReportInterval = reportInterval;
    }

    @Nullable
    public synchronized ControlData getData() {
        return mData;
    }

    public synchronized boolean isEnableReport() {
        return mEnableReport;
    }

    public synchronized int getRollInterval() {
        return mRollInterval;
    }

    public synchronized int getReportInterval() {
        return mReportInterval;
    }

    @Override
    public synchronized boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabToggleControlInfo)) {
            return false;
        }
        TabToggleControlInfo that = (TabToggleControlInfo) o;
        // Reads the other instance through its synchronized getters; data uses objectEquals, so
        // null matches null.
        return mEnableReport == that.isEnableReport()
                && mRollInterval == that.getRollInterval()
                && mReportInterval == that.getReportInterval()
                && TabUtils.objectEquals(mData, that.getData());
    }

    @Override
    public synchronized int hashCode() {
        // Hashes the same four values that equals compares, keeping equal instances at equal hash
        // codes.
        return TabUtils.objectHash(mData, mEnableReport, mRollInterval, mReportInterval);
    }

    @Override
    public synchronized String toString() {
        return "TabToggleControlInfo{enableReport=" + mEnableReport + ", rollInterval=" + mRollInterval
                + ", reportInterval=" + mReportInterval + ", data=" + mData + "}";
    }
}
