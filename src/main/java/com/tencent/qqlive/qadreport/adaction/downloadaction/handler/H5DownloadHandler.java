/*
 * Handles a download whose link is an H5 page. It sets the webview type and stores any redirect
 * context under the package name. When the ad is a market download it marks the report's return
 * type. In every case it then opens the landing page and sends the report. None of the work before
 * the page opens depends on the page itself, so it runs first and only when qadCoreActionInfo is
 * present.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adclick.IReturnTypeConverter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;

// h5内下载链接
public class H5DownloadHandler extends AbsDownloadHandler {
    public H5DownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem item, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener) {
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = item;
        this.listener = listener;
        this.context = context;
    }
    @Override
    public void handleAction(QADDownloadActionHandler qadDownloadActionHandler) {
        // 下载链接是跳转链接，需要解析
        if(qadCoreActionInfo != null) {
            // The webview type is 2 when the link must be parsed and 1 otherwise.
            qadCoreActionInfo.setWebviewType(qadCoreActionInfo.isNeedParse ? 2 : 1);
            //优化重定向
            if (!TextUtils.isEmpty(qadCoreActionInfo.adRedirectContext) && downloadItem != null) {
                // The redirect context goes into the shared saveH5PageDownloadAdContext store
                // under the package name. It is skipped when either the context or the item is
                // missing.
                QAdRemarktingUtils.saveH5PageDownloadAdContext.put(downloadItem.packageName, qadCoreActionInfo.adRedirectContext);
            }
            // The cast below only happens after the check has confirmed that reportBaseInfo
            // implements IReturnTypeConverter.
            if (isMarketDownloadAndCanSetReturnType()) {
                ((IReturnTypeConverter) reportBaseInfo).setReturnType(2);
            }
        }
        // This runs even when qadCoreActionInfo is null, so the landing page always opens.
        openLandingPage(reportBaseInfo, listener);
    }
    /**
     * Returns true only when each link from qadCoreActionInfo down to adDownload is non-null, the
     * market check with type 4 passes and the report info can take a return type.
     */
    private boolean isMarketDownloadAndCanSetReturnType(){
        return qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adDownload != null
                && QAdActionUtils.isAndroidMarketDownload(4, qadCoreActionInfo.adActionItem.adDownload.androidMarketInfo)
                && reportBaseInfo instanceof IReturnTypeConverter;
    }
}
