/*
 * Sends one privacy-access record as a user event, with the record's flattened map as parameters.
 * A null record is dropped without a report.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield.report;

import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

/**
 * 把隐私信息获取记录作为用户事件上报。
 */
public class QAdUserPrivacyReporter {
    /**
     * The event name that every record is sent under.
     */
    public static final String EVENT_USER_PRIVACY = "ad_user_privacy_info";

    public static void report(QAdUserPrivacyReportInfo info) {
        if (info == null) {
            return;
        }
        QAdMTAReportUtils.reportUserEvent(EVENT_USER_PRIVACY, info.toReportParams());
    }
}
