/*
 * Handles a download ad click: it decodes the action's payload as an AdDownloadAction, reports
 * event 10001, and then either starts a download through a handler from DownloadHandlerFactory or,
 * when the report, payload or package name is missing, falls back to delegateToWebHandler.
 */
package com.tencent.videolite.android.ad.action.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.videolite.android.ad.action.converter.AdActionConverter;
import com.tencent.videolite.android.ad.action.handler.download.DownloadHandlerFactory;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.component.log.LogUtil;

public class DownloadActionHandler extends ActionHandler {

    private AdDownloadAction downloadAction;
    private AdDownloadType downloadType = AdDownloadType.AD_DOWNLOAD_TYPE_UNKNOWN;

    @Override
    public void doClick(Context ctx, ActionParams actionParams, AdReportBase reportInfo, ResultListener resultListener) {
        LogUtil.debug("AdDownloadActionHandler", "doClick");
        super.doClick(ctx, actionParams, reportInfo, resultListener);
        if (actionParams == null) {
            return;
        }

        // Uses this.actionParams, which super.doClick set just above.
        downloadAction = (AdDownloadAction) AdActionConverter.parseActionData(this.actionParams.action);

        reportEvent(10001);

        if (isDownloadAvailable(reportInfo)) {
            resolveDownloadType();
            startDownload(reportInfo, resultListener);
        } else {
            delegateToWebHandler(reportInfo, resultListener);
        }
    }

    private boolean isDownloadAvailable(AdReportBase reportInfo) {
        return reportInfo != null && downloadAction != null && !TextUtils.isEmpty(downloadAction.package_name);
    }

    private void resolveDownloadType() {
        downloadType = downloadAction.download_type;
        // An unknown type from the payload is replaced: SPA only when both needParse and
        // forceAction are true, else H5. E.g. needParse true with forceAction false gives H5.
        if (downloadType == AdDownloadType.AD_DOWNLOAD_TYPE_UNKNOWN) {
            downloadType = actionParams.needParse && actionParams.forceAction ?
                    AdDownloadType.AD_DOWNLOAD_TYPE_SPA : AdDownloadType.AD_DOWNLOAD_TYPE_H5;
        }
    }

    private void startDownload(AdReportBase reportInfo, ResultListener resultListener) {
        // The created handler gets this instance through handle(this) together with the shared
        // listener, so its events reach the same ActionListener.
        DownloadHandlerFactory.create(
                context,
                actionParams,
                downloadAction,
                listener,
                reportInfo,
                resultListener,
                downloadType).handle(this);
    }
}
