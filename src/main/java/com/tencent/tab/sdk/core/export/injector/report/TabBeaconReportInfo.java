/*
 * Carries one beacon event from TAB to the host's reporter, using a self-typed builder: each
 * subclass supplies a Builder whose getSelf returns itself, so the setters chain and build returns
 * the subclass. The constructor copies the builder's fields and takes its own copy of the params
 * map, and getEventParams hands out a read-only view, so a built event does not change when the
 * builder's map does.
 */
package com.tencent.tab.sdk.core.export.injector.report;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One beacon event that TAB asks the host to send: app key, event name, parameters, whether it
 * goes out in real time and whether it records a success.
 */
public abstract class TabBeaconReportInfo {

    public abstract static class Builder<B extends Builder<B, R>, R extends TabBeaconReportInfo> {
        private String mAppKey = "";
        private String mEventName = "";
        /**
         * Starts as an empty map; eventParams stores the map it is given as is, and a null given
         * there becomes an empty map when the event is built.
         */
        private Map<String, String> mEventParams = new HashMap<>();
        private boolean mRealTime;
        private boolean mSuccess;

        public B appKey(String appKey) {
            mAppKey = appKey;
            return getSelf();
        }

        public B eventName(String eventName) {
            mEventName = eventName;
            return getSelf();
        }

        public B eventParams(Map<String, String> eventParams) {
            mEventParams = eventParams;
            return getSelf();
        }

        public B realTime(boolean realTime) {
            mRealTime = realTime;
            return getSelf();
        }

        public B success(boolean success) {
            mSuccess = success;
            return getSelf();
        }

        @NonNull
        public abstract R build();

        @NonNull
        public abstract B getSelf();
    }

    private final String mAppKey;
    private final String mEventName;
    private final Map<String, String> mEventParams;
    private final boolean mRealTime;
    private final boolean mSuccess;

    protected TabBeaconReportInfo(@NonNull Builder<?, ?> builder) {
        mAppKey = builder.mAppKey;
        mEventName = builder.mEventName;
        // The copy keeps a built event apart from the caller's map, which may still be changed
        // after build.
        mEventParams = builder.mEventParams != null
                ? new HashMap<>(builder.mEventParams) : new HashMap<String, String>();
        mRealTime = builder.mRealTime;
        mSuccess = builder.mSuccess;
    }

    /**
     * Puts key/value into params; a null key is skipped and a null value is sent as "".
     */
    protected static void putReportParam(Map<String, String> params, String key, String value) {
        // A null map is ignored as well, so subclasses can call this without checking; for
        // example, the key "scene" with a null value stores scene mapped to an empty string.
        if (params == null || key == null) {
            return;
        }
        params.put(key, value == null ? "" : value);
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getEventName() {
        return mEventName;
    }

    public Map<String, String> getEventParams() {
        // Returns a read-only view over the private copy, so calling put on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(mEventParams);
    }

    public boolean isRealTime() {
        return mRealTime;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{appKey=" + mAppKey + ", eventName=" + mEventName
                + ", params=" + mEventParams + ", realTime=" + mRealTime + ", success=" + mSuccess + "}";
    }
}
