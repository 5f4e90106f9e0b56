package com.tencent.qqlive.report.anchorad;

import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.qadcommon.config.IdentityHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live-stream fields of the anchor ads' requests and reports; "" where the request lacks them.
 */
public class QAdAnchorReportDataHelper {

    /**
     * The "adspot" field of the live event message (JSON); "" when it is missing or malformed.
     */
    public static String getLiveSpot(QAdRequestInfo requestInfo) {
        if (requestInfo == null || requestInfo.liveEventMsgInfo == null
                || TextUtils.isEmpty(requestInfo.liveEventMsgInfo.eventMsg)) {
            return "";
        }
        try {
            return new JSONObject(requestInfo.liveEventMsgInfo.eventMsg).optString("adspot");
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getLivePid(QAdRequestInfo requestInfo) {
        if (requestInfo == null || requestInfo.adVideoInfo == null || TextUtils.isEmpty(requestInfo.adVideoInfo.livepId)) {
            return "";
        }
        return requestInfo.adVideoInfo.livepId;
    }

    public static String getGuid() {
        return IdentityHolder.getInstance().getDeviceId();
    }
}
