/*
 * Builds the event record sent when a config entry is exposed, either by the caller or by the SDK
 * itself. Both public factories feed into generateExpose. It fills a fresh parameter map with the
 * SDK version, the A71 and A70 values, a report_method flag and the entry's key, condition id and
 * experiment id and name. It then runs that map through the nested Builder with a fixed app key
 * and event name.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;

import java.util.HashMap;
import java.util.Map;

final class TabConfigBeaconReportInfo extends TabBeaconReportInfo {

    /**
     * Event name carried by every expose record built here; generateExpose is its only user.
     */
    private static final String EXPOSE_EVENT_NAME = "rqd_config_expimpression";
    /**
     * Self-typed builder: getSelf returns this so the base builder's chained setters keep
     * returning this concrete type; the private constructor means only this class creates one.
     */
    public static final class Builder extends TabBeaconReportInfo.Builder<Builder, TabConfigBeaconReportInfo> {
        private Builder() {
        }

        @NonNull
        @Override
        public Builder getSelf() {
            return this;
        }

        @NonNull
        @Override
        public TabConfigBeaconReportInfo build() {
            return new TabConfigBeaconReportInfo(this);
        }
    }

    /**
     * Expose started by the caller, so report_method is set to "0".
     */
    @NonNull
    public static TabConfigBeaconReportInfo generateExposeFromUser(@NonNull String a71, @Nullable String a70,
                                                                   @NonNull TabConfigInfo configInfo) {
        return generateExpose(a71, a70, false, configInfo);
    }

    /**
     * Expose started by the SDK itself, so report_method is set to "1".
     */
    @NonNull
    public static TabConfigBeaconReportInfo generateExposeFromSDK(@NonNull String a71, @Nullable String a70,
                                                                  @NonNull TabConfigInfo configInfo) {
        return generateExpose(a71, a70, true, configInfo);
    }

    private static final String EXPOSE_EVENT_PARAM_KEY_CONFIG_KEY = "config_key";
    private static final String EXPOSE_EVENT_PARAM_KEY_CONDITION_ID = "condition_id";

    @NonNull
    private static TabConfigBeaconReportInfo generateExpose(@NonNull String a71, @Nullable String a70,
                                                            boolean reportFromSDK, @NonNull TabConfigInfo configInfo) {
        // A new map per call, so records built for different exposes never share parameters.
        Map<String, String> eventParams = new HashMap<>();
        putReportParam(eventParams, "tab_sdk_version", "3.1.0.9");
        putReportParam(eventParams, "A71", a71);
        putReportParam(eventParams, "A70", a70);
        putReportParam(eventParams, "report_method", reportFromSDK ? "1" : "0");
        putReportParam(eventParams, EXPOSE_EVENT_PARAM_KEY_CONFIG_KEY, configInfo.getKey());
        putReportParam(eventParams, EXPOSE_EVENT_PARAM_KEY_CONDITION_ID, configInfo.getConditionId());
        putReportParam(eventParams, "A148", configInfo.getExperimentId());
        putReportParam(eventParams, "A149", configInfo.getExperimentName());
        // realTime(true) and success(true) are fixed, so every expose record is built as real-time
        // and successful whatever the config entry holds.
        return new TabConfigBeaconReportInfo.Builder()
                .appKey("YOUR_BEACON_APP_KEY")
                .eventName(EXPOSE_EVENT_NAME)
                .eventParams(eventParams)
                .realTime(true)
                .success(true)
                .build();
    }

    /**
     * Private: instances come only from Builder.build, which generateExpose drives.
     */
    private TabConfigBeaconReportInfo(@NonNull Builder builder) {
        super(builder);
    }

}
