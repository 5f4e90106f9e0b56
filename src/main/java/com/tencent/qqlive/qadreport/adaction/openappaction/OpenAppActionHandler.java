package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * The open-app action of the action config (types 2 and 100): an installed app is opened by its
 * deep link and the click reported; otherwise, or when the open fails, the plain click runs
 * (report and landing page). The listener gets the result with an {@link OpenAppResponse}.
 */
public class OpenAppActionHandler extends BaseAction {

    private static final String TAG = "OpenAppActionHandler";

    public OpenAppActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase adReportBase, ReportCallback reportCallback) {
        QAdLog.i(TAG, "doAction");
        sendEvent(ActionHandlerEventConst.ActionHandlerBaseEventID.BEFORE_JUMP);
        if (isAvailable(adReportBase) && isAppInstalled()) {
            onExecute(adReportBase, reportCallback);
        } else {
            reportClick(adReportBase, reportCallback);
        }
    }

    /**
     * The action needs report info and the app's package and deep link.
     */
    protected boolean isAvailable(AdReportBase adReportBase) {
        return adReportBase != null
                && config != null
                && config.actionItem != null
                && config.actionItem.adOpenApp != null
                && !TextUtils.isEmpty(config.actionItem.adOpenApp.packageName)
                && config.actionItem.adOpenApp.packageAction != null
                && !TextUtils.isEmpty(config.actionItem.adOpenApp.packageAction.url);
    }

    protected boolean isAppInstalled() {
        return OpenAppUtil.isAppInstall(context, config.actionItem.adOpenApp.packageAction.url);
    }

    /**
     * Opens the app by its deep link; the click is reported when it opened, the plain click runs
     * when it did not.
     */
    protected void onExecute(AdReportBase adReportBase, ReportCallback reportCallback) {
        String url = config.actionItem.adOpenApp.packageAction.url;
        boolean opened = OpenAppUtil.openSchemeUrl(context, url);
        OpenAppResponse response = new OpenAppResponse();
        response.packageName = config.actionItem.adOpenApp.packageName;
        response.openAppParam = url;
        response.clickType = config.clickMode;
        if (opened) {
            config.isInstalled = true;
            adReportBase.sendReport(reportCallback);
            response.resultCode = ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_WITHOUT_DIALOG_SUCCESS;
            sendEventWithData(ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_WITHOUT_DIALOG_SUCCESS, response);
        } else {
            response.resultCode = ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_FAIL;
            sendEventWithData(ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_FAIL, response);
            reportClick(adReportBase, reportCallback);
        }
    }
}
