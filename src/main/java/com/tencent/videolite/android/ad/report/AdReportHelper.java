/*
 * Sends exposure and third-party reports for the order item inside a detail ad response, and uses
 * a process-wide static record so each exposure type is sent at most once per item. Each public
 * exposure method follows the same path: hasAdData checks the nested response, then the order item
 * is pulled out and, for the deduplicated types, checked with hasReported and recorded with
 * markReported before ExposureDataBuilder sends it. The channel id and seq used for deduplication
 * are both read from the item's exposure report dictionary through getReportValue.
 */
package com.tencent.videolite.android.ad.report;

import android.util.SparseArray;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.videolite.android.ad.report.datamodel.ExposureDataBuilder;
import com.tencent.videolite.android.ad.report.datamodel.FeedbackReportInfo;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.util.AdCoreUtils2;
import com.tencent.videolite.android.ad.util.AdDebugHelper;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import trpc.video_app_lite.video_ad_detail.DetailADResponse;

public class AdReportHelper {
    private static final String TAG = "NEW_" + AdReportHelper.class.getSimpleName();

    /**
     * Maps a channel id (-1 when absent or non-numeric) to the report keys already sent. It is
     * static, so entries last for the process lifetime, and every access synchronizes on this
     * object.
     */
    private static SparseArray<HashSet<String>> reportedExposures = new SparseArray<>();

    private static String buildReportKey(AdOrderItem adOrderItem, int reportType) {
        // For order "A", type 1000, seq "5" and hashCode 123 this yields
        // "A&type=1000&seq=5&hashcode+123". A null order id or seq is concatenated as the text
        // "null".
        return getOrderId(adOrderItem) + "&type=" + reportType + "&seq=" + getSeq(adOrderItem) +
                "&hashcode+" + adOrderItem.hashCode();
    }

    private static boolean hasReported(AdOrderItem adOrderItem, int reportType) {
        synchronized (reportedExposures) {
            // A missing channel bucket means nothing in that channel has been reported yet.
            HashSet<String> reportedOrders = reportedExposures.get(getChannelId(adOrderItem));
            return reportedOrders != null && reportedOrders.contains(buildReportKey(adOrderItem, reportType));
        }
    }

    private static void markReported(AdOrderItem adOrderItem, int reportType) {
        synchronized (reportedExposures) {
            // The channel's set is created lazily on the first report for that channel.
            HashSet<String> reportedOrders = reportedExposures.get(getChannelId(adOrderItem));
            if (reportedOrders != null) {
                reportedOrders.add(buildReportKey(adOrderItem, reportType));
            } else {
                reportedOrders = new HashSet<>();
                reportedOrders.add(buildReportKey(adOrderItem, reportType));
                reportedExposures.put(getChannelId(adOrderItem), reportedOrders);
            }
        }
    }

    private static String getOrderId(AdOrderItem adOrderItem) {
        return adOrderItem.order_id;
    }

    private static int getChannelId(AdOrderItem adOrderItem) {
        String channelId = getReportValue(adOrderItem, "__CHANNEL_ID__");
        // Any item without a numeric __CHANNEL_ID__ falls into the shared -1 bucket.
        if (AdCoreUtils2.isNumeric(channelId)) {
            return Integer.parseInt(channelId);
        }
        return -1;
    }

    public static Map<String, String> getReportDict(AdOrderItem adOrderItem, AdReportType type) {
        // Returns null for a null item, an empty report_dict or no entry for the type; report_dict
        // is keyed by the enum's integer value.
        if (adOrderItem == null || AdDebugHelper.isMapEmpty(adOrderItem.report_dict)) {
            return null;
        }

        AdReportList reportList = adOrderItem.report_dict.get(type.getValue());
        if (reportList != null) {
            return reportList.reporter_dict;
        }

        return null;
    }

    public static String getSeq(AdOrderItem adOrderItem) {
        return getReportValue(adOrderItem, "__SEQ__");
    }

    private static String getReportValue(AdOrderItem adOrderItem, String key) {
        Map<String, String> exposureDict = getReportDict(adOrderItem, AdReportType.AD_REPORT_TYPE_EXPOSURE);

        // With no exposure dictionary this returns "", but with a dictionary lacking the key it
        // returns null.
        if (exposureDict != null) {
            return exposureDict.get(key);
        }

        return "";
    }

    public static void reportOriginalExposure(DetailADResponse adData) {
        if (!hasAdData(adData)) {
            LogUtil.warn(TAG, "reportOriginalExposure -> data is null");
            return;
        }
        AdOrderItem adOrderItem = adData.ad_feed_detail_info.ad_feed_info.order_item;

        if (hasReported(adOrderItem, 1000)) {
            LogUtil.warn(TAG, "has report original exposure!!!");
            return;
        }

        // The item is marked before the report is sent, so a failed send is not retried by a later
        // call.
        markReported(adOrderItem, 1000);
        // Passing a null listener means the outcome of the report is ignored.
        ExposureDataBuilder.create(adOrderItem, 1000,
                3).report((ResultListener) null);
    }

    public static void reportValidExposure(DetailADResponse adData) {
        if (!hasAdData(adData)) {
            LogUtil.warn(TAG, "reportValidExposure -> data is null");
            return;
        }
        AdOrderItem adOrderItem = adData.ad_feed_detail_info.ad_feed_info.order_item;

        // Type 1001 uses its own key, so it is deduplicated independently of type 1000 for the
        // same item.
        if (hasReported(adOrderItem, 1001)) {
            LogUtil.warn(TAG, "has report valid exposure!!!");
            return;
        }

        markReported(adOrderItem, 1001);

        ExposureDataBuilder.create(adOrderItem, 1001,
                3).report((ResultListener) null);
    }


    private static boolean hasAdData(DetailADResponse adData) {
        // Each nested field is checked in order, so callers can safely dereference the full chain
        // to order_item.
        return adData != null &&
                adData.ad_feed_detail_info != null &&
                adData.ad_feed_detail_info.ad_feed_info != null &&
                adData.ad_feed_detail_info.ad_feed_info.order_item != null;
    }

    public static void reportC2S(AdReport adReports, String reportKey, String parsedReportParams) {
        // It bails out only when both URL lists are null; a report with just one of them still
        // goes through.
        if (adReports == null ||
                (adReports.sdk_urls == null && adReports.api_urls == null)) {
            LogUtil.warn(TAG, "reportC2S -> third party ReportUrls null");
            return;
        }

        HashMap<String, String> otherParams = new HashMap<>();
        // Extra parameters are added only when non-null, so the map may be empty.
        if (reportKey != null) {
            otherParams.put("adReportKey", reportKey);
        }
        if (parsedReportParams != null) {
            otherParams.put("adReportParams", parsedReportParams);
        }

        AdEventReporter.reportThirdParty(adReports, otherParams, null);
    }

    public static void reportExposureOnly(DetailADResponse adData) {
        if (!hasAdData(adData)) {
            LogUtil.warn(TAG, "reportOriginalExposure -> data is null");
            return;
        }

        AdOrderItem adOrderItem = adData.ad_feed_detail_info.ad_feed_info.order_item;
        // Unlike the two exposure methods, this path records nothing and sends on every call.
        FeedbackReportInfo.fromOrderItem(adOrderItem).report((ResultListener) null);
    }
}
