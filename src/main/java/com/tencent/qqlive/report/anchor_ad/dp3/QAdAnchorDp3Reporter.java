/*
 * Buffers anchor ad dp3 events in the single enum instance and flushes them on demand. Callers set
 * the request info, add events and call reportMonitorImmediately. That call posts the buffer as
 * one JSON payload through Dp3Report, repeats each event as a user event and clears the buffer.
 * The request info and the server map persist across flushes.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.report.ad.AdReportBuilder;
import com.tencent.qqlive.report.anchor_ad.AnchorAdReportUtils;
import com.tencent.qqlive.report.video_ad.dp3.Dp3Report;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 锚点广告 dp3 上报
 */
public enum  QAdAnchorDp3Reporter {

    INSTANCE;

    private static final String TAG = "QAdAnchorDp3Reporter";

    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    /**
     * updateServerDp3Map merges into this map, and nothing here clears it, so server values build
     * up across requests.
     */
    private Map<String, String> mServerDp3Map = new HashMap<>();
    private AdExposureInfo mRequestInfo;

    /**
     * 上报所有事件
     */
    public synchronized void reportMonitorImmediately() {
        String data = getPostStr();
        if (!TextUtils.isEmpty((data))) {
            Dp3Report.create(data).sendReport(null);
        }

        // Checked before clear is called, so the user events see the same items as the payload.
        if (!AdUtil.isEmpty(mDP3ItemList)) doMtaReport();
        clear();
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    public synchronized void updateReportInfo(AdExposureInfo requestInfo) {
        mRequestInfo = requestInfo;
    }

    public void updateServerDp3Map(Map<String, String> serverDp3Map) {
        if (AndroidUtils.isEmpty(serverDp3Map)) return;
        mServerDp3Map.putAll(serverDp3Map);
    }

    /**
     * Changes the caller's map in place: it adds the current time and stores the event id under
     * errorcode, overwriting any errorcode already present. A null map is replaced by a new one.
     */
    public synchronized void addEvent(int eventId, HashMap<String, String> param) {
        if (param == null) param = new HashMap<>();
        param.put("starttime", String.valueOf(System.currentTimeMillis()));
        param.put("errorcode", String.valueOf(eventId));
        mDP3ItemList.add(param);
    }

    private String getPostStr() {
        if (AdUtil.isEmpty(mDP3ItemList)) {
            return "";
        }

        Map<String, Object> rootmap = new HashMap<>();
        // The builder params go in first and the public params second, so a shared key takes the
        // public value. body is set last and always holds the event list.
        HashMap<String, String> parmaMap = AdReportBuilder.buildParams(mRequestInfo, mServerDp3Map, getBidFromAdType(mRequestInfo));
        if (!AdUtil.isEmpty(parmaMap)) rootmap.putAll(parmaMap);

        HashMap<String, String> publicMap = getPublicReportParams(mRequestInfo);
        if (!AndroidUtils.isEmpty(publicMap)) rootmap.putAll(publicMap);

        rootmap.put("body", mDP3ItemList);
        // Removes every backslash from the serialized text, including those that begin JSON escape
        // sequences.
        return AdUtil.toJson(rootmap).replace("\\", "");
    }

    private void doMtaReport() {
        for (HashMap<String, String> dp3Item : mDP3ItemList) {
            UserEventReporter.reportUserEvent("ADAnchorAdMonitorReport", dp3Item);
        }
    }

    private static String getBidFromAdType(AdExposureInfo requestInfo) {
        //锚点视频广告 DP3的bid都固定为 10021012;锚点图文广告DP3的bid都固定为10021013
        if (requestInfo != null && requestInfo.adType == 15) {
            return "10021012";
        }
        return "10021013";
    }

    /**
     * Adds guid, livepid and livespot only for adType 15; other requests get an empty map that
     * adds nothing.
     */
    private static HashMap<String, String> getPublicReportParams(AdExposureInfo requestInfo) {
        HashMap<String, String> publicParams = new HashMap<>();
        if (requestInfo != null && requestInfo.adType == 15) {
            publicParams.put("guid", AnchorAdReportUtils.getGuid());
            publicParams.put("livepid", AnchorAdReportUtils.getLivePid(requestInfo));
            publicParams.put("livespot", AnchorAdReportUtils.getEventSpot(requestInfo));
        }

        return publicParams;
    }
}
