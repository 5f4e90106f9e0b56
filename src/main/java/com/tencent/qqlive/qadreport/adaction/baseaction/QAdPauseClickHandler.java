/*
 * Listens to action handler events for a paused-ad click. It turns event ids into dialog present
 * or disappear callbacks, and it sends a click effect report when the event carries a click report
 * response. Both fields are set once in the constructor and may be null; a null field only
 * disables its own part.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.openappaction.ActionHandlerUtils;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;

public class QAdPauseClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    private QAdPauseUIListener mQAdPauseUIListener;
    private AdOrderItem mAdOrderItem;

    public QAdPauseClickHandler(QAdPauseUIListener qAdPauseUIListener, AdOrderItem adOrderItem) {
        mQAdPauseUIListener = qAdPauseUIListener;
        mAdOrderItem = adOrderItem;
    }

    /**
     * Disappear ids are checked first, and an id in neither set triggers no callback.
     */
    private void handleListener(int id){
        if (mQAdPauseUIListener == null){
            return;
        }
        if (isDialogDisappear(id)){
            mQAdPauseUIListener.onDialogDisappear();
        } else if (isDialogPresent(id)){
            mQAdPauseUIListener.onDialogPresent();
        }
    }

    /**
     * Reports only when there is an order item, a QADClickAdReportResponseInfo message, a non-null
     * report info and a local click id other than -1.
     */
    private void handleOpenAppEffectReport(ActionHandlerEvent actionHandlerEvent) {
        if (mAdOrderItem == null || actionHandlerEvent == null
                || !(actionHandlerEvent.getMessage() instanceof QADClickAdReportResponseInfo)) {
            return;
        }
        QAdStandardClickEffectReportInfo reportInfo = ActionHandlerUtils.createClickEffectReportInfo(mAdOrderItem, actionHandlerEvent);
        if (reportInfo == null) {
            return;
        }
        if (actionHandlerEvent.getMessage() instanceof QADClickAdReportResponseInfo) {
            int clickId = ((QADClickAdReportResponseInfo) actionHandlerEvent.getMessage()).localClickId;
            if (clickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportEffect(reportInfo, clickId);
            }
        }
    }

    @Override
    public void onEvent(ActionHandlerEvent actionHandlerEvent) {
        // For every event, the UI callback runs before the effect report.
        int eventId = actionHandlerEvent.getId();
        handleListener(eventId);
        handleOpenAppEffectReport(actionHandlerEvent);
    }

    private boolean isDialogDisappear(int id) {
        return (id == 20)
                || (id == 2)
                || (id == 6)
                || (id == 7)
                || (id == 37)
                || (id == 38);
    }

    private boolean isDialogPresent(int id) {
        return (id == 4)
                || (id == 9)
                || (id == 39);
    }

    /**
     * Receives dialog appear and disappear notices derived from action handler event ids.
     */
    public interface QAdPauseUIListener {
        void onDialogPresent();

        void onDialogDisappear();
    }
}
