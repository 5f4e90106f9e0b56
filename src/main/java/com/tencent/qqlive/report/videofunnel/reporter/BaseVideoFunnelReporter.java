/*
 * Base implementation of funnel reporting. Each report method posts a task through
 * QAdThreadManager.execOnUiThread; the task copies the funnel info's common params, adds
 * event-specific fields and sends the map under a key supplied by the subclass. Subclasses must
 * provide addFstAndScdValue and the key getters that are not given defaults here; the add*Params
 * hooks are empty and can be overridden to add fields. Posted tasks read mFunnelInfo when they
 * run, not when the report method is called, so a later setFunnelInfo changes what a queued task
 * sends. Time-loss calls are delegated to mLossReport and do nothing, or return
 * INVALID_REQUEST_TIME, when no recorder is set.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：漏斗上报Reporter的基类
 */
public abstract class BaseVideoFunnelReporter implements IVideoFunnelReporter {
    /**
     * Result of calculateMinusTimeWithStatus when no time-loss recorder has been set.
     */
    public static final long INVALID_REQUEST_TIME = -1L;

    private static final String TAG = "[QAd]BaseVideoFunnelReporter";

    /**
     * Last status passed to recordAdTimeLossWithStatus; it is updated even when mLossReport is
     * null.
     */
    public @VideoFunnelConstant.AdPlayStatus
    int mAdPlayStatus;
    public @VideoFunnelConstant.AdPlayStatus
    int mAdTerminalStatus;
    public VideoFunnelInfo mFunnelInfo;
    public QAdBaseTimeLossReport mLossReport;

    /**
     * A null info gives an empty map, so the event still goes out with only its own fields; the
     * returned map is new and open to further puts.
     */
    public static Map<String, Object> getCommonParams(VideoFunnelInfo funnelInfo) {
        Map<String, Object> commonParams = new HashMap<>();
        if (funnelInfo != null) {
            commonParams.putAll(funnelInfo.getCommonParams());
        }
        return commonParams;
    }

    /**
     * Reads the mFunnelInfo field rather than taking the info as an argument; the value is 0
     * unless setAdReturnTime was called.
     */
    private void addAdReturnTime(Map<String, Object> params) {
        if (mFunnelInfo != null) {
            params.put("ad_return_time", mFunnelInfo.getAdReturnTime());
        }
    }

    /**
     * Picks one eCPM by source: "csj" puts ad_csj_ecpm, and any other source, including the
     * default "ams" or null, puts ad_ams_ecpm. Example: source "ams" with amsEcpm 12.5 gives
     * ad_source=ams and ad_ams_ecpm=12.5, with no csj key.
     */
    private void addAdSourceAndEcpmParams(Map<String, Object> params, VideoFunnelInfo info) {
        if (info == null) {
            return;
        }
        params.put("ad_source", info.getAdSource());
        if ("csj".equals(info.getAdSource())) {
            params.put("ad_csj_ecpm", info.getPangleEcpm());
        } else {
            params.put("ad_ams_ecpm", info.getAmsEcpm());
        }
    }

    /**
     * VRParamParseUtils returns string values; a null result adds nothing, and the values it does
     * return overwrite common params with the same keys.
     */
    private void addOrderInfoVrParams(Object orderItem, Map<String, Object> params) {
        Map<String, String> vrParams = VRParamParseUtils.getCommonTypeParams(orderItem);
        if (vrParams != null) {
            params.putAll(vrParams);
        }
    }

    /**
     * is_csj_exp is sent as the string "1" or "0", and ad_csj_id is added only when the flag is
     * set. The method is public so subclasses can reuse it.
     */
    public void addPangleAdParams(Map<String, Object> params, VideoFunnelInfo info) {
        if (info == null) {
            return;
        }
        boolean isPangleExp = info.isPangleExp();
        params.put("is_csj_exp", (isPangleExp ? 1 : 0) + "");
        if (isPangleExp) {
            params.put("ad_csj_id", info.getPanglePosId());
        }
    }

    /**
     * Unlike addAdSourceAndEcpmParams, this puts both eCPMs whatever the source.
     */
    private void addPangleBiddingParams(Map<String, Object> params, VideoFunnelInfo info) {
        if (info == null) {
            return;
        }
        params.put("ad_source", info.getAdSource());
        params.put("ad_csj_ecpm", info.getPangleEcpm());
        params.put("ad_ams_ecpm", info.getAmsEcpm());
    }

