/*
 * Routes each action-handler event of a focus ad to three steps in fixed order: a UI callback, a
 * wisdom report and a click-effect report. Subclasses supply the order id, whether the wisdom
 * report applies, and the effect report object built from the event's action and click ids. UI
 * callbacks go to the public mListener field, which may be left null to skip them.
 */
package com.tencent.qqlive.qadfocus;

import android.text.TextUtils;

import com.tencent.qqlive.qadfocus.report.FocusAdReport;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class BaseFocusAdActionEventListener implements QAdActionHandler.IActionHandlerEventListener {
    /**
     * Set by the owner; null disables only the UI callbacks, not the reports.
     */
    public FocusAdUIListener mListener;

    public interface FocusAdUIListener {
        void onDialogDisappear();

        void onDialogPresent();

        void onJumpLandingPageSuccess();

        void onLandingPageClose();

        void onLandingPageWillPresent();
    }

    /**
     * Must return a QAdStandardClickEffectReportInfo or null, because handleEffectReport casts the
     * result to that type before reporting.
     */
    public abstract QAdReportBaseInfo createClickEffectReportInfo(String actionId, String clickId);

    public abstract String getOrderId();

    public abstract boolean needWisdomReport();

    private boolean isLandingPageWillPresent(int eventId) {
        return 18 == eventId;
    }

    private boolean isLandPageOpenSuccess(int eventId) {
        return 14 == eventId;
    }

    private boolean isLandPageClose(int eventId) {
        return 17 == eventId;
    }

    private boolean isDialogPresent(int eventId) {
        return 4 == eventId || 25 == eventId || 39 == eventId || 9 == eventId;
    }

    private boolean isDialogDisappear(int eventId) {
        return 20 == eventId || 26 == eventId || 38 == eventId || 7 == eventId || 2 == eventId || 23 == eventId || 37 == eventId || 6 == eventId;
    }

    /**
     * Each event id belongs to at most one of the groups checked below, so the branch order does
     * not change which callback fires. Ids outside every group produce no callback.
     */
    private void handleUICallBack(ActionHandlerEvent actionHandlerEvent) {
        FocusAdUIListener focusAdUIListener = this.mListener;
        if (focusAdUIListener == null) {
            return;
        }
        if (isLandPageClose(actionHandlerEvent.getId())) {
            focusAdUIListener.onLandingPageClose();
        } else if (isLandingPageWillPresent(actionHandlerEvent.getId())) {
            focusAdUIListener.onLandingPageWillPresent();
        } else if (isLandPageOpenSuccess(actionHandlerEvent.getId())) {
            focusAdUIListener.onJumpLandingPageSuccess();
        } else if (isDialogDisappear(actionHandlerEvent.getId())) {
            this.mListener.onDialogDisappear();
        } else if (isDialogPresent(actionHandlerEvent.getId())) {
            this.mListener.onDialogPresent();
        }
    }

    /**
     * Reports only when the subclass opts in and both the order id and the wisdom id read from the
     * event are non-empty.
     */
    public void handleWisdomReport(ActionHandlerEvent actionHandlerEvent) {
        String orderId = getOrderId();
        String wisdomId = FocusAdDataHelper.getWisdomId(actionHandlerEvent);
        if (needWisdomReport() && !TextUtils.isEmpty(wisdomId) && !TextUtils.isEmpty(orderId)) {
            QAdLog.d("ImageCacheManager", "[GP][WisdomReport] orderID:" + orderId + " actionID:" + wisdomId);
            FocusAdReport.doWisdomReport(orderId, wisdomId);
        }
    }

    public void handleEffectReport(ActionHandlerEvent actionHandlerEvent) {
        String orderId = getOrderId();
        String actionId = FocusAdDataHelper.getActionId(actionHandlerEvent);
        String clickId = FocusAdDataHelper.getClickId(actionHandlerEvent);
        QAdLog.d("ImageCacheManager", "[SPA][EffectReport] orderID:" + orderId + " actionID:" + actionId + " clickID:" + clickId);
        // A null action id stops here, but an empty one continues; the click id may be null and is
        // passed through.
        if (actionId == null) {
            return;
        }
        QAdReportBaseInfo createClickEffectReportInfo = createClickEffectReportInfo(actionId, clickId);
        if (createClickEffectReportInfo == null) {
            return;
        }
        // Only events whose message is a click-report response carry the local click id. A value
        // of -1 there sends no effect report.
        if (actionHandlerEvent != null && (actionHandlerEvent.getMessage() instanceof QADClickAdReportResponseInfo)) {
            int localClickId = ((QADClickAdReportResponseInfo) actionHandlerEvent.getMessage()).localClickId;
            if (localClickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportEffect((QAdStandardClickEffectReportInfo) createClickEffectReportInfo, localClickId);
            }
        }
    }

    @Override
    public void onEvent(ActionHandlerEvent actionHandlerEvent) {
        // UI handling runs first and then the two reports, for every event whatever its id.
        handleUICallBack(actionHandlerEvent);
        handleWisdomReport(actionHandlerEvent);
        handleEffectReport(actionHandlerEvent);
    }
}
