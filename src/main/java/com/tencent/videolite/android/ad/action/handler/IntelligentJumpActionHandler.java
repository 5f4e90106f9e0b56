/*
 * Runs an intelligent-jump click: after the inherited ActionReporter setup, it sends the click
 * report URL as a background request, reads the destination link from the JSON reply, adds a click
 * parameter tied to the app's package name, and opens that link. A missing report or web action
 * reports event 15 and stops; a request error, or an empty link or package name, reports
 * AdsClickEventReportError with the report params.
 */
package com.tencent.videolite.android.ad.action.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.ReportTaskScheduler;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.base.request.RequestCallback;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.util.AdDebugHelper;
import com.tencent.videolite.android.ad.util.UrlUtils;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class IntelligentJumpActionHandler extends ActionReporter {

    /** The page opens from the click reply in doClick, not from the H5 path. */
    @Override
    protected void openWeb(AdReportBase reportInfo, ResultListener resultListener) {
    }

    @Override
    public void doClick(Context ctx, ActionParams actionParams, final AdReportBase reportInfo, ResultListener resultListener) {
        super.doClick(ctx, actionParams, reportInfo, resultListener);
        // webAction is the inherited field from ActionReporter; both it and reportInfo must be
        // present before any request is sent.
        if (reportInfo == null || webAction == null) {
            reportEvent(15);
            LogUtil.error("ADIntelligentJumpActionHandler", "doClick, data is empty, return.");
            return;
        }

        reportEvent(10001);

        String link = reportInfo.getUrl();
        final HashMap<String, String> reportParams = reportInfo.getParams();
        final String adReportParam = reportInfo.adReportParams;
        final String adReportKey = reportInfo.adReportKey;

        link = UrlUtils.getUrlWithQuestionMark(link);
        Map<String, String> urlParams = UrlUtils.parseQueryToMap(link);
        Map<String, String> dstLinkUrlParams = webAction.dst_link_url_append_params;
        final String packageName = webAction.package_name;

        // rt=1 is added only when the link already had query parameters; an empty map stays empty,
        // so a link with no query gets no rt.
        if (!AdDebugHelper.isEmpty(urlParams)) {
            urlParams.put("rt", "1");
        }
        // Finds the key in the web action's append params whose value is the __ISINSTALL__
        // placeholder; it is passed to addClickParam with the package name once the reply arrives.
        final String jumpOptAppend = UrlUtils.findKeyByValue(dstLinkUrlParams, "__ISINSTALL__");

        ReportTaskScheduler.requestInBackground(UrlUtils.appendParams(link, urlParams), new RequestCallback() {
            @Override
            public void onResult(int errCode, String result) {
                // Any nonzero errCode stops here, before the reply is parsed.
                if (errCode != 0) {
                    AdSettings.getReporter().onReport("AdsClickEventReportError", reportParams);
                    LogUtil.error("ADIntelligentJumpActionHandler", "click cgi error, errCode=" + errCode);
                    return;
                }
                ClickResult parseClickResult = parseClickResult(result);
                if (parseClickResult == null ||
                        TextUtils.isEmpty(parseClickResult.desLinkUrl) ||
                        TextUtils.isEmpty(packageName)) {
                    AdSettings.getReporter().onReport("AdsClickEventReportError", reportParams);
                    LogUtil.info("ADIntelligentJumpActionHandler", "click cgi error, resultStr: " + result);
                    return;
                }
                String desLinkUrl = UrlUtils.addClickParam(jumpOptAppend, parseClickResult.desLinkUrl, packageName);
                // extraParams holds the experiment params set through setActionParams; whether the
                // link opened goes to handleOpenResult.
                boolean opened = openUrl(desLinkUrl, adReportKey, adReportParam, extraParams);
                handleOpenResult(opened);
            }
        });
    }

}