    // 状态1和4不带失败原因
    private static void addReportStatus(Map<String, Object> params, int status, int failReason) {
        // report_status is put after everything already in the map, so it overrides any key of
        // that name in the common params. Example: status 2 with reason 22 gives fail_reason=22
        // and report_status=2.
        if (status != 1 && status != 4) {
            params.put("fail_reason", failReason);
        }
        params.put("report_status", status);
    }

    @Override
    public long calculateMinusTimeWithStatus(@VideoFunnelConstant.AdPlayStatus int startStatus,
            @VideoFunnelConstant.AdPlayStatus int endStatus) {
        if (mLossReport != null) {
            return mLossReport.calculateMinusTime(startStatus, endStatus);
        }
        return INVALID_REQUEST_TIME;
    }

    @Override
    public VideoFunnelInfo getFunnelInfo() {
        return mFunnelInfo;
    }

    @Override
    public void recordAdTimeLossWithStatus(@VideoFunnelConstant.AdPlayStatus int adStatus) {
        // Nothing is posted here, so the timestamp is the wall-clock millis at the moment of the
        // call.
        mAdPlayStatus = adStatus;
        if (mLossReport != null) {
            QAdLog.d(TAG, "recordAdTimeLossWithStatus mAdPlayStatus = " + mAdPlayStatus);
            mLossReport.putLossTimeWithStatus(adStatus, System.currentTimeMillis());
        }
    }

