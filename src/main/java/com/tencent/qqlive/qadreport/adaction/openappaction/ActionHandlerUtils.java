package com.tencent.qqlive.qadreport.adaction.openappaction;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;

/**
 * Turns the open-app events of an action handler into click effect reports.
 */
public class ActionHandlerUtils {

    /** Action id of an event that has no effect report. */
    public static final String NO_ACTION_ID = "0";

    /**
     * The effect report action id of an open-app event: cancel 196, confirm 195, success 191,
     * success without dialog 187; "0" for any other event.
     */
    public static String getActionIdByActionHandlerEventId(int eventId) {
        switch (eventId) {
            case ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_CANCEL:
                return "196";
            case ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_CONFIRM:
                return "195";
            case ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_SUCCESS:
                return "191";
            case ActionHandlerEventConst.ActionHandlerEventID.OPEN_APP_WITHOUT_DIALOG_SUCCESS:
                return "187";
            default:
                return NO_ACTION_ID;
        }
    }

    /**
     * The click id of the click report reply that the event carries, "" when it carries none.
     */
    public static String getClickId(@Nullable ActionHandlerEvent event) {
        if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
            String clickId = ((QADClickAdReportResponseInfo) event.getMessage()).clickId;
            return clickId == null ? "" : clickId;
        }
        return "";
    }

    /**
     * Null when the order or event is missing or the event has no effect report.
     */
    @Nullable
    public static QAdStandardClickEffectReportInfo createClickEffectReportInfo(AdOrderItem adOrderItem,
                                                                               ActionHandlerEvent event) {
        if (adOrderItem == null || event == null) {
            return null;
        }
        String actionId = getActionIdByActionHandlerEventId(event.getId());
        if (NO_ACTION_ID.equals(actionId)) {
            return null;
        }
        return QAdStandardClickEffectReportInfo.createClickReportInfo(adOrderItem, actionId, getClickId(event));
    }

    @Nullable
    public static QAdStandardClickEffectReportInfo createClickEffectReportInfo(
            com.tencent.qqlive.protocol.pb.AdOrderItem adOrderItem, ActionHandlerEvent event) {
        if (adOrderItem == null || event == null) {
            return null;
        }
        String actionId = getActionIdByActionHandlerEventId(event.getId());
        if (NO_ACTION_ID.equals(actionId)) {
            return null;
        }
        return QAdStandardClickEffectReportInfo.createPBClickEffectReportInfo(adOrderItem, actionId, getClickId(event));
    }
}
