/*
 * Collects preroll error events in one process-wide enum instance and flushes them in two ways: as
 * a single DP3 JSON report and as one MTA user event per item. Request info, bid, converter and
 * server DP3 fields are set beforehand through setters and read only at flush time. Events pile up
 * in a list until reportMonitorImmediately sends them and empties the list.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.ad.AdReportBuilder;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播前错误码新上报方式
 */

public enum VideoAdDp3Reporter {

    /**
     * Enum singleton, so every caller shares the same event list and server field map.
     */
    INSTANCE;

    private static final String TAG = "VideoAdDp3Reporter";
    // 错误码
    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    // DP3字段
    private Map<String, String> mServerDp3Map = new HashMap<>();
    private volatile AdExposureInfo mRequestInfo;
    private volatile String mBid;
    // mta上报工具类
    private volatile VideoAdMtaEventConverter mVideoAdMtaEventConverter;


    // 立刻上报监控
    public synchronized void reportMonitorImmediately() {
        // An empty event list yields "", so no DP3 report is created when nothing was added.
        String postStr = getPostStr();
        if (!TextUtils.isEmpty(postStr)) {
            // DP3上报
            Dp3Report.create(postStr).sendReport(null);
        }
        // 需要上报MTA，上报
        if (!AdUtil.isEmpty(mDP3ItemList)) {
            // This step reads the same list the DP3 body used, so it must run before the clear()
            // below.
            doMtaReport();
        }
        // 清空列表
        clear();
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    public void updateReportInfo(AdExposureInfo responseInfo) {
        this.mRequestInfo = responseInfo;
    }

    public void setVideoAdMtaEventConverter(VideoAdMtaEventConverter videoAdMtaEventConverter) {
        this.mVideoAdMtaEventConverter = videoAdMtaEventConverter;
    }

    public void setBid(String bid) {
        this.mBid = bid;
    }

    /**
     * Merges the entries, with later values overwriting earlier keys. clear() empties only the
     * event list, so these fields carry over into every later flush.
     */
    public void updateServerDp3Map(Map<String, String> dp3Map) {
        if (!AndroidUtils.isEmpty(dp3Map)) {
            mServerDp3Map.putAll(dp3Map);
        }
    }
    // 添加事件
    public synchronized void addEvent(int errorCode, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // 上报时间
        params.put("starttime", String.valueOf(System.currentTimeMillis()));
        // 错误码
        params.put("errorcode", String.valueOf(errorCode));
        mDP3ItemList.add(params);
    }


    /**
     * Builds a flat map from the request info, server DP3 fields and bid, then adds the event list
     * under "body", serializes it to JSON and strips every backslash from the result.
     */
    private synchronized String getPostStr(){
        // 列表为空，返回
        if (AdUtil.isEmpty(mDP3ItemList)) {
            return "";
        }

        Map<String, Object> dp3PostMap = new HashMap<>();
        // server下发的dp3字段
        HashMap<String, String> buildDp3Map = AdReportBuilder.buildParams(mRequestInfo, mServerDp3Map,
                mBid);
        if (!AdUtil.isEmpty(buildDp3Map)) {
            dp3PostMap.putAll(buildDp3Map);
        }
        // Put after putAll, so the event list takes the place of any "body" key that buildParams
        // returned.
        dp3PostMap.put("body", mDP3ItemList);
        // 转JSON，去掉反斜杠
        String json = AdUtil.toJson(dp3PostMap);
        String dp3PostStr = json.replace("\\", "");
        return dp3PostStr;
    }

    /**
     * The converter is read once into a local so a concurrent setter cannot swap it partway
     * through the loop. With no converter, nothing is reported to MTA, but the caller still clears
     * the list.
     */
    private void doMtaReport() {
        synchronized (this) {
            VideoAdMtaEventConverter converter = mVideoAdMtaEventConverter;
            // 判空
            if (converter == null) {
                return;
            }
            for (HashMap<String, String> item : mDP3ItemList) {
                String errorString = item.get("errorcode");
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(errorString);
                } catch (NumberFormatException e) {
                    QAdLog.error(TAG, "parse error code error. msg = " + e.getLocalizedMessage());
                }
                String mtaEvent = converter.getEventName(errorCode);
                if (TextUtils.isEmpty(mtaEvent)) {
                    continue;
                }
                // The whole item map, including starttime and errorcode, goes out as the event's
                // parameters.
                UserEventReporter.reportUserEvent(mtaEvent, item);
            }
        }
    }

    /**
     * Turns an older numeric error code into the 31xx form. For example, 122 returns 3105, and any
     * code not listed returns -1.
     */
    public int convertToNewDP3ErrorCode(int oldErrorCode) {
        int newErrorCode;
        switch (oldErrorCode) {
            case 116:
                newErrorCode = 3102;
                break;
            case 119:
                newErrorCode = 3108;
                break;
            case 120:
                newErrorCode = 3109;
                break;
            case 122:
                newErrorCode = 3105;
                break;
            case 125:
                newErrorCode = 3111;
                break;
            case 126:
                newErrorCode = 3112;
                break;
            case 129:
                newErrorCode = 3106;
                break;
            default:
                newErrorCode = -1;
        }
        return newErrorCode;
    }
}
