package com.tencent.videolite.android.ad.action.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.action.converter.AdActionConverter;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.api.AdReporter;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.Map;

/**
 * The H5 action handler: it sends the click report and opens the action's page in the landing
 * page (through the host's AdReporter); the download handlers use it to report and to open an H5
 * download page. Event 10001 goes out before the jump, 14 when a page opened, 15 when none did.
 */
public class ActionReporter extends ActionHandler {

    protected AdWebAction webAction;

    public void setActionListener(ActionListener listener) {
        setListener(listener);
    }

    @Override
    public void doClick(Context ctx, ActionParams actionParams, AdReportBase reportInfo, ResultListener resultListener) {
        super.doClick(ctx, actionParams, reportInfo, resultListener);
        if (actionParams == null) {
            return;
        }
        Message data = AdActionConverter.parseActionData(actionParams.action);
        webAction = data instanceof AdWebAction ? (AdWebAction) data : null;
        openWeb(reportInfo, resultListener);
    }

    /**
     * Reports the click, then opens the landing page; a missing report sends event 15 only.
     */
    protected void openWeb(AdReportBase reportInfo, ResultListener resultListener) {
        if (reportInfo == null) {
            reportEvent(15);
            return;
        }
        reportEvent(10001);
        report(context, actionParams, reportInfo, resultListener);
    }

    /**
     * Sends the report (its outcome goes to callback) and opens the action's page: a web action's
     * URL, a download action's download URL (an H5 download), else the params' target URL.
     */
    public void report(Context ctx, ActionParams params, AdReportBase reportInfo, ResultListener callback) {
        context = ctx;
        actionParams = params;
        if (reportInfo == null) {
            return;
        }
        reportInfo.report(callback);
        handleOpenResult(openUrl(pageUrl(params), reportInfo.adReportKey, reportInfo.adReportParams, extraParams));
    }

    private static String pageUrl(ActionParams params) {
        if (params == null) {
            return null;
        }
        Message data = AdActionConverter.parseActionData(params.action);
        if (data instanceof AdWebAction && !TextUtils.isEmpty(((AdWebAction) data).url)) {
            return ((AdWebAction) data).url;
        }
        if (data instanceof AdDownloadAction && !TextUtils.isEmpty(((AdDownloadAction) data).download_url)) {
            return ((AdDownloadAction) data).download_url;
        }
        return params.targetUrl;
    }

    /**
     * Opens a given URL, such as a download page, with no report.
     */
    public void report(Context ctx, ActionParams params, String url) {
        context = ctx;
        actionParams = params;
        handleOpenResult(openUrl(url, null, null, extraParams));
    }

    /**
     * An http(s) URL opens in the landing page; any other scheme is handed to the app that takes
     * it. False when nothing could be opened.
     */
    protected boolean openUrl(String url, String adReportKey, String adReportParams, Map<String, String> extraParams) {
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            AdReporter opener = AdSettings.getUiCallback();
            if (opener == null || actionParams == null) {
                return false;
            }
            opener.reportAction(context, url, adReportKey, adReportParams, actionParams, actionParams.pageType == 2);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.info("ActionReporter", "openUrl, no app for " + url);
            return false;
        }
    }

    protected void handleOpenResult(boolean opened) {
        reportEvent(opened ? 14 : 15);
    }
}
