/*
 * Holds one toggle's values, built through Builder: the raw ToggleInfo data, the key and a status,
 * all fixed after construction. Two mutable fields sit beside them: a flag recording that the get
 * callback has run, and the time of the last report, which isNeedToReport checks and stamps.
 * equals and hashCode use only data, key and status, so the mutable fields never make two toggles
 * differ when storage diffs them.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.pbdata.GrayPolicyInfo;
import com.tencent.tab.sdk.pbdata.ToggleInfo;
import com.tencent.tab.sdk.pbdata.ToggleStatus;

public final class TabToggleInfo {


    public static final ToggleInfo DEFAULT_DATA = null;

    public static final String DEFAULT_KEY = "default";

    public static final ToggleStatus DEFAULT_STATUS = ToggleStatus.TOGGLE_STATUS_OFF;

    public static final long DEFAULT_DATA_VERSION = 0L;


    private final ToggleInfo mData;

    private final String mKey;

    private final ToggleStatus mStatus;

    private volatile boolean mIsHadCallBackGetInvoked;

    private volatile long mLastReportTime;

    private final Object mLastReportTimeLock;


    /**
     * Requires the exact class, then compares data and key through TabUtils.objectEquals and
     * status by identity, which is enough for enum values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (TabToggleInfo.class != obj.getClass()) return false;
        TabToggleInfo other = (TabToggleInfo) obj;
        if (!TabUtils.objectEquals(mData, other.mData)) return false;
        if (!TabUtils.objectEquals(mKey, other.mKey)) return false;
        if (mStatus != other.mStatus) return false;
        return true;
    }

    @Nullable
    public ToggleInfo getData() {
        return mData;
    }

    /**
     * Turns the gray policy id of the experiment data into a decimal string, such as 42 into "42";
     * returns null when the data, its experiment data or the id is absent.
     */
    @Nullable
    public String getExperimentId() {
        if (mData == null) {
            return null;
        }

        GrayPolicyInfo expData = mData.exp_data;
        if (expData == null) {
            return null;
        }
        Integer grayPolicyId = expData.sGrayPolicyId;
        return grayPolicyId == null ? null : String.valueOf(grayPolicyId);
    }

    @Nullable
    public String getExperimentName() {
        if (mData == null) {
            return null;
        }

        GrayPolicyInfo expData = mData.exp_data;
        if (expData == null) {
            return null;
        }
        return expData.expName;
    }

    @Nullable
    public String getKey() {
        return mKey;
    }

    /**
     * Reads the status inside mData, not mStatus, and returns its enum ordinal as text, so ordinal
     * 1 gives "1"; returns null when the data or its status is absent.
     */
    @Nullable
    public String getStatus() {
        if (mData == null) {
            return null;
        }
        ToggleStatus status = mData.status;
        if (status == null) {
            return null;
        }

        int ordinal = status.ordinal();
        return String.valueOf(ordinal);
    }

    @Override
    public int hashCode() {
        return TabUtils.objectHash(mData, mKey, mStatus);
    }

    /**
     * The flag starts false, so this returns true until setHadCallBackGetInvoked(true) is called.
     */
    public boolean isNeedToCallBackGetInvoked() {
        return !mIsHadCallBackGetInvoked;
    }

    /**
     * reportInterval is in seconds. A value of 0 or less always returns true and stamps the time.
     * Example: interval 60 gives 60000 ms, so a call 30000 ms after the last report returns false.
     * mLastReportTime starts at 0, which marks a toggle that has never reported, so the first
     * report is not held back.
     */
    public boolean isNeedToReport(long reportInterval) {
        if (reportInterval <= 0) {
            mLastReportTime = SystemClock.elapsedRealtime();
            return true;
        }

        long reportIntervalMs = reportInterval * 1000;
        long currentTime = SystemClock.elapsedRealtime();
        long hasReportIntervalMs = currentTime - mLastReportTime;
        if (mLastReportTime != 0 && hasReportIntervalMs < reportIntervalMs) {
            return false;
        }

        // Re-checks under the lock because another thread may have stamped the time after the
        // unlocked check, so only one of several concurrent callers within the same interval gets
        // true. The unlocked check above lets most calls return false without taking the lock.
        synchronized (mLastReportTimeLock) {
            hasReportIntervalMs = currentTime - mLastReportTime;
            if (mLastReportTime != 0 && hasReportIntervalMs < reportIntervalMs) {
                return false;
            }

            mLastReportTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * Uses mStatus from the builder, which may differ from the status inside mData that getStatus
     * reads.
     */
    public boolean isOnStatus() {
        return ToggleStatus.TOGGLE_STATUS_ON == mStatus;
    }

    public void setHadCallBackGetInvoked(boolean hadCallBackGetInvoked) {
        mIsHadCallBackGetInvoked = hadCallBackGetInvoked;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TabToggleInfo {");
        builder.append("  mData = ");
        builder.append(mData == null ? "null" : "value");
        builder.append(", mKey = ");
        builder.append(mKey);
        builder.append(", mStatus = ");
        builder.append(mStatus);
        builder.append("  }");
        return builder.toString();
    }


    private TabToggleInfo(@NonNull Builder builder) {
        mData = builder.mData;
        mKey = builder.mKey;
        mStatus = builder.mStatus;
        mLastReportTimeLock = new Object();
    }


    /**
     * Starts from null data, key "default" and status off. The setters do no checks, so a null key
     * can be built, and the storage code then treats it as empty.
     */
    public static class Builder {

        private ToggleInfo mData = DEFAULT_DATA;

        private String mKey = DEFAULT_KEY;

        private ToggleStatus mStatus = DEFAULT_STATUS;


        public Builder() {
        }


        @NonNull
        public TabToggleInfo build() {
            return new TabToggleInfo(this);
        }


        @NonNull
        public Builder data(ToggleInfo data) {
            mData = data;
            return this;
        }

        @NonNull
        public Builder key(String key) {
            mKey = key;
            return this;
        }

        @NonNull
        public Builder status(ToggleStatus status) {
            mStatus = status;
            return this;
        }
    }
}
