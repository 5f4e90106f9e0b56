/*
 * Provides null-tolerant accessors that read report fields out of an AnchorAdReportInfo or an
 * AdExposureInfo, falling back to a fixed default whenever an object in the chain is missing. It
 * also supplies the device id from IdentityHolder.
 */
package com.tencent.qqlive.report.anchor_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.qadcommon.config.IdentityHolder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorAdReportUtils {

    /**
     * Falls back to "0" when there is no info or no order item.
     */
    public static String getAdTypeString(AnchorAdReportInfo reportInfo) {
        String emptyType = String.valueOf(0);
        if (reportInfo != null && reportInfo.orderItem != null) {
            return String.valueOf(reportInfo.orderItem.adType);
        }

        return emptyType;
    }

    public static String getOrderId(AnchorAdReportInfo reportInfo) {
        if (reportInfo != null && reportInfo.orderItem != null)
            return reportInfo.orderItem.orderId;

        return null;
    }


    /**
     * Maps the order's ad type to a display id: 6 and 13 give 1, 7 gives 0, and 11, 14 and 16 give
     * 2. Any other type, or a missing order item, gives -1.
     */
    public static int getDisplayType(AnchorAdReportInfo reportInfo) {
        if (reportInfo != null && reportInfo.orderItem != null) {
            switch (reportInfo.orderItem.adType) {
                case 6:
                case 13:
                    return 1;
                case 7:
                    return 0;
                case 14:
                case 16:
                case 11:
                    return 2;

            }
        }
        return -1;
    }


    /**
     * Also requires an order item, so an info built without one yields null even when its extra
     * report item carries a map.
     */
    public static Map<String, String> getOperationReportMap(AnchorAdReportInfo reportInfo) {
        if (reportInfo != null && reportInfo.orderItem != null && reportInfo.extraReportItem != null)
            return reportInfo.extraReportItem.operationReportMap;
        return null;
    }

    public static boolean needOperationReport(AnchorAdReportInfo reportInfo) {
        return reportInfo != null && reportInfo.orderItem != null && reportInfo.extraReportItem != null
                && reportInfo.extraReportItem.needOperationReport;
    }

    public static AdExposureInfo getRequestInfo(AnchorAdReportInfo reportInfo) {
        if (reportInfo != null)
            return reportInfo.requestInfo;

        return null;
    }

    /**
     * Parses the live event message as a JSON object and reads its adspot key. An empty message,
     * or text that is not valid JSON, gives "", and optString also gives "" when the key is
     * absent.
     */
    public static String getEventSpot(AdExposureInfo adExposureInfo) {
         if (adExposureInfo == null || adExposureInfo.liveEventMsg == null || TextUtils.isEmpty(adExposureInfo.liveEventMsg.eventMsg)) {
            return "";
         }

         try {
             JSONObject jo = new JSONObject(adExposureInfo.liveEventMsg.eventMsg);
             return jo.optString("adspot");
         } catch (JSONException e) {

         }

         return "";
    }

    public static String getLivePid(AdExposureInfo adExposureInfo) {
        if (adExposureInfo == null || adExposureInfo.videoInfo == null || TextUtils.isEmpty(adExposureInfo.videoInfo.livepId)) {
            return "";
        }

        return adExposureInfo.videoInfo.livepId;
    }

    public static String getGuid() {
        return IdentityHolder.getInstance().getDeviceId();
    }
}
