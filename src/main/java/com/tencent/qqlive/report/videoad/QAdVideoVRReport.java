/*
 * Static helpers that attach and send view reports for video ad views, keyed by strings such as
 * "poster". Click reporting is set up by registering each view of a key-to-view map with its key.
 * It is fired later by looking up the same key in that map, and convertVrReportKey turns action
 * types into those keys. The close report starts from the order item's common exposure/click
 * params and the view's own params. It then merges the caller's extras, the exposure time and a
 * landscape flag, and sends them as an "ad_close" event. No state is kept between calls.
 */
package com.tencent.qqlive.report.videoad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.Map;
import java.util.Set;

public class QAdVideoVRReport {

    private static final String TAG = "QAdVRReport";

    /**
     * Registers one click report per map entry, using the entry's key as the report key and 0 as
     * the last argument; bindViewMap must not be null, since entrySet is called on it unchecked.
     */
    public static void doBindClickReport(AdOrderItem item, Map<String, View> bindViewMap) {
        Set<Map.Entry<String, View>> entries = bindViewMap.entrySet();
        for (Map.Entry<String, View> entry : entries) {
            QAdVrReportHandler.registerClickVrReport(entry.getValue(), item, entry.getKey(),
                    0);
        }
    }

    /**
     * Does nothing unless the view, a non-empty key and a non-null value are all given, so partial
     * input is dropped silently.
     */
    public static void doBindClickReportParam(View v, String key, Object value) {
        if (v != null && !TextUtils.isEmpty(key) && value != null) {
            QAdVideoReportUtils.putElementData(v, key, value);
        }
    }

    /**
     * A null view returns before any params are built, so nothing is reported.
     */
    public static void doSplitFollowCloseReport(AdOrderItem item, View v, long expore, Map<String, Object> params) {
        if (null == v) {
            return;
        }
        QAdVrReportParams qAdReportParams = getVrReportParamsWithView(item, v);
        // Caller params go in before the fixed "ad_expore_time" and "is_fullscreen" keys are
        // added.
        if (!AdCoreUtils.isEmpty(params)) {
            qAdReportParams.addParams(params);
        }
        qAdReportParams.addParam("ad_expore_time", expore);
        qAdReportParams.addParam("is_fullscreen", getFullScreen(v.getContext()));
        QAdVideoReportUtils.reportEvent("ad_close", qAdReportParams.getReportParams());
    }

    /**
     * 上报 Click
     *
     * @param bindViewMap indexMap
     * @param reportKey   上报的关键字，这里的Key与bindClickReport中的ViewIds中传入的key对应
     * @param startParams 上报时需要追加的参数
     */
    public static void doVRClickReportWithActionType(Map<String, View> bindViewMap, String reportKey, Map<String, Object> startParams) {
        // A null or empty map, or an empty reportKey (checked next), means no click is reported.
        if (Utils.isEmpty(bindViewMap)) {
            return;
        }
        if (!TextUtils.isEmpty(reportKey)) {
            // The view is null when the key was never bound, and it is passed on as is.
            View v = bindViewMap.get(reportKey);
            // Only the "poster" key clears the view's "poster" element data and sets report policy
            // 0 before the click is reported.
            if (reportKey.equals("poster")) {
                QAdVideoReportUtils.setElementData(v, "poster", null);
                QAdVideoReportUtils.setReportPolicy(v, 0);
            }
            QAdVrReport.reportClickWithParams(v, startParams);
        }
    }

    /**
     * Maps 1014 to "poster", 1021 to "ad_action", 1040 to "ad_more" and 5001 to "ad_nfb"; any
     * other type gives null. For example, 1021 yields "ad_action", usable as the reportKey of
     * doVRClickReportWithActionType, while 1000 yields null, so that call reports nothing.
     */
    public static String convertVrReportKey(int actionType) {
        String vrReportKey;
        switch (actionType) {
            case 1014:
                vrReportKey = "poster";
                break;
            case 1021:
                vrReportKey = "ad_action";
                break;
            case 1040:
                vrReportKey = "ad_more";
                break;
            case 5001:
                vrReportKey = "ad_nfb";
                break;
            default:
                vrReportKey = null;
        }
        return vrReportKey;
    }

    /**
     * Returns null for a null or empty map as well as for an unbound key.
     */
    public static View getReportView(Map<String, View> bindViewMap, String reportKey) {
        if (!Utils.isEmpty(bindViewMap)) {
            return bindViewMap.get(reportKey);
        }
        return null;
    }

    public static Map<String, String> getCommonDownloadParams(Object orderItem) {
        Map<String, String> vrReportParams;
        // The factory picks the parser from the runtime order object, and 6 is passed straight
        // through to parseVRReportParams.
        vrReportParams = VRParamParserFactory.createParser(orderItem).parseVRReportParams(6);
        return vrReportParams;
    }

    /**
     * A null context gives "0", the same as portrait.
     */
    public static String getFullScreen(Context context) {
        return context != null && com.tencent.qqlive.qadutils.Utils.isLandscape(context) ? "1" : "0";
    }

    /**
     * Builds a params object from a default builder and then adds the item's common exposure/click
     * params to it.
     */
    private static QAdVrReportParams getVrReportParams(AdOrderItem item) {
        Map<String, String> commonParams = VRParamParseUtils.getCommonExposureClickParams(item);
        QAdVrReportParams.Builder pageBuilder = new QAdVrReportParams.Builder();
        QAdVrReportParams qAdVrReportParams = pageBuilder.build();
        qAdVrReportParams.addReportParams(commonParams);
        return qAdVrReportParams;
    }

    /**
     * The view's params are added after the item's common params.
     */
    public static QAdVrReportParams getVrReportParamsWithView(AdOrderItem item, View v) {
        QAdVrReportParams qAdReportParams = getVrReportParams(item);
        qAdReportParams.addParams(QAdVrReport.getViewParams(v));
        return qAdReportParams;
    }

}