    @Override
    public void reportBidding(@VideoFunnelConstant.AdSourceType String adSource, String reportParams) {
        // Status is fixed at 4, so no fail_reason is sent, and ad_source is taken from the funnel
        // info. The received-SSP hook is reused here, and the bidding params are put last, so they
        // win on shared keys.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            Map<String, Object> params = getCommonParams(mFunnelInfo);
            addReportStatus(params, 4, 0);
            if (!TextUtils.isEmpty(reportParams)) {
                params.put("ad_report_params", reportParams);
            }
            addAdReturnTime(params);
            addReceivedSSPExtraParams(params);
            addPangleAdParams(params, mFunnelInfo);
            addPangleBiddingParams(params, mFunnelInfo);
            QAdVideoReportUtils.reportEvent(getBiddingKey(), params);
        });
    }

    @Override
    public void reportCallSdk() {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Carries only the common params plus the subclass's fst and scd codes.
                Map<String, Object> params = getCommonParams(mFunnelInfo);
                addFstAndScdValue(params);
                QAdVideoReportUtils.reportEvent(getCallSdkKey(), params);
            }
        });
    }

    @Override
    public void reportEmptyOrderExpose(Object orderItem) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(mFunnelInfo);
                // Set directly rather than through addReportStatus, so this event never carries
                // fail_reason.
                params.put("report_status", 9);
                addOrderInfoVrParams(orderItem, params);
                addEmptyExposeExtraParams(params);
                addAdSourceAndEcpmParams(params, mFunnelInfo);
                QAdVideoReportUtils.reportEvent(getEmptyOrderExposeKey(), params);
            }
        });
    }

    @Override
    public void reportRealOrderExposeFail(int reportStatus, int failReason, int errorCode,
            String reportParams) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Here an errorCode of 0 means no error and is left out, unlike the received
                // events, which decide by status.
                Map<String, Object> params = getCommonParams(mFunnelInfo);
                addReportStatus(params, reportStatus, failReason);
                if (!TextUtils.isEmpty(reportParams)) {
                    params.put("ad_report_params", reportParams);
                }
                if (errorCode != 0) {
                    params.put("error_code", errorCode);
                }
                addExposeFailPExtraParams(params);
                addCallToExposureFailParams(params);
                addAdSourceAndEcpmParams(params, mFunnelInfo);
                QAdVideoReportUtils.reportEvent(getRealOrderExposeFailKey(), params);
            }
        });
    }

    @Override
    public void reportReceivedPangle(int reportStatus, int failReason, String vrParams,
            int errorCode, String errorMsg) {
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            // error_code is sent only for status 6, even when it is 0; error_msg only when it is
            // non-empty.
            Map<String, Object> params = getCommonParams(mFunnelInfo);
            addReportStatus(params, reportStatus, failReason);
            if (!TextUtils.isEmpty(vrParams)) {
                params.put("ad_report_params", vrParams);
            }
            if (reportStatus == 6) {
                params.put("error_code", errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                params.put("error_msg", errorMsg);
            }
            addAdReturnTime(params);
            addReceivedSSPExtraParams(params);
            addPangleAdParams(params, mFunnelInfo);
            QAdVideoReportUtils.reportEvent(getReceivedPangleKey(), params);
        });
    }

    @Override
    public void reportReceivedSSP(int reportStatus, int failReason, String reportParams,
            int errorCode) {
        // Same shape as reportReceivedPangle but without error_msg, and sent under the
        // received-SSP key; it still carries the Pangle flag.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(mFunnelInfo);
                addReportStatus(params, reportStatus, failReason);
                if (!TextUtils.isEmpty(reportParams)) {
                    params.put("ad_report_params", reportParams);
                }
                if (reportStatus == 6) {
                    params.put("error_code", errorCode);
                }
                addAdReturnTime(params);
                addReceivedSSPExtraParams(params);
                addPangleAdParams(params, mFunnelInfo);
                QAdVideoReportUtils.reportEvent(getReceivedSSPKey(), params);
            }
        });
    }

    @Override
    public void reportSendPangle(String reportParams) {
        // This event has no report_status and no fail_reason.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            Map<String, Object> params = getCommonParams(mFunnelInfo);
            addFstAndScdValue(params);
            if (!TextUtils.isEmpty(reportParams)) {
                params.put("ad_report_params", reportParams);
            }
            addCallToRequestParams(params);
            addPangleAdParams(params, mFunnelInfo);
            QAdVideoReportUtils.reportEvent(getSendPangleKey(), params);
        });
    }

    @Override
    public void reportSendSSP(int reportStatus, int failReason) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(mFunnelInfo);
                // fst and scd are put first, so the send-SSP and call-to-request hooks can
                // overwrite them.
                addFstAndScdValue(params);
                addReportStatus(params, reportStatus, failReason);
                addSendSSPExtraParams(params);
                addCallToRequestParams(params);
                QAdVideoReportUtils.reportEvent(getSendSSPKey(), params);
            }
        });
    }

    @Override
    public void setFunnelInfo(VideoFunnelInfo funnelInfo) {
        // Tasks already posted but not yet run will read this new info.
        mFunnelInfo = funnelInfo;
    }

    @Override
    public void setTimeLossReport(QAdBaseTimeLossReport timeLossReport) {
        mLossReport = timeLossReport;
    }


    /**
     * Required by the call-SDK, send-Pangle and send-SSP events to add their fixed level codes.
     */
    public abstract void addFstAndScdValue(Map<String, Object> params);

    /**
     * This and the following hooks do nothing here; each is called at a fixed point in one or more
     * report methods, so an override adds fields to exactly those events.
     */
    public void addEmptyExposeExtraParams(Map<String, Object> params) {
    }

    public void addExposeFailPExtraParams(Map<String, Object> params) {
    }

    public void addReceivedSSPExtraParams(Map<String, Object> params) {
    }

    public void addSendSSPExtraParams(Map<String, Object> params) {
    }

    public void addCallToRequestParams(Map<String, Object> params) {
    }

    public void addCallToExposureFailParams(Map<String, Object> params) {
    }

    /**
     * reportPlayerStatus变体点，如果子类有需要，可以重写该方法
     *
     * @param playerStatus 播放的状态
     * @param currPos      当前播放位置
     * @param totalDur     当前总时长
     */
    @Override
    public void reportPlayerStatus(@VideoFunnelConstant.AdPlayStatus int playerStatus, int currPos,
            int totalDur) {
    }

    /**
     * These keys default to null, which is passed as-is to QAdVideoReportUtils.reportEvent unless
     * a subclass overrides them.
     */
    @Override
    public String getAdPlayerStatusKey() {
        return null;
    }

    @Override
    public String getBiddingKey() {
        return null;
    }

    @Override
    public String getReceivedPangleKey() {
        return null;
    }

    @Override
    public String getSendPangleKey() {
        return null;
    }
}
