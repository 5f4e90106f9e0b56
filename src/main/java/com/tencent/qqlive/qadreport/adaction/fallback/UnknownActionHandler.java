/*
 * Runs for an action type that no handler covers: it logs the type and tells the listener
 * NO_ACTION_TYPE. The report is never sent and the report callback is never called.
 */
package com.tencent.qqlive.qadreport.adaction.fallback;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * An action type this version does not know: nothing is done or reported, the listener is told.
 */
public class UnknownActionHandler extends BaseAction {

    public UnknownActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase modelInfo, ReportCallback reportCallback) {
        // config is read without a null check, so this handler needs a non-null config.
        QAdLog.w("UnknownActionHandler", "doAction: unknown action type " + config.actionType);
        sendEvent(ActionHandlerEventConst.ActionHandlerEventID.NO_ACTION_TYPE);
    }
}
