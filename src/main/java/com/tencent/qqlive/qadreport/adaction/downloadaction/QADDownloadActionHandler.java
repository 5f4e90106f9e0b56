/*
 * Handles a click on a download ad. doClick reports the click step, sends event 10001 and updates
 * the click id, then calls handleClick. If canDirectDownload allows it, the download type is
 * converted and the work goes to a market handler or a generic download handler from
 * DownloadTypeHandlerFactory; otherwise the landing page opens. The local click id taken at
 * construction, or set later, is given to whichever handler runs.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.handler.AbsDownloadHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.handler.DownloadTypeHandlerFactory;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLocalClickIdCounter;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADDownloadActionHandler extends QAdActionHandler {
    private static final String TAG = "QADDownloadActionHandler";
    /**
     * Taken from the counter when the handler is built; setLocalClickId can replace it before a
     * click.
     */
    private int mLocalClickId;

    public QADDownloadActionHandler(Context context, QADCoreActionInfo info) {
        super(context, info);
        this.mLocalClickId = QAdLocalClickIdCounter.getLocalClickId();
    }

    /**
     * Returns true only after dispatching to a market handler; false when the market check fails
     * or the factory returns null, letting the caller use the generic handler.
     */
    private boolean checkAndGotoMarketDownloadHandler(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener, AdDownloadItem item, int flag) {
        if (!QAdActionUtils.isAndroidMarketDownload(flag, this.qadCoreActionInfo.adActionItem.adDownload.androidMarketInfo)) {
            return false;
        }
        AbsDownloadHandler handler = DownloadTypeHandlerFactory.newMarketDownloadHandler(QADUtil.getActivityThoughContext(this.mContext), this.qadCoreActionInfo, this.actionHandlerEventListener, reportBaseInfo, reportListener);
        if (handler == null) {
            return false;
        }
        handler.setLocalClickId(this.mLocalClickId);
        handler.handleAction(this);
        return true;
    }

    private void handleDownloadClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener, boolean useRequestActivity) {
        AdDownloadItem item = this.qadCoreActionInfo.adActionItem.adDownload;
        int flag = this.qadCoreActionInfo.adActionItem.adDownload.downloadType;
        // When useRequestActivity is true the market route is skipped.
        if (!useRequestActivity && checkAndGotoMarketDownloadHandler(reportBaseInfo, reportListener, item, flag)) {
            return;
        }
        AbsDownloadHandler handler = DownloadTypeHandlerFactory.newDownloadHandler(QADUtil.getActivityThoughContext(this.mContext), this.qadCoreActionInfo, this.actionHandlerEventListener, reportBaseInfo, reportListener);
        handler.setLocalClickId(this.mLocalClickId);
        handler.handleAction(this);
    }

    @Override // com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(5, reportBaseInfo);
        sendEvent(10001);
        QAdUrlUtil.handleClickId(this.qadCoreActionInfo, reportBaseInfo, true);
        handleClick(reportBaseInfo, reportListener, false);
    }

    /**
     * The flag is passed both to canDirectDownload and on as useRequestActivity.
     */
    public void handleClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener, boolean z) {
        if (canDirectDownload(z, reportBaseInfo)) {
            // Runs before handleDownloadClick, which reads downloadType, so the converted type is
            // the one used.
            QAdActionUtils.convertDownloadType(this.qadCoreActionInfo);
            handleDownloadClick(reportBaseInfo, reportListener, z);
            return;
        }
        openLandingPage(reportBaseInfo, reportListener);
    }

    public void setLocalClickId(int localClickId) {
        this.mLocalClickId = localClickId;
    }
}
