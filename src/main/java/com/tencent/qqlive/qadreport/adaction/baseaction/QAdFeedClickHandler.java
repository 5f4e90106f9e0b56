/*
 * Listens for action handler events on behalf of one feed ad order. Each event first updates the
 * shared dialog state when its id marks a dialog appearing or disappearing, then may trigger a
 * click-effect report. That report needs the order item, a report info built from the order and
 * the event, and an event message carrying a local click id other than -1.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.openappaction.ActionHandlerUtils;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdDialogUtil;

public class QAdFeedClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    public static final String TAG = "QAdFeedClickHandler";
    private AdOrderItem mAdOrderItem;
    public QAdFeedClickHandler(AdOrderItem adOrderItem) {
        this.mAdOrderItem = adOrderItem;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        // Ids that mark neither a dialog appearing nor disappearing leave the dialog state
        // unchanged but still reach the effect report.
        if (QAdDialogUtil.isDialogPresent(event.getId())) {
            QAdDialogUtil.notify(true);
        } else if (QAdDialogUtil.isDialogDisappear(event.getId())) {
            QAdDialogUtil.notify(false);
        }
        handleEffectReport(event);
    }

    // 事件带有有效的本地点击id时，进行点击效果上报
    private void handleEffectReport(ActionHandlerEvent event) {
        if (mAdOrderItem != null) {
            QAdStandardClickEffectReportInfo reportInfo =
                    ActionHandlerUtils.createClickEffectReportInfo(mAdOrderItem, event);
            // A null report info means this event yields no effect report.
            if (reportInfo == null) {
                return;
            }
            if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
                int localClickId = ((QADClickAdReportResponseInfo) event.getMessage()).localClickId;
                // An id of -1 is skipped, so only a real local click id is reported.
                if (localClickId != -1) {
                    QAdClickEffectReporterHelper.getInstance().reportEffect(reportInfo, localClickId);
                }
            }
        }
    }
}
