package com.tencent.qqlive.report.adxoperationreport;

import com.google.gson.Gson;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.videoad.dp3.QADVideoAdDP3ReportInfo;

import java.util.HashMap;

/**
 * The dp3 monitor report of one ad request: each step adds a record (errorcode and starttime,
 * with the material fields of QAdMonitorInfo), and the steps that end the ad's life send all
 * records collected so far in one post, then start over. Nothing is sent before the request info
 * is set. The steps and codes are those of AdReportCollector.
 */
public class QAdReportCollecter {

    private static final String TAG = "QAdReportCollecter";
    private static final String BID = "10021010";

    /**
     * Becomes the starttime of the 2150 record only; every other record is stamped when built.
     */
    private final long mStartTime;
    private QAdRequestInfo mRequestInfo;
    private QAdMonitorInfo mMonitorInfo = new QAdMonitorInfo();
    private boolean mIsCompleted;

    public QAdReportCollecter() {
        mStartTime = System.currentTimeMillis();
    }

    /**
     * The request starts: the sdk-called (2150) and request-sent (2151) records.
     */
    public synchronized void updateRequestInfo(QAdRequestInfo requestInfo) {
        mRequestInfo = requestInfo;
        mMonitorInfo.addReportItem(buildCodeParams(2150, mStartTime));
        mMonitorInfo.addReportItem(buildCodeParams(2151, System.currentTimeMillis()));
    }

    /**
     * The material is being loaded (2250); later records name it.
     */
    public synchronized void updateMaterialInfo(QAdMaterialReportInfo materialInfo) {
        if (materialInfo == null) {
            return;
        }
        mMonitorInfo.materialReportInfo = materialInfo;
        addRecord(2250, mMonitorInfo.loadAdMaterialReportDict());
    }

    public synchronized void updateReportStepInfo(QAdReportStepInfo stepInfo) {
        if (stepInfo == null) {
            return;
        }
        switch (stepInfo.step) {
            case 0: {
                // Order received; only an empty answer ends the report.
                HashMap<String, String> params = new HashMap<>();
                params.put(QAdMonitorInfo.MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_IS_EMPTY_AD,
                        stepInfo.isSuccess ? "0" : "1");
                addRecord(2152, params);
                if (!stepInfo.isSuccess) {
                    sendAndClear();
                }
                break;
            }
            case 1:
                addRecord(2100, null);
                sendAndClear();
                break;
            case 3:
                addPlayModeRecord();
                sendAndClear();
                break;
            case 4:
                addRecord(2104, null);
                sendAndClear();
                break;
            case 5:
                addRecord(2108, null);
                sendAndClear();
                break;
            case 7:
                addRecord(2200, mMonitorInfo.checkAdMaterialFailedReportDict());
                sendAndClear();
                break;
            case 8:
                addRecord(2201, mMonitorInfo.loadAdMaterialTimeOutReportDict());
                sendAndClear();
                break;
            case 9:
                // Shown; sent with the step that ends the ad.
                mIsCompleted = true;
                mMonitorInfo.mDidShow = true;
                addRecord(2350, mMonitorInfo.startPlayAdReportDict());
                break;
            case 10:
                addRecord(2300, mMonitorInfo.playAdFailedReportDict());
                sendAndClear();
                break;
            case 11:
                // Clicked; sent with the step that ends the ad.
                addRecord(2451, mMonitorInfo.clickAdReportDict(0));
                break;
            case 12:
                mMonitorInfo.mIsUserClose = true;
                addRecord(2550, mMonitorInfo.closeAfterShowAdReportDict());
                sendAndClear();
                break;
            case 13:
                if (mIsCompleted) {
                    addRecord(2550, mMonitorInfo.closeAfterShowAdReportDict());
                } else {
                    addRecord(2202, mMonitorInfo.closeBeforeShowAdReportDict());
                }
                sendAndClear();
                break;
            case 14: {
                HashMap<String, String> params = new HashMap<>();
                params.put(QAdMonitorInfo.MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ERROR_NAME,
                        String.valueOf(stepInfo.errorCode));
                addRecord(2551, params);
                sendAndClear();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The play mode of the request picks the no-ad code; other modes add no record.
     */
    private void addPlayModeRecord() {
        int playMode = mRequestInfo != null && mRequestInfo.adPageInfo != null ? mRequestInfo.adPageInfo.adPlayMode : 0;
        switch (playMode) {
            case 4:
                addRecord(2103, null);
                break;
            case 6:
                addRecord(2105, null);
                break;
            case 10:
                addRecord(2106, null);
                break;
            case 12:
                addRecord(2107, null);
                break;
            default:
                break;
        }
    }

    private void addRecord(int code, HashMap<String, String> params) {
        HashMap<String, String> record = buildCodeParams(code, System.currentTimeMillis());
        if (params != null) {
            record.putAll(params);
        }
        mMonitorInfo.addReportItem(record);
    }

    private static HashMap<String, String> buildCodeParams(int code, long time) {
        HashMap<String, String> params = new HashMap<>();
        params.put(QAdMonitorInfo.MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_ERRORCODE, String.valueOf(code));
        params.put(QAdMonitorInfo.MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_STARTTIME, String.valueOf(time));
        return params;
    }

    /**
     * Posts the common fields of the request with the records under "body"; without a request
     * nothing is sent. Later steps start from an empty record list.
     */
    private void sendAndClear() {
        HashMap<String, String> common = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, null, BID);
        if (common != null && mMonitorInfo.mReportList != null && !mMonitorInfo.mReportList.isEmpty()) {
            HashMap<String, Object> post = new HashMap<>(common);
            post.put(QAdMonitorInfo.MonitorInfoReportKey.Q_AD_MONITOR_INFO_REPORT_KEY_BODY, mMonitorInfo.mReportList);
            String body = new Gson().toJson(post);
            QAdLog.d(TAG, "dp3 report, body = " + body);
            QADVideoAdDP3ReportInfo.makeReportInfo(body).sendReport(null);
        }
        QAdMaterialReportInfo materialInfo = mMonitorInfo.materialReportInfo;
        mMonitorInfo = new QAdMonitorInfo();
        mMonitorInfo.materialReportInfo = materialInfo;
        mIsCompleted = false;
    }
}
