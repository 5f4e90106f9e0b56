/*
 * Handles an ad click whose action opens a native page from a URL. doClick reports a funnel step,
 * emits event 10001, and then checks that the report info and the action's URL are present. If
 * they are, it hands the URL to the landing-page service adapter. A true result leads to
 * checkSendReport and event 10, and a false result to event 11; invalid input stops after event
 * 10001 with no click report.
 */
package com.tencent.qqlive.qadreport.adaction.nativeaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdNativeActionHandler extends QAdActionHandler {
    private static final String TAG = "QADNativeActionHandler";
    public QAdNativeActionHandler(QADCoreActionInfo qadCoreActionInfo) {
        super(qadCoreActionInfo);
    }

    public QAdNativeActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * Every link from the report info down to adUrl.url must be non-null and the URL non-empty;
     * the short-circuit order means no later field is read through a null.
     */
    private boolean isNativeActionValid(QAdReportBaseInfo qAdReportBaseInfo) {
        return qAdReportBaseInfo != null && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adUrl != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adUrl.url);

    }

    /**
     * Returns whether the adapter handled the URI; the third argument is true here, while the
     * multi-page manager passes false to the same adapter.
     */
    private boolean openNativeByActionManager(String url) {
        return QADLandPageServiceAdapter.handleIntentUri(QAdNativeActionHandler.this.mContext,
                url, true);
    }

    @Override
    public void doClick(QAdReportBaseInfo qAdReportBaseInfo, ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // Funnel step 9 is reported before validation, so it goes out even when the click is then
        // dropped.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(9, qAdReportBaseInfo);
        sendEvent(10001);
        if (isNativeActionValid(qAdReportBaseInfo)) {
            if (openNativeByActionManager(qadCoreActionInfo.adActionItem.adUrl.url)) {
                // The click report is sent only after the native page was opened.
                checkSendReport(qAdReportBaseInfo, reportListener);
                sendEvent(10);
            } else {
                sendEvent(11);
            }
        }
    }
}
