package com.tencent.videolite.android.ad.report.datamodel;

import android.text.TextUtils;

import com.tencent.videolite.android.component.log.LogUtil;

import org.json.JSONObject;

/**
 * The reply of a click report: {"ret":0,"data":{"clickid":"...","dstlink":"..."}}. The click id is
 * the report key; the destination link is the landing page or, for a download, the package's URL.
 */
public class AdReportResult {

    public int resultCode = -1;
    public String reportKey;
    public String destLink;
    public String downloadUrl;
    public int localClickId = -1;

    /**
     * Never null: an empty or unreadable reply gives resultCode -1.
     */
    public static AdReportResult parse(String result) {
        return parse(result, new AdReportResult());
    }

    /**
     * Writes the reply into result (a new one when null) and returns it; localClickId is kept.
     */
    public static AdReportResult parse(String reply, AdReportResult result) {
        if (result == null) {
            result = new AdReportResult();
        }
        result.resultCode = -1;
        if (TextUtils.isEmpty(reply)) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(reply);
            result.resultCode = json.optInt("ret", -1);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                result.reportKey = data.optString("clickid");
                result.destLink = data.optString("dstlink");
                result.downloadUrl = result.destLink;
            }
        } catch (Exception e) {
            LogUtil.info("AdReportResult", "parse, json error: " + reply);
            result.resultCode = -1;
        }
        return result;
    }
}
