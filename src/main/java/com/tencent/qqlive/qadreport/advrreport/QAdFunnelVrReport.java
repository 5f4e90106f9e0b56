/*
 * Turns a QAdFunnelVRReportInfo plus the page info into a param map and reports it as a funnel
 * send or receive event. Both events share buildParams, and the response event adds three keys
 * afterwards.
 */
package com.tencent.qqlive.qadreport.advrreport;

import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the ad request funnel's VR events: the request sent and the response received (or failed).
 */
public class QAdFunnelVrReport {

    /**
     * A null info sends only the page info.
     */
    public static void reportReqVrEvent(QAdFunnelVRReportInfo info, Map<String, Object> pageInfo) {
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.ADFUNNEL_SEND_VIEW, buildParams(info, pageInfo));
    }

    public static void reportRespVrEvent(QAdFunnelVRReportInfo info, Map<String, Object> pageInfo) {
        Map<String, Object> params = buildParams(info, pageInfo);
        // These fields are sent only in the response event; a null terminal param becomes an empty
        // string.
        if (info != null) {
            params.put(VRReportDefine.ReportParam.AD_RETURN_NUM, info.getAdReturnNum());
            params.put(VRReportDefine.ReportParam.AD_TERMINAL_REPORT_PARAM,
                    info.getAdTerminalReportParam() == null ? "" : info.getAdTerminalReportParam());
            params.put(VRReportDefine.ReportParam.FAIL_REASON, info.getFailReason());
        }
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.ADFUNNEL_RECEIVE_VIEW, params);
    }

    /**
     * The page info, the funnel's extra params, then the request id, status and view flag.
     */
    private static Map<String, Object> buildParams(QAdFunnelVRReportInfo info, Map<String, Object> pageInfo) {
        // Later puts win: extra map entries override page info, and the fixed keys override both.
        // For example, a request id key in the extra map is replaced by getResuestId().
        Map<String, Object> params = new HashMap<>();
        if (pageInfo != null) {
            params.putAll(pageInfo);
        }
        if (info == null) {
            return params;
        }
        if (info.getVrExtraMap() != null) {
            params.putAll(info.getVrExtraMap());
        }
        params.put(VRReportDefine.ReportParam.AD_REQUEST_ID, info.getResuestId() == null ? "" : info.getResuestId());
        params.put(VRReportDefine.ReportParam.REPORT_STAUTS, info.getReportStatus());
        // The view flag is sent as 1 or 0.
        params.put(VRReportDefine.ReportParam.IS_VIEW, info.isView() ? 1 : 0);
        return params;
    }
}
