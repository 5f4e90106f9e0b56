/*
 * Gates toggle exposure reports and sends them off. Both entry points run the same checkParams
 * gate; if it passes, they queue a task on the report thread that builds a beacon event from the
 * app id, guid and toggle. The two paths differ only in which event generator their task calls. A
 * true result means the task was queued, not that the event was delivered.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

final class TabToggleDataReporter {

    public TabToggleDataReporter() {
    }

    /**
     * 从SDK上报曝光数据
     *
     * @param report TabReportImpl
     * @param thread TabThreadImpl
     * @param setting TabToggleComponentSetting
     * @param toggleInfo TabToggleInfo
     * @param isUsing boolean
     * @param reportInterval Interval
     * @return isSuccess
     */
    public static boolean reportExposeFromSDK(@Nullable ITabReport report,
                                              @Nullable ITabThread thread,
                                              @NonNull TabToggleComponentSetting setting,
                                              @Nullable TabToggleInfo toggleInfo,
                                              boolean isUsing,
                                              long reportInterval) {
        // The guid is passed on as the report's user id.
        String guid = setting.getGuid();
        // checkParams returns true to reject the report.
        if (checkParams(report, thread, toggleInfo, isUsing, reportInterval, guid)) {
            return false;
        }
        thread.execReportTask(new ReportExposeFromSDKTask(report, setting.getAppId(), guid, toggleInfo));
        return true;
    }

    /**
     * 由用户手动上报曝光数据
     *
     * @param report TabReportImpl
     * @param thread TabThreadImpl
     * @param setting TabToggleComponentSetting
     * @param toggleInfo TabToggleInfo
     * @param isUsing boolean
     * @param reportInterval long
     * @return boolean
     */
    public static boolean reportExposeFromUser(@Nullable ITabReport report,
                                               @Nullable ITabThread thread,
                                               @NonNull TabToggleComponentSetting setting,
                                               @Nullable TabToggleInfo toggleInfo,
                                               boolean isUsing,
                                               long reportInterval) {
        String guid = setting.getGuid();
        if (checkParams(report, thread, toggleInfo, isUsing, reportInterval, guid)) {
            return false;
        }
        thread.execReportTask(new ReportExposeFromUserTask(report, setting.getAppId(), guid, toggleInfo));
        return true;
    }

    private static boolean checkParams(@Nullable ITabReport report,
                                       @Nullable ITabThread thread,
                                       @Nullable TabToggleInfo toggleInfo,
                                       boolean isUsing,
                                       long reportInterval,
                                       String guid) {
        // Rejects when the reporter or thread is missing, the guid is empty, the manager is not in
        // use, or the toggle is null. Otherwise the toggle's isNeedToReport with the interval
        // decides.
        return report == null
                || thread == null
                || TextUtils.isEmpty(guid)
                || !isUsing
                || toggleInfo == null
                || !toggleInfo.isNeedToReport(reportInterval);
    }

    /**
     * Keeps the app id, user id and toggle for the event, and holds the report implementation
     * through TabWeakTask. A subclass's run skips the event when getRef returns null.
     */
    public static abstract class ReportTask extends TabWeakTask<ITabReport> {

        @NonNull
        public final String mAppId;
        @Nullable
        public final String mUserId;
        @NonNull
        public final TabToggleInfo mToggleInfo;

        public ReportTask(ITabReport report, @NonNull String appId,
                          @Nullable String userId, @NonNull TabToggleInfo toggleInfo) {
            super(report);
            this.mAppId = appId;
            this.mUserId = userId;
            this.mToggleInfo = toggleInfo;
        }
    }

    public static class ReportExposeFromSDKTask extends ReportTask {

        private ReportExposeFromSDKTask(ITabReport report, @NonNull String appId,
                                        @Nullable String userId, @NonNull TabToggleInfo toggleInfo) {
            super(report, appId, userId, toggleInfo);
        }

        @Override
        public void run() {
            ITabReport reportImpl = getRef();
            if (reportImpl != null) {
                // The SDK variant builds the event with generateExposeFromSDK.
                reportImpl.reportBeaconEvent(TabToggleBeaconReportInfo.generateExposeFromSDK(mAppId, mUserId, mToggleInfo));
            }
        }
    }

    public static class ReportExposeFromUserTask extends ReportTask {

        private ReportExposeFromUserTask(ITabReport report, @NonNull String appId,
                                         @Nullable String userId, @NonNull TabToggleInfo toggleInfo) {
            super(report, appId, userId, toggleInfo);
        }

        @Override
        public void run() {
            ITabReport reportImpl = getRef();
            if (reportImpl != null) {
                // The user variant differs only in using generateExposeFromUser.
                reportImpl.reportBeaconEvent(TabToggleBeaconReportInfo.generateExposeFromUser(mAppId, mUserId, mToggleInfo));
            }
        }
    }
}
