/*
 * Holds one resolved config entry: its key, its raw string value, the source RconfigItem and a
 * caller-supplied default, all fixed at build time through the Builder. Typed getters parse the
 * raw string on every call and fall back to a default when parsing throws. The no-argument forms
 * take that default from mDefaultValue only when it has the exact boxed type; otherwise they use
 * zero, false or an ITabConfigData constant. Beside this immutable data sit two mutable pieces: a
 * last-report time throttled by isNeedToReport, and the flag behind isNeedToCallBackGetInvoked.
 * Equality and hashing use only data, key and value.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.api.ITabConfigData;
import com.tencent.tab.sdk.pbdata.RconfigItem;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TabConfigInfo {

    private static final String BYTES_CHARSET_NAME = "UTF-8";
    // 非严格模式的布尔真值正则匹配
    private static final Pattern REGEX_PATTERN_TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    // 非严格模式的布尔假值正则匹配
    private static final Pattern REGEX_PATTERN_FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /**
     * These DEFAULT_* constants seed the Builder's fields. An info built with no setters therefore
     * has null data, key, value and default.
     */
    public static final RconfigItem DEFAULT_DATA = null;
    public static final String DEFAULT_KEY = null;
    public static final String DEFAULT_VALUE = null;

    public static final Object DEFAULT_DEFAULT_VALUE = null;
    public static final long DEFAULT_DATA_VERSION = 0L;

    private final RconfigItem mData;
    private final String mKey;
    private final String mValue;
    private final Object mDefaultValue;

    /**
     * A per-instance lock guards the check-and-set in isNeedToReport. mLastReportTime is volatile
     * so the unlocked first check reads the latest stored time.
     */
    private final Object mLastReportTimeLock;
    private volatile long mLastReportTime;

    /**
     * Starts false, so isNeedToCallBackGetInvoked returns true until
     * setHadCallBackGetInvoked(true) is called.
     */
    private volatile boolean mIsHadCallBackGetInvoked;

    private TabConfigInfo(@NonNull Builder builder) {
        this.mData = builder.mData;
        this.mKey = builder.mKey;
        this.mValue = builder.mValue;
        this.mDefaultValue = builder.mDefaultValue;

        // Each info has its own lock, so throttling one info never blocks another.
        this.mLastReportTimeLock = new Object();
    }

    public static class Builder {

        private RconfigItem mData = DEFAULT_DATA;
        private String mKey = DEFAULT_KEY;
        private String mValue = DEFAULT_VALUE;
        private Object mDefaultValue = DEFAULT_DEFAULT_VALUE;

        public TabConfigInfo build() {
            return new TabConfigInfo(this);
        }

        public Builder data(RconfigItem data) {
            this.mData = data;
            return this;
        }

        public Builder key(String key) {
            this.mKey = key;
            return this;
        }

        public Builder value(String value) {
            this.mValue = value;
            return this;
        }

        public Builder defaultValue(Object defaultValue) {
            this.mDefaultValue = defaultValue;
            return this;
        }
    }

    @Deprecated
    public boolean getBooleanValue(boolean defaultValue) {
        boolean value = defaultValue;
        try {
            // A null mValue makes matcher throw, and the catch turns that into the given default.
            // The true pattern is tried first, case-insensitively: "YES" gives true, while "maybe"
            // matches neither pattern and keeps defaultValue.
            if (REGEX_PATTERN_TRUE.matcher(this.mValue).matches()) {
                value = true;
            } else if (REGEX_PATTERN_FALSE.matcher(this.mValue).matches()) {
                value = false;
            }
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    @Deprecated
    public byte[] getBytesValue(byte[] defaultValue) {
        byte[] value = defaultValue;
        try {
            // Any non-null string encodes here, so the default comes back only when mValue is
            // null.
            value = this.mValue.getBytes(Charset.forName(BYTES_CHARSET_NAME));
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    @Deprecated
    public double getDoubleValue(double defaultValue) {
        double value = defaultValue;
        try {
            // Anything parseDouble rejects, null included, leaves the default. Accepted forms such
            // as "NaN" or "1e3" are returned as parsed.
            value = Double.parseDouble(this.mValue);
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    @Deprecated
    public float getFloatValue(float defaultValue) {
        float value = defaultValue;
        try {
            value = Float.parseFloat(this.mValue);
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    @Deprecated
    public int getIntValue(int defaultValue) {
        int value = defaultValue;
        try {
            // Only plain integers within int range parse. "12.5" or "3000000000" throw, so
            // defaultValue is returned.
            value = Integer.parseInt(this.mValue);
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    @Deprecated
    public JSONArray getJSONArrayValue(JSONArray defaultValue) {
        try {
            // A value that does not parse as a JSON array returns defaultValue as passed.
            return new JSONArray(this.mValue);
        } catch (Exception e) {
            // ignore
        }
        return defaultValue;
    }

    @Deprecated
    public JSONObject getJSONObjectValue(JSONObject defaultValue) {
        try {
            return new JSONObject(this.mValue);
        } catch (Exception e) {
            // ignore
        }
        return defaultValue;
    }

    @Deprecated
    public long getLongValue(long defaultValue) {
        long value = defaultValue;
        try {
            // Same rule as getIntValue, but over the long range, so "3000000000" parses here.
            value = Long.parseLong(this.mValue);
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    /**
     * Returns the raw string unchanged, same as getValue, and it may be null.
     */
    public String getStringValue() {
        return this.mValue;
    }

    public String getValue() {
        return this.mValue;
    }

    private boolean getDefaultBooleanValue() {
        boolean defaultValue = false;
        // Each getDefault* accepts mDefaultValue only when it has the exact matching type. An
        // Integer default of 5 is not a Long, so getDefaultLongValue yields 0 rather than 5.
        if(this.mDefaultValue instanceof Boolean) {
            defaultValue = (Boolean)this.mDefaultValue;
        }
        return defaultValue;
    }

    private byte[] getDefaultBytesValue() {
        // For reference types the fallback is a shared ITabConfigData constant, so callers get
        // that same object whenever no matching default was given.
        byte[] defaultValue = ITabConfigData.DEFAULT_VALUE_BYTES;
        if (this.mDefaultValue instanceof byte[]) {
            defaultValue = (byte[])this.mDefaultValue;
        }
        return defaultValue;
    }

    private double getDefaultDoubleValue() {
        double defaultValue = 0;
        if (this.mDefaultValue instanceof Double) {
            defaultValue = (Double)this.mDefaultValue;
        }
        return defaultValue;
    }

    private float getDefaultFloatValue() {
        float defaultValue = 0;
        if (this.mDefaultValue instanceof Float) {
            defaultValue = (Float)this.mDefaultValue;
        }
        return defaultValue;
    }

    private int getDefaultIntValue() {
        int defaultValue = 0;
        if (this.mDefaultValue instanceof Integer) {
            defaultValue = (Integer)this.mDefaultValue;
        }
        return defaultValue;
    }

    private JSONArray getDefaultJSONArrayValue() {
        JSONArray defaultValue = ITabConfigData.DEFAULT_VALUE_JSON_ARRAY;
        if (this.mDefaultValue instanceof JSONArray) {
            defaultValue = (JSONArray)this.mDefaultValue;
        }
        return defaultValue;
    }

    private JSONObject getDefaultJSONObjectValue() {
        JSONObject defaultValue = ITabConfigData.DEFAULT_VALUE_JSON_OBJECT;
        if (this.mDefaultValue instanceof JSONObject) {
            defaultValue = (JSONObject)this.mDefaultValue;
        }
        return defaultValue;
    }

    private long getDefaultLongValue() {
        long defaultValue = 0;
        if (this.mDefaultValue instanceof Long) {
            defaultValue = (Long)this.mDefaultValue;
        }
        return defaultValue;
    }

    /**
     * Each no-argument getter first picks its fallback with getDefault*, then lets the deprecated
     * parser use it when the raw value cannot be parsed. For example, value "abc" with an Integer
     * default of 7 makes getIntValue() return 7.
     */
    public boolean getBooleanValue() {
        return getBooleanValue(getDefaultBooleanValue());
    }

    public byte[] getBytesValue() {
        return getBytesValue(getDefaultBytesValue());
    }

    public double getDoubleValue() {
        return getDoubleValue(getDefaultDoubleValue());
    }

    public float getFloatValue() {
        return getFloatValue(getDefaultFloatValue());
    }

    public int getIntValue() {
        return getIntValue(getDefaultIntValue());
    }

    public JSONArray getJSONArrayValue() {
        return getJSONArrayValue(getDefaultJSONArrayValue());
    }

    public JSONObject getJSONObjectValue() {
        return getJSONObjectValue(getDefaultJSONObjectValue());
    }

    public long getLongValue() {
        return getLongValue(getDefaultLongValue());
    }

    public RconfigItem getData() {
        return this.mData;
    }

    public String getConditionId() {
        String conditionId = null;
        // condition_id is null-checked first, so a missing id gives null and not the text "null"
        // that String.valueOf would produce.
        if (this.mData != null && this.mData.condition_id != null) {
            conditionId = String.valueOf(this.mData.condition_id);
        }
        return conditionId;
    }

    public String getExperimentId() {
        String experimentId = null;
        // A null anywhere along data, exp_data or sGrayPolicyId yields null.
        if (this.mData != null
                && this.mData.exp_data != null
                && this.mData.exp_data.sGrayPolicyId != null) {
            experimentId = String.valueOf(this.mData.exp_data.sGrayPolicyId);
        }
        return experimentId;
    }

    public String getExperimentName() {
        String experimentName = null;
        if (this.mData != null && this.mData.exp_data != null) {
            experimentName = this.mData.exp_data.expName;
        }
        return experimentName;
    }

    public String getKey() {
        return this.mKey;
    }

    public boolean isNeedToCallBackGetInvoked() {
        return !this.mIsHadCallBackGetInvoked;
    }

    public boolean isNeedToReport(long interval) {// 单位：秒
        // An interval of zero or less turns throttling off. The time is recorded without the lock,
        // and every call returns true.
        if (interval <= 0) {
            this.mLastReportTime = SystemClock.elapsedRealtime();
            return true;
        }
        // Interval is in seconds, so 60 becomes 60000 ms. mLastReportTime starts at 0, which
        // marks an info that has never reported, so the first report is not held back.
        long millisecond = interval * 1000L;
        long reportTime = SystemClock.elapsedRealtime();
        // Fast path without the lock. For example, interval 60, last report at 100000 ms and now
        // 130000 ms gives 30000 < 60000, so the call returns false.
        if (this.mLastReportTime != 0 && reportTime - this.mLastReportTime < millisecond) {
            return false;
        }
        synchronized (this.mLastReportTimeLock) {
            // Checked again under the lock. If two threads both pass the fast check, only the
            // first records a report; the second sees the updated time, gets a negative difference
            // and returns false.
            if (this.mLastReportTime != 0 && reportTime - this.mLastReportTime < millisecond) {
                return false;
            }
            // Stores a fresh clock reading rather than reportTime, so the next window starts from
            // when this report was granted.
            this.mLastReportTime = SystemClock.elapsedRealtime();
        }
        return true;
    }

    public void setHadCallBackGetInvoked(boolean isHadCallBackGetInvoked) {
        this.mIsHadCallBackGetInvoked = isHadCallBackGetInvoked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TabConfigInfo.class != o.getClass()) return false;
        TabConfigInfo that = (TabConfigInfo)o;
        // mDefaultValue and the report and callback state are left out. Two infos with equal data,
        // key and value are equal even if their defaults differ, and hashCode follows the same
        // three fields.
        return TabUtils.objectEquals(this.mData, that.mData)
                && TabUtils.objectEquals(this.mKey, that.mKey)
                && TabUtils.objectEquals(this.mValue, that.mValue);
    }

    @Override
    public int hashCode() {
        return TabUtils.objectHash(this.mData, this.mKey, this.mValue);
    }

    @Override
    public String toString() {
        return "TabConfigInfo {"
                + "  mData = " + (this.mData != null ? "value" : "null")
                + ", mKey = " + this.mKey
                + ", mValue = " + this.mValue
                + "  }";
    }
}
