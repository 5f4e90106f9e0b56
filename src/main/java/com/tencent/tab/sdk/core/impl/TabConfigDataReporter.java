/*
 * Decides whether an exposure of a config item should be reported and, if so, queues a task on the
 * injected thread that sends a beacon event. The two public entry points run the same checks and
 * differ only in the task they queue, which picks the SDK-origin or user-origin event builder.
 * Each task holds the reporter through TabWeakTask and does nothing if getRef returns null when it
 * runs.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

final class TabConfigDataReporter {

    /**
     * Returns true when a task was queued and false when checkParams rejects the call. The
     * rollInterval argument is what configInfo.isNeedToReport receives.
     */
    public static boolean reportExposeFromSDK(@Nullable ITabReport reporter,
                                              @Nullable ITabThread thread,
                                              @NonNull TabConfigComponentSetting setting,
                                              @Nullable TabConfigInfo configInfo,
                                              boolean isEnableReport,
                                              long rollInterval) {
        // The setting's guid is used as the user id, and an empty guid blocks the report.
        String userId = setting.getGuid();
        if (checkParams(reporter, thread, configInfo, isEnableReport, rollInterval, userId)) {
            return false;
        }
        thread.execReportTask(
                new ReportExposeFromSDKTask(reporter, setting.getAppId(), userId, configInfo)
        );
        return true;
    }

    public static boolean reportExposeFromUser(@Nullable ITabReport reporter,
                                               @Nullable ITabThread thread,
                                               @NonNull TabConfigComponentSetting setting,
                                               @Nullable TabConfigInfo configInfo,
                                               boolean isEnableReport,
                                               long rollInterval) {
        String userId = setting.getGuid();
        if (checkParams(reporter, thread, configInfo, isEnableReport, rollInterval, userId)) {
            return false;
        }
        thread.execReportTask(
                new ReportExposeFromUserTask(reporter, setting.getAppId(), userId, configInfo)
        );
        return true;
    }

    /**
     * Returns true to mean "do not report", the reverse of a validity flag. It checks, in order: a
     * missing reporter or thread, an empty user id or reporting switched off, and then a null
     * config or isNeedToReport returning false. isNeedToReport is called only when all earlier
     * checks pass.
     */
    private static boolean checkParams(@Nullable ITabReport reporter,
                                       @Nullable ITabThread thread,
                                       @Nullable TabConfigInfo configInfo,
                                       boolean isNeedReport,
                                       long reportInterval,
                                       String userId) {
        if (reporter == null
                || thread == null) {
            return true;
        }
        if (TextUtils.isEmpty(userId) || !isNeedReport) {
            return true;
        }
        if (configInfo == null
                || !configInfo.isNeedToReport(reportInterval)) {
            return true;
        }
        return false;
    }

    /**
     * Captures the app id, user id and config item when the task is queued, so the event reflects
     * the values at that moment rather than when the thread runs it.
     */
    public abstract static class ReportTask extends TabWeakTask<ITabReport> {
        @NonNull
        public final String mAppId;
        @Nullable
        public final String mUserId;
        @NonNull
        public final TabConfigInfo mConfigInfo;

        public ReportTask(ITabReport ref, @NonNull String appId, @Nullable String userId, @NonNull TabConfigInfo configInfo) {
            // The reporter goes to TabWeakTask and is read back through getRef in run.
            super(ref);
            this.mAppId = appId;
            this.mUserId = userId;
            this.mConfigInfo = configInfo;
        }
    }

    public static class ReportExposeFromSDKTask extends ReportTask {
        /**
         * The private constructor means this task is created only by reportExposeFromSDK.
         */
        private ReportExposeFromSDKTask(ITabReport ref, @NonNull String appId, @Nullable String userId, @NonNull TabConfigInfo configInfo) {
            super(ref, appId, userId, configInfo);
        }

        @Override
        public void run() {
            // A null reference means the reporter is no longer reachable, so the event is dropped
            // silently.
            ITabReport reporter = getRef();
            if (reporter != null) {
                reporter.reportBeaconEvent(TabConfigBeaconReportInfo.generateExposeFromSDK(mAppId, mUserId, mConfigInfo));
            }
        }
    }

    public static class ReportExposeFromUserTask extends ReportTask {
        /**
         * The private constructor means this task is created only by reportExposeFromUser.
         */
        private ReportExposeFromUserTask(ITabReport ref, @NonNull String appId, @Nullable String userId, @NonNull TabConfigInfo configInfo) {
            super(ref, appId, userId, configInfo);
        }

        @Override
        public void run() {
            ITabReport reporter = getRef();
            if (reporter != null) {
                // Same as the SDK task except that the event comes from generateExposeFromUser.
                reporter.reportBeaconEvent(TabConfigBeaconReportInfo.generateExposeFromUser(mAppId, mUserId, mConfigInfo));
            }
        }
    }

    public TabConfigDataReporter() {
    }

}
