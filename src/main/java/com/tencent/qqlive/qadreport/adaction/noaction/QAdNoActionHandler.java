package com.tencent.qqlive.qadreport.adaction.noaction;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * The pass-through action: nothing is done or reported here, the listener is told at once and
 * handles the action itself (types the caller extends, and unknown types).
 */
public class QAdNoActionHandler extends QAdActionHandler {

    private static final String TAG = "QAdNoActionHandler";

    public QAdNoActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick, actionType=" + (qadCoreActionInfo != null ? qadCoreActionInfo.eAdActionType : -1));
        sendEvent(ActionHandlerEventConst.ActionHandlerEventID.NO_ACTION_TYPE);
    }
}
