/*
 * Forwards a user event to VideoReportUtils, silently dropping it when the page id is null or
 * empty.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import android.text.TextUtils;

import com.tencent.submarine.business.report.VideoReportUtils;

public class LoginReport {

    public static void reportUserEvent(String pgid, String... paramArr) {
        if (TextUtils.isEmpty(pgid)) {
            return;
        }
        VideoReportUtils.reportUserEvent(pgid, paramArr);
    }
}
