/*
 * Base for the handlers that carry out an ad's download click. Each subclass fills the public
 * fields in its constructor and then does its own work in handleAction. The shared helpers open
 * the landing page through a web action handler that gets the same event listener, either with the
 * click report or without it, and they work out a fallback download URL.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

//下载action基类
public abstract class AbsDownloadHandler {
    public Context context;
    public AdDownloadItem downloadItem;
    public QAdReportBaseInfo reportBaseInfo;
    public ReportListener listener;
    public int localClickId;
    public QADCoreActionInfo qadCoreActionInfo;
    /**
     * This field is volatile, so each read sees the latest write from any thread. It is passed on
     * to every web action handler the helpers below create.
     */
    public volatile QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener;

    //各个点击的具体事务处理
    public abstract void handleAction(QADDownloadActionHandler downloadActionHandler);

    public void setLocalClickId(int localClickId) {
        this.localClickId = localClickId;
    }

    //本地打开落地页
    public void openLandingPage(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        QADWebActionHandler webActionHandler = new QADWebActionHandler(context,qadCoreActionInfo);
        webActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        webActionHandler.doClick(reportBaseInfo, listener);
    }

    /**
     * Opens the given URL and sends no click report. It still reads reportBaseInfo, so that field
     * must be non-null here, but only its adReportKey is used.
     */
    public void openLandingPageWithoutReport(String url) {
        QADWebActionHandler webActionHandler = new QADWebActionHandler(context,qadCoreActionInfo);
        webActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        webActionHandler.doClickWithoutReport(url, reportBaseInfo.adReportKey);
    }

    //默认链接，假如下载链接未能获取到
    public String getDefaultDownloadUrl() {
        if(downloadItem == null) {
            return "";
        }

        //优先取广告端的下载链接
        QAdAppInfo appInfo = QADDownloadServiceAdapter.getDownloadAppInfo(downloadItem.packageName);
        if(appInfo != null && !TextUtils.isEmpty(appInfo.downloadUrl)) {
            return appInfo.downloadUrl;
        }

        //假如广告端的下载任务为空, 取落地页链接作为默认
        return downloadItem.urlItem != null ? downloadItem.urlItem.url : "";
    }
}
