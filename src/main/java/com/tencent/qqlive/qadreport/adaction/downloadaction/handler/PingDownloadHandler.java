/*
 * Handles a download started by a ping. If the item has no usable landing URL, it opens the
 * landing page instead. If the app is already installed at the item's version, it launches the app
 * and reports. Otherwise it either downloads the default URL at once and reports, or, when the
 * link must be parsed, sends the click report first and downloads from the link in the response.
 * Downloads go to the configured service handler with an app record built from the item.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadconfig.util.QADMTAUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;

public class PingDownloadHandler extends AbsDownloadHandler {
    private static final String TAG = "PingDownloadHandler";

    public PingDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem item, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener) {
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = item;
        this.listener = listener;
        this.context = context;
    }

    /**
     * isValid has already ensured downloadItem is non-null. On the non-installed path,
     * qadCoreActionInfo is dereferenced without a check.
     */
    private void doDownload() {
        boolean isAppInstalled = Utils.isAppInstalled(this.context, downloadItem.packageName, downloadItem.versionCode);
        if(isAppInstalled) {
            AdCoreUtils.startApp(this.context, downloadItem.packageName, qadCoreActionInfo != null ?
                    qadCoreActionInfo.vrReportInfo : null, 0);
            reportBaseInfo.sendReport(listener);
            return ;
        }

        //是否要解析
        if(qadCoreActionInfo.isNeedParse) {
            downloadAfterParse();
        }else {
            // The report is sent right after the download is handed off. It does not wait for the
            // download.
            downloadApp(getDefaultDownloadUrl());
            reportBaseInfo.sendReport(listener);
        }
    }

    //下载需要解析的链接
    private void downloadAfterParse() {
        // The order matters here: the real download link only arrives in the report's response, so
        // the download has to wait for the report to finish.
        reportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
                //执行上报回调
                if(listener != null) {
                    // The caller's listener is told first, whatever the result.
                    listener.onReportFinish(reporterType, resultStr, errCode);
                }

                QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : "
                        + "resultStr = " + resultStr
                        + " , errCode = " + errCode
                        + " , reporterType = " + reporterType
                );
                // Only reporterType 0 with errCode 0 goes on. For example, errCode -1 means no
                // download happens and no landing page opens either.
                if(reporterType == 0 && errCode == 0) {
                    QADClickAdReportResponseInfo responseInfo =
                            QADClickAdReportResponseInfo.parseResult(resultStr);

                    if(QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + responseInfo.ret);
                    }

                    //假如下载链接有效, 则下载
                    if(responseInfo.ret == 0) {
                        // If desLinkUrl is empty, downloadApp falls back to the default URL.
                        downloadApp(responseInfo.desLinkUrl);
                    }
                }
            }
        });
    }

    private void downloadApp(String downloadUrl) {
        if(downloadItem == null) {
            return ;
        }

        // For example, an empty response link becomes the service's stored URL for the package, or
        // else urlItem.url.
        if (TextUtils.isEmpty(downloadUrl)){
            downloadUrl = getDefaultDownloadUrl();
        }
        String adPackageId = downloadItem.packageName;
        int versionCode = downloadItem.versionCode;

        // With no service handler configured, the method returns without downloading anything and
        // without any notice.
        if(QADUtilsConfig.getServiceHandler() == null) {
            return ;
        }

        QAdAppInfo qadAppInfo = new QAdAppInfo();
        qadAppInfo.packageName = adPackageId;
        qadAppInfo.downloadUrl = downloadUrl;
        qadAppInfo.name = downloadItem.appName;
        qadAppInfo.extraParams = QADMTAUtils.getDownloadCommonExtraParams(reportBaseInfo);
        qadAppInfo.iconUrl = downloadItem.appIconUrl;
        qadAppInfo.versionCode = versionCode;

        VideoReportInfo vrReportInfo = qadCoreActionInfo.vrReportInfo;
        if(vrReportInfo != null) {
            qadAppInfo.vrReportInfo = vrReportInfo.getAllReportInfoJsonStr();
        }

        // The item's autoInstall flag and the action's pause flag are passed straight through to
        // the service.
        QADUtilsConfig.getServiceHandler().downloadOrInstallAd(qadAppInfo, qadCoreActionInfo.oid, null,
                downloadItem.autoInstall, qadCoreActionInfo.isAdDownloadPause);
    }

    //检测数据是否有效
    private boolean isValid() {
        // Requiring a non-empty urlItem.url also means getDefaultDownloadUrl always has a
        // non-empty fallback on the paths that follow.
        return downloadItem != null
                && downloadItem.urlItem != null
                && !TextUtils.isEmpty(downloadItem.urlItem.url);
    }

    @Override
    public void handleAction(QADDownloadActionHandler qadDownloadActionHandler) {
        //没有有效数据, 打开落地页
        if(!isValid()) {
            openLandingPage(reportBaseInfo, listener);
            return ;
        }

        doDownload();
    }
}
