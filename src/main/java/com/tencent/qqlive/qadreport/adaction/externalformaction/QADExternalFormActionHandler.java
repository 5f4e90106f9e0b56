/*
 * Handles a click on an ad whose action opens an external form, a plain landing page, or the phone
 * dialer. doClick validates the data, fires event 10001, rewrites the report's action type from
 * the form action type and asks for return type 1. It then sends the click report through
 * checkSendReport and, without waiting, calls doJump for page types. For the phone type, dialing
 * happens only in the report callback after a successful report, and a phone number found in the
 * response replaces the configured tel. The action-type rewrite changes both the shared
 * qadCoreActionInfo and the report object.
 */
package com.tencent.qqlive.qadreport.adaction.externalformaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.view.QADExternalFormActivity;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBExternalFormAction;
import com.tencent.qqlive.qadreport.adclick.IReturnTypeConverter;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;

public class QADExternalFormActionHandler extends QAdActionHandler {
    private static final String TAG = "QADExternalFormActionHandler";
    /**
     * The type values of PBExternalFormAction handled here. getJumpClass maps only 2 and 3 to
     * activities, so type 1 never opens a page and only dials.
     */
    private static final int EXTERNAL_TYPE_PHONE   = 1;
    private static final int EXTERNAL_TYPE_FORM    = 2;   // 带表单的落地页
    private static final int EXTERNAL_TYPE_COMMENT = 3;   // 普通落地页

    public QADExternalFormActionHandler(Context context, QADCoreActionInfo info) {
        super(context, info);
    }

    /**
     * Acts only on standard click reports whose current reportActionType is one of the five listed
     * values. For example, form type 2 with reportActionType 1021 sets both fields to 9000. Any
     * other form type leaves both unchanged.
     */
    private void convertReportActionType(QAdReportBaseInfo aReportInfo) {
        if (qadCoreActionInfo != null
            && qadCoreActionInfo.pbExternalFormAction != null
            && aReportInfo instanceof QAdStandardClickReportInfo) {
            int actionType = qadCoreActionInfo.reportActionType;
            if (actionType != 1021 && actionType != 1023
                    && actionType != 1030 && actionType != 1031 && actionType != 1032) {
                return;
            }

            int clickReportActionType = qadCoreActionInfo.pbExternalFormAction.type;
            switch (clickReportActionType) {
                case EXTERNAL_TYPE_COMMENT:
                    qadCoreActionInfo.reportActionType = 9002;
                    ((QAdStandardClickReportInfo) aReportInfo).setActionType(9002);
                    break;
                case EXTERNAL_TYPE_FORM:
                    qadCoreActionInfo.reportActionType = 9000;
                    ((QAdStandardClickReportInfo) aReportInfo).setActionType(9000);
                    break;
                case EXTERNAL_TYPE_PHONE:
                    qadCoreActionInfo.reportActionType = 9001;
                    ((QAdStandardClickReportInfo) aReportInfo).setActionType(9001);
                    break;

            }
        }
    }

    private void doDial(String response, String tel) {
        // The number parsed from the CGI response takes priority. The passed-in tel is used only
        // when the response has none, and nothing happens if both are empty.
        CGIResponse cgiResponse = parseClickCGIResponse(response);
        String phone = "";
        if (cgiResponse != null) {
            phone = cgiResponse.fmcPhone;
        }
        if (!TextUtils.isEmpty(phone)) {
            tel = phone;
        }
        if (TextUtils.isEmpty(tel)) {
            QAdLog.w(TAG, "doDial, phone number is empty.");
            return;
        }
        QAdLog.i(TAG, "doDial, phone:" + tel);
        try {
            Uri uri = Uri.parse("tel:" + tel);
            // ACTION_DIAL only opens the dialer with the number filled in. NEW_TASK is needed
            // because mContext may not be an Activity, and any failure to start the dialer is
            // caught and logged.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            QAdLog.e(TAG, "doDial fail.");
        }
    }

    private void doJump(PBExternalFormAction action) {
        if (TextUtils.isEmpty(action.h5Url)) {
            QAdLog.w(TAG, "doJump, url is empty, return.");
            return;
        }
        // Returns without opening anything for the phone type or any unknown type, as well as for
        // an empty URL.
        Class<?> cls = getJumpClass(action.type);
        if (cls == null) {
            QAdLog.w(TAG, "not valid type found, return.");
            return;
        }
        QAdLog.i(TAG, "doJump, url=" + action.h5Url);
        try {
            Intent intent = new Intent(mContext, cls);
            // The target activity reads the page address from the AD_LANDING_PAGE_URL extra.
            intent.putExtra("AD_LANDING_PAGE_URL", action.h5Url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            QAdLog.e(TAG, "doJump failed." + e.getMessage());
        }
    }

    private Class<?> getJumpClass(int type) {
        if (type == EXTERNAL_TYPE_COMMENT) {
            return QADLandingPageActivity.class;
        }
        else if (type == EXTERNAL_TYPE_FORM) {
            return QADExternalFormActivity.class;
        }
        return null;
    }

    @Override
    public void doClick(QAdReportBaseInfo aReportInfo, final ReportListener listener) {
        // The funnel step report is sent before validation, so it is recorded even when the click
        // is then dropped for missing data.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(14, aReportInfo);
        if (aReportInfo == null || qadCoreActionInfo == null
                || qadCoreActionInfo.pbExternalFormAction == null) {
            QAdLog.w(TAG, "doClick, data is empty, return.");
            return;
        }

        sendEvent(10001);
        // The action type must be converted before checkSendReport so the outgoing report carries
        // the converted value.
        convertReportActionType(aReportInfo);
        if (aReportInfo instanceof IReturnTypeConverter) {
            ((IReturnTypeConverter) aReportInfo).setReturnType(1);
        }
        final PBExternalFormAction formAction = qadCoreActionInfo.pbExternalFormAction;
        checkSendReport(aReportInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String response, int errCode) {
                if (listener != null) {
                    listener.onReportFinish(reporterType, response, errCode);
                }

                if (QADUtilsConfig.isDebug()) {
                    ToastUtil.showToastShort("errCode=" + errCode);
                }

                // Dialing needs a successful report because doDial looks for a phone number in
                // that response.
                if (reporterType == 0
                        && errCode == 0
                        && formAction.type == EXTERNAL_TYPE_PHONE) {
                    doDial(response, formAction.tel);
                }
            }
        });
        // Runs right after the report is requested, not in the callback, so pages open even if the
        // report fails.
        doJump(formAction);
    }
}
