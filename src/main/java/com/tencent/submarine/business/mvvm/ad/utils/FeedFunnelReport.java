/*
 * Wraps one QAdFunnelVrReportHelper to send funnel reports for a feed. A request-sent report is
 * tagged with a request id, followed by either a success report built from the returned modules
 * and ad extras or a failure report with a code. Page params are captured once in the constructor
 * and attached to every report, so they reflect the page that was current when this instance was
 * created.
 */
package com.tencent.submarine.business.mvvm.ad.utils;

import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.qadreport.advrreport.QAdFunnelVRReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdFunnelVrReportHelper;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.List;
import java.util.Map;

public class FeedFunnelReport {

    private QAdFunnelVrReportHelper mReportHelper = new QAdFunnelVrReportHelper();

    private Map<String, Object> mPageInfoForView;

    public FeedFunnelReport() {
        mReportHelper.setView(true);
        mPageInfoForView = VideoReportUtils.getCurPageParams();
    }

    public void refresh() {
        mReportHelper.refresh();
    }

    public void reportSend(String requestId) {
        QAdFunnelVRReportInfo reportInfo = new QAdFunnelVRReportInfo();
        // The send report uses status 1, while the failure report below uses status 7.
        reportInfo.setReportStatus(1).setResuestId(requestId).setView(true);
        mReportHelper.sendReqVrReport(reportInfo, mPageInfoForView);
    }

    public void reportReceiveSuccess(final List<Module> modules, final AdResponseInfo adResponseInfo) {
        // QAdVideoHelper turns the ad response into an extra report map; adResponseInfo may be
        // null when the page carried no ad data.
        mReportHelper.sendRespSuccVrReport(modules, QAdVideoHelper.getExtraReportMapFromAdResponseInfo(adResponseInfo), mPageInfoForView);
    }

    public void reportReceiveFailed(int code) {
        QAdFunnelVRReportInfo vrReportInfo = new QAdFunnelVRReportInfo();
        // The code is the load failure code from the page model and is recorded as the fail
        // reason.
        vrReportInfo.setReportStatus(7).setFailReason(code).setView(true);
        mReportHelper.sendRespFailVrReport(vrReportInfo, mPageInfoForView);
    }
}
