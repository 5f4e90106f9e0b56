/*
 * Handles download actions for the Spa type. If a qualifying version is installed, it launches the
 * app and reports. On success it sends event 19 to the ActionHandler and saves a new local click
 * id under the returned report key. If not installed, it sends a download event to AdSettings'
 * action handler, either before the report or after a successful parsed report. Unlike the ping
 * handler it does not check for a download URL, and handle reads downloadAction directly, so it
 * must be non-null.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.ActionHandler.ActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.AdReporter;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.AdReportResult;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.util.AdAppUtils;
import com.tencent.videolite.android.ad.util.AdReportParams;
import com.tencent.videolite.android.ad.util.LocalClickIdCounter;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * 已安装应用时启动应用并上报，否则分发下载事件
 */
public class SpaDownloadHandler extends DownloadActionHandler {
    SpaDownloadHandler(Context context,
                              ActionParams adAction,
                              AdDownloadAction downloadAction,
                              AdReportBase reportData,
                              ResultListener resultListener,
                              ActionListener actionListener) {
        this.handlerConfig = actionListener;
        this.adAction = adAction;
        this.reportData = reportData;
        this.downloadAction = downloadAction;
        this.reportCallback = resultListener;
        this.context = context;
    }

    @Override
    public void handle(ActionHandler actionHandler) {
        // The launch result is not checked; reportAndNotify runs either way.
        if (AdAppUtils.isAppInstalled(context, PBParseUtils.read(downloadAction.package_name), PBParseUtils.read(downloadAction.version_code))) {
            AppUtils.launchApp(context, downloadAction.package_name);
            reportAndNotify(actionHandler);
        } else {
            reportWhenNeeded();
        }
    }

    private void reportWhenNeeded() {
        if (!adAction.needParse) {
            // The non-parse path sends the server URL with an empty report key.
            reportDownloadEvent(getDownloadUrl(), "", downloadAction);
            // push event first
            reportData.report(reportCallback);
        } else {
            // The caller's listener hears the result first; the event needs reportType 0, errCode
            // 0 and a parsed resultCode of 0.
            reportData.report(new ResultListener() {
                @Override
                public void onComplete(int reportType, String reportResult, int errCode) {
                    if (reportCallback != null) {
                        reportCallback.onComplete(reportType, reportResult, errCode);
                    }

                    LogUtil.debug("SpaDownloadHandler", "reportWhenNeedParse --> onReportFinish : resultStr = " + reportResult + " , errCode = " + errCode + " , reporterType = " + reportType);
                    if (reportType == 0 && errCode == 0) {
                        //上报成功
                        final AdReportResult result = AdReportResult.parse(reportResult);
                        if (AppGlobals.isTestMode()) {
                            ToastUtils.showShortText(context, "result:" + result.resultCode);
                        }

                        if (result.resultCode == 0) {
                            // Unlike the ping handler, an empty returned URL is passed on as is,
                            // with no fall back to the server URL.
                            reportDownloadEvent(result.downloadUrl, result.reportKey, downloadAction);
                        }

                    }

                }
            });
        }
    }

    /**
     * The parsed result gets a new local click id after every successful report, even when
     * resultCode is non-zero.
     */
    private void reportAndNotify(final ActionHandler actionHandler) {
        reportData.report(new ResultListener() {
            @Override
            public void onComplete(int reportType, String reportResult, int errCode) {
                if (reportCallback != null) {
                    reportCallback.onComplete(reportType, reportResult, errCode);
                }

                LogUtil.debug("SpaDownloadHandler", "reportWhenNeedParse --> onReportFinish : resultStr = " + reportResult + " , errCode = " + errCode + " , reporterType = " + reportType);
                if (reportType == 0 && errCode == 0) {
                    //上报成功
                    AdReportResult result = AdReportResult.parse(reportResult, new AdReportResult());
                    result.localClickId = LocalClickIdCounter.nextLocalClickId();
                    if (AppGlobals.isTestMode()) {
                        ToastUtils.showShortText(context, "result:" + result.resultCode);
                    }

                    if (result.resultCode == 0) {
                        if (actionHandler != null) {
                            // Event 19 goes out with the result, carrying its local click id, only
                            // when resultCode is 0 and an ActionHandler was given.
                            actionHandler.dispatchEvent(19, result);
                        }
                    }

                    // 保存本地点击id
                    if (!TextUtils.isEmpty(result.reportKey) && result.localClickId != -1) {
                        AdReporter.getInstance().saveLocalClickId(result.reportKey, result.localClickId);
                    }
                }

            }
        });
    }

    /**
     * The parameter shadows the field of the same name. A null action sends nothing, and no event
     * is sent when AdSettings has no action handler.
     */
    private void reportDownloadEvent(String downloadUrl, String reportKey, AdDownloadAction downloadAction) {
        if (downloadAction == null) {
            return;
        }

        DownloadEventListener downloadInfo = new DownloadEventListener();
        downloadInfo.downloadUrl = downloadUrl;
        downloadInfo.packageName = downloadAction.package_name;
        downloadInfo.versionCode = PBParseUtils.read(downloadAction.version_code);
        downloadInfo.channelId = downloadAction.channel_id;
        downloadInfo.appIconUrl = downloadAction.app_icon_url;
        downloadInfo.appName = downloadAction.app_name;
        downloadInfo.reportQuery = AdReportParams.buildReportQuery(reportData);
        downloadInfo.type = 0; //下载
        downloadInfo.reportKey = reportKey;
        downloadInfo.sourceType = adAction.sourceType;
        downloadInfo.report = adAction.report;

        if (AdSettings.getActionHandler() != null) {
            AdSettings.getActionHandler().onStart(downloadInfo);
        }
    }
}
