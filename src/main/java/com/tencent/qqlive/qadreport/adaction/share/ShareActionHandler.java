/*
 * Handles the share action of an ad click. The click report is sent first when reporting is
 * enabled, so it goes out even when there is nothing to share. The app's share panel then opens
 * through the service handler, with the share item's image, title, subtitle and url.
 */
package com.tencent.qqlive.qadreport.adaction.share;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * The share action (action type 102): the click is reported and the app's share panel shows the
 * ad's share item.
 */
public class ShareActionHandler extends BaseAction {

    private static final String TAG = "ShareActionHandler";

    public ShareActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase modelInfo, ReportCallback reportCallback) {
        if (modelInfo != null && config.enableReport) {
            modelInfo.sendReport(reportCallback);
        }
        AdShareItem shareItem = config.shareItem;
        // A missing or disabled share item ends the action after the report.
        if (shareItem == null || !shareItem.shareEnable) {
            QAdLog.w(TAG, "doAction: no share item");
            return;
        }
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        // The panel needs an Activity context and a service handler; without either, the action
        // only logs.
        if (serviceHandler == null || !(context instanceof Activity)) {
            QAdLog.w(TAG, "doAction: no service handler or activity");
            return;
        }
        serviceHandler.showSharePanel((Activity) context, new AdShareInfo(shareItem.shareImgUrl,
                shareItem.shareTitle, shareItem.shareSubtitle, shareItem.shareUrl));
    }
}
