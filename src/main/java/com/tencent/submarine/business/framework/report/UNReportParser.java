/*
 * Builds an Action from a url and an Operation by copying three report values out of the
 * operation's report_dict under fixed keys. It returns null when the url is empty or the operation
 * is null, and an empty dict yields an Action holding only the url.
 */
package com.tencent.submarine.business.framework.report;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;

import java.util.Map;

public class UNReportParser {

    public static final String KEY_REPORT_KEY = "reportKey";
    public static final String KEY_REPORT_PARAMS = "reportParams";
    public static final String KEY_REPORT_EVENT_ID = "reportEventId";

    public static Action parse(String url, Operation operation) {
        if (TextUtils.isEmpty(url) || operation == null) {
            return null;
        }
        Action action = new Action();
        action.url = url;
        Map<String, String> dict = operation.report_dict;
        if (CollectionHelper.isEmpty(dict)) {
            return action;
        }
        // Keys missing from the dict leave the matching Action field null.
        action.reportKey = dict.get(KEY_REPORT_KEY);
        action.reportParams = dict.get(KEY_REPORT_PARAMS);
        action.reportEventId = dict.get(KEY_REPORT_EVENT_ID);
        return action;
    }

}
