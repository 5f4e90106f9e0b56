/*
 * Gathers anchor ad monitoring events in memory and flushes them as one DP3 report plus one MTA
 * user event per queued item. Callers supply context through updateReportInfo and
 * updateServerDp3Map, queue events with addEvent, then call reportMonitorImmediately, which builds
 * the payload, sends it and empties the queue. As a single-element enum, every caller shares one
 * queue, request info and server map.
 */
package com.tencent.qqlive.report.anchorad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.report.adxoperationreport.QAdAdxReportUtils;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataHelper;
import com.tencent.qqlive.report.videoad.dp3.QADVideoAdDP3ReportInfo;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public enum QAdAnchorDp3Reporter {
    INSTANCE;
    private static final String TAG = "QAdAnchorDp3Reporter";

    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    private QAdRequestInfo mRequestInfo;
    private Map<String, String> mServerDp3Map = new HashMap<>();

    /**
     * The caller's map is stored and mutated, not copied, and any "starttime" or "errorcode" it
     * already holds is overwritten; a null map becomes an event holding only these two fields.
     */
    public synchronized void addEvent(int errorCode, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("starttime", String.valueOf(System.currentTimeMillis()));
        params.put("errorcode", String.valueOf(errorCode));
        mDP3ItemList.add(params);
    }

    /**
     * getPostStr returns an empty string only for an empty queue, so both sends run on the same
     * condition, and the queue is cleared even when nothing was sent.
     */
    public synchronized void reportMonitorImmediately() {
        final String postStr = getPostStr();
        if (!TextUtils.isEmpty(postStr)) {
            QADVideoAdDP3ReportInfo.makeReportInfo(postStr).sendReport(null);
        }

        if (!AdCoreUtils.isEmpty(mDP3ItemList)) {
            doMtaReport();
        }
        clear();
    }

    private void doMtaReport() {
        for (HashMap<String, String> map : mDP3ItemList) {
            QAdMTAReportUtils.reportUserEvent("ADAnchorAdMonitorReport", map);
        }
    }

    private String getPostStr() {
        if (AdCoreUtils.isEmpty(mDP3ItemList)) {
            return "";
        }
        Map<String, Object> dp3Map = new HashMap<>();
        // The server map accumulates across calls and is not emptied by clear.
        HashMap<String, String> commonParam = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, mServerDp3Map, getBidFromAdType(mRequestInfo));
        if (!AdCoreUtils.isEmpty(commonParam)) {
            dp3Map.putAll(commonParam);
        }

        // These entries go in after the common ones, so on a key clash such as "guid" the live
        // value wins.
        HashMap<String, String> publicReportParams = getPublicReportParams(mRequestInfo);
        if (!AdCoreUtils.isEmpty(publicReportParams)) {
            dp3Map.putAll(publicReportParams);
        }

        dp3Map.put("body", mDP3ItemList);
        return (QADUtil.toJson(dp3Map)).replace("\\", "");
    }

    private static HashMap<String, String> getPublicReportParams(QAdRequestInfo type) {
        HashMap<String, String> map = new HashMap<>();
        // Only request type 15 gets the live fields; null info or any other type yields an empty
        // map, which the caller skips.
        if (type != null && (type.requestType == 15)) {
            map.put("guid", QAdAnchorReportDataHelper.getGuid());
            map.put("livepid", QAdAnchorReportDataHelper.getLivePid(type));
            map.put("livespot", QAdAnchorReportDataHelper.getLiveSpot(type));
        }
        return map;
    }

    /**
     * Request type 15 gives "10021012"; null info or any other type falls back to "10021013".
     */
    private static String getBidFromAdType(QAdRequestInfo requestInfo) {
        if (requestInfo != null && requestInfo.requestType == 15) {
            return "10021012";
        }
        return "10021013";
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    public synchronized void updateReportInfo(QAdRequestInfo requestInfo) {
        this.mRequestInfo = requestInfo;
    }

    /**
     * Merges rather than replaces, so keys from earlier calls persist unless a later map brings
     * the same key.
     */
    public void updateServerDp3Map(Map<String, String> dp3Map) {
        if (!AdCoreUtils.isEmpty(dp3Map)) {
            mServerDp3Map.putAll(dp3Map);
        }
    }
}
