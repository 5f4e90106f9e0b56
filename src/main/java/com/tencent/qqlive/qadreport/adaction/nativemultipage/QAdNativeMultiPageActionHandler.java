/*
 * Handles an ad click whose action opens a native page followed by further work, by delegating to
 * the shared QAdMultiPageActionManager. doClick emits event 10001 and validates the chain down to
 * the multi-page item's URL. It then passes this handler's context, action info, report info and
 * experiment map to the manager's init and asks the manager to launch. Success leads to
 * checkSendReport and event 10, and failure to event 11.
 */
package com.tencent.qqlive.qadreport.adaction.nativemultipage;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenNativeMultiPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdNativeMultiPageActionHandler extends QAdActionHandler {
    private static final String TAG = "QAdNativeMultiPageActionHandler";

    public QAdNativeMultiPageActionHandler(QADCoreActionInfo qadCoreActionInfo) {
        super(qadCoreActionInfo);
    }

    public QAdNativeMultiPageActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * Guards the manager's init, which reads this chain without checks; the report info is
     * required too, since the later follow-up action reads it.
     */
    private boolean isNativeActionValid(QAdReportBaseInfo qAdReportBaseInfo) {
        return qAdReportBaseInfo != null && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenNativeMultiPageItem != null
                && qadCoreActionInfo.adActionItem.adOpenNativeMultiPageItem.adUrl != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenNativeMultiPageItem.adUrl.url);
    }

    @Override
    public void doClick(QAdReportBaseInfo qAdReportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        sendEvent(10001);
        if (!isNativeActionValid(qAdReportBaseInfo)) {
            return;
        }
        // init must come before the launch so that lifecycle callbacks are registered before the
        // target activity resumes; it also drops any state left from an earlier click.
        QAdMultiPageActionManager.get().init(mContext, qadCoreActionInfo, qAdReportBaseInfo, adExperiment);
        if (QAdMultiPageActionManager.get().openNativeByActionManager()) {
            checkSendReport(qAdReportBaseInfo, reportListener);
            sendEvent(10);
        } else {
            sendEvent(11);
        }
    }
}
