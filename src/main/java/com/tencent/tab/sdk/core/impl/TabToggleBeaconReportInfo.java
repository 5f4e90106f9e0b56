/*
 * Builds the beacon event reported when a toggle is exposed. Both public factories fill the same
 * parameter map from the toggle's key, status, experiment id and experiment name plus two caller
 * values. They differ only in the report_method flag, and both mark the event real-time and
 * successful. The builder's constructor is private, so these factories are the only way to get an
 * instance.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;

import java.util.HashMap;

final class TabToggleBeaconReportInfo extends TabBeaconReportInfo {
    private static final String EXPOSE_EVENT_NAME = "rqd_toggle_expimpression";
    private static final String EXPOSE_EVENT_PARAM_KEY_TOGGLE_KEY = "toggle_key";
    private static final String EXPOSE_EVENT_PARAM_KEY_TOGGLE_STATUS = "toggle_status";

    public static final class Builder extends TabBeaconReportInfo.Builder<Builder, TabToggleBeaconReportInfo> {
        private Builder() {
        }

        @Override
        @NonNull
        public TabToggleBeaconReportInfo build() {
            return new TabToggleBeaconReportInfo(this);
        }

        @Override
        @NonNull
        public Builder getSelf() {
            return this;
        }
    }

    private TabToggleBeaconReportInfo(@NonNull Builder builder) {
        super(builder);
    }

    @NonNull
    private static TabToggleBeaconReportInfo generateExpose(@NonNull String valueA71, @Nullable String valueA70, boolean fromSdk, @NonNull TabToggleInfo tabToggleInfo) {
        // A fresh map on each call, so each report owns its parameters.
        HashMap<String, String> reportParams = new HashMap<>();
        putReportParam(reportParams, "tab_sdk_version", "3.1.0.9");
        putReportParam(reportParams, "A71", valueA71);
        putReportParam(reportParams, "A70", valueA70);
        // "1" when the exposure is reported by the SDK itself, "0" when reported by the user
        putReportParam(reportParams, "report_method", fromSdk ? "1" : "0");
        // The toggle's key and status go under the event's own toggle_key and toggle_status names,
        // while the experiment fields use the generic keys.
        putReportParam(reportParams, EXPOSE_EVENT_PARAM_KEY_TOGGLE_KEY, tabToggleInfo.getKey());
        putReportParam(reportParams, EXPOSE_EVENT_PARAM_KEY_TOGGLE_STATUS, tabToggleInfo.getStatus());
        putReportParam(reportParams, "A148", tabToggleInfo.getExperimentId());
        putReportParam(reportParams, "A149", tabToggleInfo.getExperimentName());
        // The app key and event name are fixed; realTime and success are always true for exposure
        // events.
        return new Builder().appKey("YOUR_BEACON_APP_KEY").eventName(EXPOSE_EVENT_NAME).eventParams(reportParams).realTime(true).success(true).build();
    }

    /**
     * Same as generateExposeFromUser except that fromSdk is true.
     */
    @NonNull
    public static TabToggleBeaconReportInfo generateExposeFromSDK(@NonNull String valueA71, @Nullable String valueA70, @NonNull TabToggleInfo tabToggleInfo) {
        return generateExpose(valueA71, valueA70, true, tabToggleInfo);
    }

    /**
     * Use when the caller reports the exposure explicitly; only fromSdk differs from the SDK
     * variant.
     */
    @NonNull
    public static TabToggleBeaconReportInfo generateExposeFromUser(@NonNull String valueA71, @Nullable String valueA70, @NonNull TabToggleInfo tabToggleInfo) {
        return generateExpose(valueA71, valueA70, false, tabToggleInfo);
    }
}
