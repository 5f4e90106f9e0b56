/*
 * Fans out the action-handler events of one anchor ad click to three consumers in a fixed order.
 * The UI listener gets a callback chosen by event id, a wisdom report built from the event goes
 * out when the extra report item asks for one, and a click-effect report is sent when the event
 * carries a click report response. Any constructor value may be null; each step checks the ones it
 * needs and silently skips otherwise.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseInfoManager;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;

/**
 * Receives action-handler events for an anchor ad click: passes each one to the UI listener, then
 * to the wisdom report, then to the click-effect report.
 */
public class QAdAnchorClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    private final QAdRichMediaUIListener mListener;
    private final QAdRequestInfo mRequestInfo;
    private final AdOrderItem mAdOrderItem;
    private final AdInSideExtraReportItem mExtraReportItem;

    public QAdAnchorClickHandler(QAdRichMediaUIListener listener, QAdRequestInfo requestInfo,
                                 AdOrderItem adOrderItem, AdInSideExtraReportItem extraReportItem) {
        mListener = listener;
        mRequestInfo = requestInfo;
        mAdOrderItem = adOrderItem;
        mExtraReportItem = extraReportItem;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        if (event == null) {
            return;
        }
        // The three steps are independent, and a step that skips does not stop the later ones.
        handleListener(event.getId());
        handleWisdomReport(event);
        handleEffectReport(event);
    }

    private void handleListener(int id) {
        if (mListener == null) {
            return;
        }
        // Ids are grouped by the callback they trigger; an id not listed, or any id while the
        // listener is null, leads to no callback.
        switch (id) {
            case 2:
            case 6:
            case 7:
            case 20:
            case 37:
            case 38:
                mListener.onDialogDisappear();
                break;
            case 4:
            case 9:
            case 39:
                mListener.onDialogPresent();
                break;
            case 14:
                mListener.onJumpLandingPageSuccess();
                break;
            case 17:
                mListener.onLandingPageClose();
                break;
            case 18:
                mListener.onLandingPageWillPresent();
                break;
            case 21:
                // This id only ever reports the half landing page as open.
                mListener.onHalfLandingPageOpen(true);
                break;
            case 31:
                mListener.onSplitScreenHalfPageClose();
                break;
            default:
                break;
        }
    }

    private void handleWisdomReport(ActionHandlerEvent event) {
        // The report is delivered through the UI listener, so it needs the listener as well as the
        // needWisdomReport flag.
        if (mListener == null || mExtraReportItem == null || !mExtraReportItem.needWisdomReport) {
            return;
        }
        String reportAction = QAdPauseInfoManager.createWisdomReportAction(event);
        // An empty or null action from QAdPauseInfoManager means the event has nothing to report.
        if (!TextUtils.isEmpty(reportAction)) {
            mListener.onWisdomReport(reportAction);
        }
    }

    private void handleEffectReport(ActionHandlerEvent event) {
        // Unlike the other steps this one does not need the listener; it needs only the order item
        // and a QADClickAdReportResponseInfo message.
        if (mAdOrderItem == null || !(event.getMessage() instanceof QADClickAdReportResponseInfo)) {
            return;
        }
        QAdStandardClickEffectReportInfo reportInfo = QAdPauseInfoManager.createClickEffectReportInfo(mAdOrderItem, event);
        int localClickId = ((QADClickAdReportResponseInfo) event.getMessage()).localClickId;
        // A localClickId of -1 or a null report info skips the report.
        if (reportInfo != null && localClickId != -1) {
            QAdClickEffectReporterHelper.getInstance().reportEffect(reportInfo, localClickId);
        }
    }

    /**
     * UI callbacks for an anchor ad's dialogs and landing pages, plus the wisdom report text, all
     * called from onEvent.
     */
    public interface QAdRichMediaUIListener {
        void onDialogDisappear();

        void onDialogPresent();

        void onHalfLandingPageOpen(boolean isOpen);

        void onJumpLandingPageSuccess();

        void onLandingPageClose();

        void onLandingPageWillPresent();

        void onSplitScreenHalfPageClose();

        void onWisdomReport(String report);
    }
}
