/*
 * Sends VR events for ad clicks that jump to an app store. Each public entry point takes either a
 * VideoReportInfo or its JSON string. The object overloads return when the object is null;
 * otherwise they delegate with getAllReportInfoJsonStr. The string path returns when the string is
 * empty or when Utils.isEmpty reports the parsed parameter map as empty. Otherwise it adds the
 * download type under ad_report_params and one event-specific field (is_success as 1/0,
 * ad_turn_source, or nothing for start), then reports the event through
 * QAdVideoReportUtils.reportEvent.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * QAd下载点击行为VR上报
 */
public class QAdMarketDownloadVRReport {

    private static final String TAG = "QAdMarketDownloadVRReport";

    /**
     * Passed to addRefEleParam under ad_report_params in every event this class sends.
     */
    public static final int VALUE_DOWNLOAD_TYPE = 1;
    /**
     * Integer forms of the success flag, because the is_success field is sent as 1 or 0 rather
     * than as a boolean.
     */
    public static final int VALUE_SUCCESS = 1;
    public static final int VALUE_FAIL = 0;

    /**
     * Lint-only constraint on turnSource; with SOURCE retention nothing checks the value at
     * runtime, so any int still compiles through untyped callers.
     */
    @IntDef({JumpAppstoreTurnSource.SOURCE_XIJING, JumpAppstoreTurnSource.SOURCE_OUTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JumpAppstoreTurnSource {
        int SOURCE_XIJING = 0;
        int SOURCE_OUTER = 1;
    }

    /**
     * Null check only; the report itself runs through the string overload, so both input forms
     * share one path.
     */
    private static void reportJumpAppstoreInner(@Nullable VideoReportInfo videoReportInfo, boolean isSuccess, @NonNull String actionName) {
        if (videoReportInfo == null) {
            QAdLog.i(TAG, "reportJumpAppstore: videoReportInfo为null，上报取消");
            return;
        }
        reportJumpAppstoreInner(videoReportInfo.getAllReportInfoJsonStr(), isSuccess, actionName);
    }

    /**
     * Each early return logs and sends nothing, so a caller cannot tell from the return whether an
     * event went out.
     */
    private static void reportJumpAppstoreInner(@Nullable String videoReportInfoStr,  boolean isSuccess, @NonNull String actionName) {
        if (TextUtils.isEmpty(videoReportInfoStr)) {
            QAdLog.i(TAG, "reportJumpAppstore: videoReportInfoStr为空，上报取消");
            return;
        }
        Map<String, Object> commonParams = QAdVrReport.videoReportInfoFromJson(videoReportInfoStr);
        if (Utils.isEmpty(commonParams)) {
            QAdLog.i(TAG, "reportJumpAppstore: 上报公参为空，上报取消");
            return;
        }
        // The download type is added to the parsed map before is_success, so both fields travel in
        // the same parameter map.
        QAdVrReport.addRefEleParam(commonParams, "ad_report_params", VALUE_DOWNLOAD_TYPE);
        commonParams.put("is_success", isSuccess ? VALUE_SUCCESS : VALUE_FAIL);
        QAdVideoReportUtils.reportEvent(actionName, commonParams);
    }

    /**
     * The start event carries no is_success field; the rest of the pipeline matches
     * reportJumpAppstoreInner but is written out here.
     */
    public static void reportJumpAppstoreStart(@Nullable String videoReportInfoStr) {
        if (TextUtils.isEmpty(videoReportInfoStr)) {
            QAdLog.i(TAG, "reportJumpAppstoreStart: videoReportInfoStr为空，上报取消");
            return;
        }
        Map<String, Object> commonParams = QAdVrReport.videoReportInfoFromJson(videoReportInfoStr);
        if (Utils.isEmpty(commonParams)) {
            QAdLog.i(TAG, "reportJumpAppstoreStart: 上报公参为空，上报取消");
            return;
        }
        QAdVrReport.addRefEleParam(commonParams, "ad_report_params", VALUE_DOWNLOAD_TYPE);
        QAdVideoReportUtils.reportEvent("ad_jump_appstore_start", commonParams);
    }

    /**
     * Same pipeline as reportJumpAppstore; only the event name differs.
     */
    public static void reportJumpAppstoreOnce(@Nullable VideoReportInfo videoReportInfo, boolean isSuccess) {
        reportJumpAppstoreInner(videoReportInfo, isSuccess, "ad_jump_appstore_once");
    }

    public static void reportJumpAppstoreOnce(@Nullable String videoReportInfoStr,  boolean isSuccess) {
        reportJumpAppstoreInner(videoReportInfoStr, isSuccess, "ad_jump_appstore_once");
    }

    /**
     * Converts the object to its JSON string and reuses the string overload, so the empty and
     * parse checks apply to both forms.
     */
    public static void reportJumpAppstoreStart(@Nullable VideoReportInfo videoReportInfo) {
        if (videoReportInfo == null) {
            QAdLog.i(TAG, "reportJumpAppstoreStart: videoReportInfo为null，上报取消");
            return;
        }
        reportJumpAppstoreStart(videoReportInfo.getAllReportInfoJsonStr());
    }

    public static void reportJumpAppstore(@Nullable VideoReportInfo videoReportInfo, boolean isSuccess) {
        reportJumpAppstoreInner(videoReportInfo, isSuccess, "ad_jump_appstore");
    }

    public static void reportJumpAppstore(@Nullable String videoReportInfoStr, boolean isSuccess) {
        reportJumpAppstoreInner(videoReportInfoStr, isSuccess, "ad_jump_appstore");
    }

    /**
     * Adds ad_turn_source instead of is_success; the value should be one of the
     * JumpAppstoreTurnSource constants.
     */
    public static void reportJumpAppstoreInstallFinish(@Nullable String videoReportInfoStr, @JumpAppstoreTurnSource int turnSource) {
        if (TextUtils.isEmpty(videoReportInfoStr)) {
            QAdLog.i(TAG, "reportJumpAppstoreInstallFinish: videoReportInfoStr为空，上报取消");
            return;
        }
        Map<String, Object> commonParams = QAdVrReport.videoReportInfoFromJson(videoReportInfoStr);
        if (Utils.isEmpty(commonParams)) {
            QAdLog.i(TAG, "reportJumpAppstore: 上报公参为空，上报取消");
            return;
        }
        QAdVrReport.addRefEleParam(commonParams, "ad_report_params", VALUE_DOWNLOAD_TYPE);
        commonParams.put("ad_turn_source", turnSource);
        QAdVideoReportUtils.reportEvent("ad_jump_appstore_install_finish", commonParams);
    }
}
