package com.tencent.qqlive.qadreport.adaction.click;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * The plain click of the action config: the click is reported (when the config reports) and the
 * ad's landing page opens (when the config allows it and the action has a page url).
 */
public class ClickActionHandler extends BaseAction {

    private static final String TAG = "ClickActionHandler";

    public ClickActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase modelInfo, ReportCallback reportCallback) {
        QAdLog.i(TAG, "doAction");
        if (modelInfo != null && config.enableReport) {
            modelInfo.sendReport(reportCallback);
        }
        if (config.enableLanding) {
            openLandingPage(getLandingPageUrl());
        }
    }

    /**
     * Opens a page link that the click handed back (such as the H5 download page of an app).
     */
    public void handleReport(String link) {
        openLandingPage(link);
    }

    private String getLandingPageUrl() {
        if (config.actionItem == null) {
            return null;
        }
        if (config.actionItem.adUrl != null && !TextUtils.isEmpty(config.actionItem.adUrl.url)) {
            return config.actionItem.adUrl.url;
        }
        return config.actionItem.adH5UrlItem != null ? config.actionItem.adH5UrlItem.url : null;
    }

    private void openLandingPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean opened = QADLandPageServiceAdapter.openH5Activity(context, url);
        sendEvent(opened ? ActionHandlerEventConst.ActionHandlerEventID.LAND_PAGE_OPEN_SUCCESS
                : ActionHandlerEventConst.ActionHandlerEventID.LAND_PAGE_OPEN_FAIL);
    }
}
