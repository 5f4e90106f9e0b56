/*
 * Base for the download-action handlers. It holds the state that each subclass constructor fills
 * and offers two reporting helpers. Each helper makes a new ActionReporter, gives it the current
 * handlerConfig, and reports either reportData with a callback or a single download URL.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.ActionReporter;
import com.tencent.videolite.android.ad.action.handler.ActionHandler.ActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ResultListener;

public abstract class DownloadActionHandler {
    ActionParams adAction;
    // 上报数据
    AdReportBase reportData;
    // 后端下发用于下载的字段
    AdDownloadAction downloadAction;
    // 上报后回调
    ResultListener reportCallback;
    /**
     * Used for every report and, in the subclasses, for install checks and app launches.
     */
    Context context;
    // 事件回调
    volatile ActionListener handlerConfig;

    /**
     * 上报，上报完成后回调callback
     *
     * @param report
     * @param callback
     */
    void downloadWithReport(AdReportBase report, ResultListener callback) {
        ActionReporter reporter = new ActionReporter();
        reporter.setActionListener(handlerConfig);
        reporter.report(context, adAction, report, callback);
    }

    /**
     * 上报
     *
     * @param downloadUrl
     */
    void downloadByUrl(String downloadUrl) {
        ActionReporter reporter = new ActionReporter();
        reporter.setActionListener(handlerConfig);
        reporter.report(context, adAction, downloadUrl);
    }

    /**
     * Gives "" when downloadAction is null, otherwise the server-supplied download_url as is.
     */
    String getDownloadUrl() {
        return (downloadAction != null) ? downloadAction.download_url : "";
    }

    /**
     * 实现处理下载相关动作的方法
     *
     * @param actionHandler
     */
    public abstract void handle(ActionHandler actionHandler);
}
