/*
 * Turns action-handler events from a preroll ad into UI callbacks and reports. The constructor
 * saves the listener, then fills an EventOperatorHelper with one operator per event id, and every
 * operator is bound to that listener. Each incoming event goes through the same steps in order:
 * the helper's operators run first, then an optional wisdom report goes to the listener, then a
 * click-effect report is sent. mFrom and the ad item are fixed at construction; mFrom picks the
 * special action id used for events with id 28.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import com.tencent.qqlive.mediaad.controller.eventoperator.EventOperatorHelper;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.DialogDisappearPrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.DialogPresentPrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.HalfLandPageClosePrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.HalfLandPageOpenPrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.JumpLandFailPrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.JumpLandSuccessPrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.LandPageClosePrerollEventOperator;
import com.tencent.qqlive.mediaad.controller.eventoperator.preroll.LandPageWillPresentPrerollEventOperator;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseInfoManager;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;

public class QAdPrerollClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    /**
     * Source code passed in by the caller; only the values 6 and 5 change the effect report,
     * through getSpecialActionId.
     */
    private int mFrom;
    private AdInsideVideoItem mAdInsideVideoItem;
    /**
     * Maps event ids to operators; it is filled once by initOperatorMap and read on every onEvent.
     */
    private EventOperatorHelper mEventOperatorHelper = new EventOperatorHelper();
    private QAdPrerollUIListener mListener;

    public QAdPrerollClickHandler(QAdPrerollUIListener listener, AdInsideVideoItem adInsideVideoItem, int from) {
        this.mFrom = from;
        this.mListener = listener;
        this.mAdInsideVideoItem = adInsideVideoItem;
        // Must come after mListener is assigned, because each operator is built with the listener
        // value at that moment.
        initOperatorMap();
    }

    /**
     * Returns the server click id only when the event carries a QADClickAdReportResponseInfo; a
     * null event or any other message type gives "".
     */
    private String getClickId(ActionHandlerEvent event) {
        if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
            return ((QADClickAdReportResponseInfo) event.getMessage()).clickId;
        }
        return "";
    }

    /**
     * Any mFrom other than 6 or 5 gives "", and handleEffectReport then falls back to the standard
     * effect report.
     */
    private String getSpecialActionId() {
        if (this.mFrom == 6) {
            return SpaEffectReportActionUtils.actionKeyToId("id_pre_ad_download_guide_open_app");
        }
        if (this.mFrom == 5) {
            return SpaEffectReportActionUtils.actionKeyToId("id_linkage_ad_guide_open_app");
        }
        return "";
    }

    /**
     * Nothing is reported when there is no ad item. An id-28 event with a non-empty special action
     * id is sent as a linkage report and stops there. Every other case, including id 28 with an
     * empty special action id, takes the standard path.
     */
    private void handleEffectReport(ActionHandlerEvent event) {
        if (this.mAdInsideVideoItem != null) {
            if (shouldInterceptEvent(event)) {
                String specialActionId = getSpecialActionId();
                if (!TextUtils.isEmpty(specialActionId)) {
                    handleLinkageEffectReport(specialActionId, getClickId(event));
                    return;
                }
            }
            // The standard report needs three things: non-null report info, a
            // QADClickAdReportResponseInfo message, and a localClickId other than -1. If any one
            // is missing, nothing is sent.
            QAdStandardClickEffectReportInfo clickEffectReportInfo = QAdPauseInfoManager.createClickEffectReportInfo(this.mAdInsideVideoItem.orderItem, event);
            if (clickEffectReportInfo != null) {
                if (event != null && (event.getMessage() instanceof QADClickAdReportResponseInfo)) {
                    int localClickId = ((QADClickAdReportResponseInfo) event.getMessage()).localClickId;
                    if (localClickId != -1) {
                        QAdClickEffectReporterHelper.getInstance().reportEffect(clickEffectReportInfo, localClickId);
                    }
                }
            }
        }
    }

    /**
     * Only called when mAdInsideVideoItem is non-null. adClickId may be "" when the event carries
     * no response info.
     */
    private void handleLinkageEffectReport(String specialActionId, String adClickId) {
        QAdStandardClickEffectReportInfo createClickReportInfo = QAdStandardClickEffectReportInfo.createClickReportInfo(this.mAdInsideVideoItem.orderItem, specialActionId, adClickId);
        if (createClickReportInfo != null) {
            createClickReportInfo.sendReport(null);
        }
    }

    /**
     * Reports only if the item and its extraReportItem exist, needWisdomReport is true, a
     * non-empty action is built from the event, and a listener is set. If any check fails, nothing
     * happens.
     */
    private void handleWisdomReport(ActionHandlerEvent event) {
        String reportAction;
        AdInSideExtraReportItem adInSideExtraReportItem;
        AdInsideVideoItem adInsideVideoItem = this.mAdInsideVideoItem;
        if (adInsideVideoItem != null && (adInSideExtraReportItem = adInsideVideoItem.extraReportItem) != null && adInSideExtraReportItem.needWisdomReport && !TextUtils.isEmpty(reportAction = QAdPauseInfoManager.createWisdomReportAction(event)) && this.mListener != null) {
            this.mListener.onWisdomReport(reportAction);
        }
    }

    /**
     * Each put makes a new operator instance. Ids 20, 2, 6, 7, 37 and 38 all map to
     * dialog-disappear operators, and ids 4, 9 and 39 to dialog-present operators.
     */
    private void initOperatorMap() {
        this.mEventOperatorHelper.put(17, new LandPageClosePrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(15, new JumpLandFailPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(14, new JumpLandSuccessPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(20, new DialogDisappearPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(2, new DialogDisappearPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(6, new DialogDisappearPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(7, new DialogDisappearPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(4, new DialogPresentPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(9, new DialogPresentPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(18, new LandPageWillPresentPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(21, new HalfLandPageOpenPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(31, new HalfLandPageClosePrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(37, new DialogDisappearPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(38, new DialogDisappearPrerollEventOperator(this.mListener));
        this.mEventOperatorHelper.put(39, new DialogPresentPrerollEventOperator(this.mListener));
    }

    /**
     * Dereferences event without a null check, so callers must pass a non-null event.
     */
    private boolean shouldInterceptEvent(ActionHandlerEvent event) {
        return event.getId() == 28;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        // Operators run before the reports, so listener UI callbacks fire before onWisdomReport
        // for the same event.
        this.mEventOperatorHelper.operate(event);
        handleWisdomReport(event);
        handleEffectReport(event);
    }

    /**
     * Callbacks the preroll UI receives, either from the registered operators or, for
     * onWisdomReport, directly from this handler.
     */
    public interface QAdPrerollUIListener {
        void onDialogDisappear();

        void onDialogPresent();

        void onHalfLandingPageClose(int closeType);

        void onHalfLandingPageOpen(boolean isOpen);

        void onJumpLandingFail();

        void onJumpLandingPageSuccess();

        void onLandingPageClose();

        void onLandingPageWillPresent();

        void onWisdomReport(String reportAction);
    }
}
