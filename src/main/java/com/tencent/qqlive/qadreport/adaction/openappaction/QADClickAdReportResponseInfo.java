package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

/**
 * The reply of the click CGI report: its return code, the click id it assigned and the real
 * destination link, plus the local click id of the click that sent it.
 * The reply is JSON such as {"ret":0,"data":{"clickid":"...","dstlink":"..."}}.
 */
public class QADClickAdReportResponseInfo {

    private static final String TAG = "QADClickAdReportResponseInfo";

    /** Return code of a reply that is missing or cannot be read. */
    public static final int RET_INVALID = -1;

    public int ret = RET_INVALID;
    public String clickId;
    public String desLinkUrl;
    /** -1: the click has no local click id. */
    public int localClickId = -1;

    /**
     * Never null: an empty or unreadable reply gives {@link #RET_INVALID}.
     */
    public static QADClickAdReportResponseInfo parseResult(String result) {
        return updateResponseInfo(result, new QADClickAdReportResponseInfo());
    }

    /**
     * Writes the reply into info (a new one when null) and returns it; the local click id is kept.
     */
    public static QADClickAdReportResponseInfo updateResponseInfo(String result, QADClickAdReportResponseInfo info) {
        if (info == null) {
            info = new QADClickAdReportResponseInfo();
        }
        if (TextUtils.isEmpty(result)) {
            info.ret = RET_INVALID;
            return info;
        }
        try {
            JSONObject json = new JSONObject(result);
            info.ret = json.optInt("ret", RET_INVALID);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                info.clickId = data.optString("clickid");
                info.desLinkUrl = data.optString("dstlink");
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "updateResponseInfo, json error: " + result);
            info.ret = RET_INVALID;
        }
        return info;
    }

    @Override
    public String toString() {
        return "ret=" + ret + " clickId=" + clickId + " desLinkUrl=" + desLinkUrl + " localClickId=" + localClickId;
    }
}
