package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

/**
 * Report urls before their macros are filled in.
 */
public class ReportUrlHelper {

    /**
     * The url without surrounding blanks; null for a missing or blank url, which is not reported.
     */
    public static String prepareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.length() == 0 ? null : trimmed;
    }
}
