/*
 * Singleton enum that queues DP3 events and sends them as one batch. addEvent stamps each item
 * with a start time and error code and appends it. The setters store the bid, request info, server
 * map and converter, which getPostStr merges into common fields. reportMonitorImmediately posts
 * the JSON batch, then, if a converter is set, sends each item as an MTA user event, and finally
 * empties the queue. Methods that touch the queue are synchronized on the singleton, while the
 * setters write volatile fields without locking.
 */
package com.tencent.qqlive.report.videoad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.adxoperationreport.QAdAdxReportUtils;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdMtaEventConverter;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点通道上报，用于广告DP3
 */
public enum VideoAdDp3Reporter {
    INSTANCE;

    private static final String TAG = "VideoAdDp3Reporter";

    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    /**
     * Filled only by updateServerDp3Map through merging and never cleared, so keys persist across
     * batches.
     */
    private Map<String, String> mServerDp3Map = new HashMap<>();
    private volatile VideoAdMtaEventConverter mVideoAdMtaEventConverter;
    private volatile QAdRequestInfo mRequestInfo;
    private volatile String mBid;

    /**
     * A null item is replaced by a new map; otherwise the caller's map is changed in place and
     * queued by reference. For example, addEvent(-11010, null) queues {starttime: current millis,
     * errorcode: "-11010"}.
     */
    public synchronized void addEvent(int errorCode, HashMap<String, String> dp3Item) {
        if (dp3Item == null) {
            dp3Item = new HashMap<>();
        }
        dp3Item.put("starttime", String.valueOf(System.currentTimeMillis()));
        dp3Item.put("errorcode", String.valueOf(errorCode));
        mDP3ItemList.add(dp3Item);
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    /**
     * An empty queue yields "", which makes reportMonitorImmediately skip the network send.
     */
    private synchronized String getPostStr() {
        if (AdCoreUtils.isEmpty(mDP3ItemList)) {
            return "";
        }
        Map<String, Object> postData = new HashMap<>();
        HashMap<String, String> commData = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, mServerDp3Map, mBid);

        if (!AdCoreUtils.isEmpty(commData)) {
            postData.putAll(commData);
        }
        // The whole queue becomes the "body" field next to the common fields built from request
        // info, server map and bid.
        postData.put("body", mDP3ItemList);
        String postString = QADUtil.toJson(postData);

        // 去掉json中的转义字符'\'
        postString = postString.replace("\\", "");
        return postString;
    }

    public synchronized void reportMonitorImmediately() {
        String postStr = getPostStr();
        if (!TextUtils.isEmpty(postStr)) {
            QAdReportBaseInfo reportBaseInfo = QADVideoAdDP3ReportInfo.makeReportInfo(postStr);
            reportBaseInfo.sendReport(null);
        }

        // MTA events need both a converter and a non-empty queue.
        if (mVideoAdMtaEventConverter != null && !AdCoreUtils.isEmpty(mDP3ItemList)) {
            doMtaReport();
        }

        // Clearing runs whether or not anything was sent, so queued items never carry over to the
        // next batch.
        clear();
    }


    /**
     * MTA上报
     */
    private synchronized void doMtaReport() {
        // Reads the volatile field once, so a concurrent setter cannot swap the converter partway
        // through the loop.
        VideoAdMtaEventConverter converter = mVideoAdMtaEventConverter;
        if (converter == null) {
            return;
        }

        for (HashMap<String, String> dp3Item : mDP3ItemList) {
            int errorCode;
            try {
                // A missing or non-numeric errorcode falls back to -1 before it is passed to the
                // converter.
                errorCode = Integer.parseInt(dp3Item.get("errorcode"));
            } catch (NumberFormatException e) {
                QAdLog.e(TAG, "parse error code error. msg = " + e.getLocalizedMessage());
                errorCode = -1;
            }
            String mtaEventKey = converter.getEventName(errorCode);

            // Items whose error code maps to an empty event name are skipped.
            if (!TextUtils.isEmpty(mtaEventKey)) {
                QAdMTAReportUtils.reportUserEvent(mtaEventKey, dp3Item);
            }
        }
    }

    /**
     * Translates the listed old codes to new ones and returns -1 for any other code. For example,
     * 122 gives 3105, while 121 gives -1.
     */
    public int convertToNewDP3ErrorCode(int oldErrorCode) {
        int newErrorCode = -1;
        switch (oldErrorCode) {
            case 116:
                newErrorCode = 3102;
                break;
            case 122:
                newErrorCode = 3105;
                break;
            case 129:
                newErrorCode = 3106;
                break;
            case 119:
                newErrorCode = 3108;
                break;
            case 120:
                newErrorCode = 3109;
                break;
            case 125:
                newErrorCode = 3111;
                break;
            case 126:
                newErrorCode = 3112;
                break;
        }

        return newErrorCode;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    public void setVideoAdMtaEventConverter(VideoAdMtaEventConverter videoAdMtaEventConverter) {
        mVideoAdMtaEventConverter = videoAdMtaEventConverter;
    }

    public void updateReportInfo(QAdRequestInfo adRequestInfo) {
        mRequestInfo = adRequestInfo;
    }

    /**
     * A null or empty map is ignored; otherwise its entries overwrite matching keys, and existing
     * keys are never removed.
     */
    public void updateServerDp3Map(Map<String, String> serverDp3Map) {
        if (!Utils.isEmpty(serverDp3Map)) {
            mServerDp3Map.putAll(serverDp3Map);
        }
    }
}
