/*
 * Stateless helpers for offline preroll ad data. They turn template items into wrapped video ads,
 * read ad fields safely when parts are null, check an ad's time windows, pack int lists into
 * strings, and send user events for list loads and preload requests. Every method is static and
 * depends only on its arguments, the clock and the reporters it calls. The encode and decode
 * methods are inverses, so a list written by encodeIntList reads back through decodeIntList. The
 * report methods build string maps, and the preload ones add the parameters that VideoAdReporter
 * builds from an AdExposureInfo.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.text.TextUtils;

import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.VideoAdReporter;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineDataHelper {


    public static ArrayList<OfflineVideoItemWrapper> convertTempletItems(ArrayList<AdTempletItem> rawItemArray) {
        QAdLog.debug("QAdPrerollOfflineDataHelper", "[PreOffline] convertResponse");
        // A null input yields null, while an input with no usable entries yields an empty list, so
        // callers must tell the two apart.
        if (rawItemArray == null) {
            return null;
        }

        ArrayList<OfflineVideoItemWrapper> offlineItems = new ArrayList<>();
        for (int i = 0; i < rawItemArray.size(); ++i) {
            AdTempletItem tempItem = rawItemArray.get(i);
            if (tempItem == null) {
                continue;
            }
            // viewType 4: video item
            if (tempItem.viewType == 4) {
                // The template's data is parsed into a fresh AdInsideVideoItem; a null result or a
                // missing order item drops the entry, so the output can be shorter than the input.
                AdInsideVideoItem videoItem = AdReportParams.parseJceStruct(tempItem.data, new AdInsideVideoItem());
                if (videoItem != null && videoItem.orderItem != null) {
                    // The wrapper is keyed by the order id and keeps both the parsed item and the
                    // template it came from.
                    OfflineVideoItemWrapper videoItemWrapper = new OfflineVideoItemWrapper(videoItem.orderItem.orderId, tempItem.viewType, videoItem, tempItem);
                    offlineItems.add(videoItemWrapper);
                }
            }
        }
        QAdLog.debug("QAdPrerollOfflineDataHelper", "[PreOffline] rawItemArray size = " + rawItemArray.size() + " ,AdOfflineVideoItemWrapper size = " + offlineItems.size());

        return offlineItems;
    }

    public static String getVid(AdInsideVideoItem adItem) {
        // Gives an empty string when the ad or its video item is missing, but passes a null vid
        // through as null.
        return adItem != null && adItem.videoItem != null
                ? adItem.videoItem.vid : "";
    }

    public static boolean hasVid(AdInsideVideoItem adItem) {
        // True only when a non-empty vid is present.
        return adItem != null && adItem.videoItem != null
                && adItem.videoItem.vid != null
                && !TextUtils.isEmpty(adItem.videoItem.vid);
    }

    public static boolean isInTimeRange(AdInsideVideoItem adItem) {
        if (adItem == null) {
            return false;
        }
        // A missing range list means no time restriction, while an empty list matches nothing and
        // returns false.
        if (adItem.timeRange == null) {
            return true;
        }

        // The time is compared in seconds. Each window is half-open, so with timeBegin 100 and
        // timeEnd 200 the time 199 matches and 200 does not; the first matching window returns
        // true.
        long currentTime = System.currentTimeMillis() / 1000;
        for (AdTimeRange timeRange : adItem.timeRange) {
            if (currentTime >= timeRange.timeBegin && currentTime < timeRange.timeEnd) {
                QAdLog.debug("[PreOffline] QAdPrerollOfflineManager", "time is inRange");
                return true;
            }
            QAdLog.debug("[PreOffline] QAdPrerollOfflineManager", "time is not inRange");
        }
        return false;
    }

    public static ArrayList<AdInsideOfflineIndexItem> getOfflineIndexItems(AdInsideVideoResponse response) {
        // Null when the response, its extra info or the list is missing.
        return response != null
                && response.extraInfo != null
                && response.extraInfo.offlineIndexItemList != null
                ? response.extraInfo.offlineIndexItemList : null;
    }

    public static String getAdTypeString(AdInsideVideoItem item) {
        // An empty string when the ad or its order item is missing.
        return item != null && item.orderItem != null
                ? String.valueOf(item.orderItem.adType) : "";
    }

    public static String encodeIntList (List<Integer> list) {
        // An empty input yields null rather than an empty string.
        if (AndroidUtils.isEmpty(list)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (Integer i : list) {
            // Each value is followed by '#', so [3, 7] becomes "3#7#" with a trailing separator.
            sb.append(i.intValue()).append("#");
        }

        return sb.toString();

    }

    public static List<Integer> decodeIntList (String string) {
        try {
            List<Integer> list = new ArrayList<>();
            // A null or empty string yields null, matching what encodeIntList returns for an empty
            // list.
            if (TextUtils.isEmpty(string)) {
                return null;
            }

            // split drops trailing empty strings, so "3#7#" gives ["3", "7"]; an empty token in
            // the middle, as in "3##7", fails to parse.
            String[] array = string.split("#");
            for (String s : array) {
                list.add(Integer.valueOf(s));
            }

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }


    //.**VVV***************************  load report ********************************VVV**/
    public static void reportLoadSuccess(ArrayList<OfflineVideoItemWrapper> allItems) {

        // The report is built and sent under the class lock, so concurrent calls run one at a
        // time.
        synchronized (OfflineDataHelper.class) {
            // An empty list sends no event; a non-empty list whose wrappers are all skipped still
            // sends an event with an empty report list.
            if (!AndroidUtils.isEmpty(allItems)) {
                {
                    List<Map<String, String>> adItemReportList = new ArrayList<>();
                    for (OfflineVideoItemWrapper wrapper : allItems) {
                        // Wrappers without an order item cannot supply report fields and are left
                        // out.
                        if (wrapper == null || wrapper.insideVideoItem == null || wrapper.insideVideoItem.orderItem == null) {
                            continue;
                        }
                        AdOrderItem itemslotItem = wrapper.insideVideoItem.orderItem;
                        HashMap<String, String> adItemMap = new HashMap<>(4);
                        // A missing exposure or position item, or a null order id, becomes an
                        // empty string, so each map carries all four keys.
                        String reportParamsItemSlotItem = itemslotItem.exposureItem != null ? itemslotItem.exposureItem.adReportParams : "";
                        String reportKeyItemSlotItem = itemslotItem.exposureItem != null ? itemslotItem.exposureItem.adReportKey : "";
                        String adPosItemSlotItem = itemslotItem.positionItem != null ? itemslotItem.positionItem.adSpace : "";
                        String adIDItemSlotItem = itemslotItem.orderId != null ? itemslotItem.orderId: "";
                        adItemMap.put("adReportParams", reportParamsItemSlotItem);
                        adItemMap.put("adReportKey", reportKeyItemSlotItem);
                        adItemMap.put("adPos", adPosItemSlotItem);
                        adItemMap.put("adId", adIDItemSlotItem);
                        adItemReportList.add(adItemMap);
                    }
                    HashMap<String, Object> reportData = new HashMap<>();
                    reportData.put("adItemReportList", adItemReportList);
                    UserEventReporter.reportUserEvent("ADInsideAdLoadAdListSuccessReport", reportData);
                }
            }
        }

    }

    public static void reportLoadFailed(int errorCode) {
        {
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("error", String.valueOf(errorCode));
            // The adType field is always sent as 1.
            reportData.put("adType", String.valueOf(1));
            UserEventReporter.reportUserEvent("ADInsideAdLoadAdListFailReportError", reportData);
        }

    }


    //.**VVV*************************** preload report ********************************VVV**/

    public static void reportPreloadRequestStart(AdExposureInfo exposureInfo) {
        // Sends the exposure-derived parameters unchanged, with no fields of its own.
        UserEventReporter.reportUserEvent("QAdVideoAdStartPreloadRequest", VideoAdReporter.buildReportParams(exposureInfo, true));
        QAdLog.info("QAdPrerollOfflineDataHelper", "doOfflineRequestStartReport, reportKey:QAdVideoAdStartPreloadRequest");
    }


    public static void reportPreloadSuccess(AdExposureInfo exposureInfo, List<Map<String, String>> adItemReportList, int emptyAdReason) {
        QAdLog.info("QAdPrerollOfflineDataHelper", "doOfflineRequestSuceessReport");
        HashMap<String, String> reportMap = new HashMap<>();
        // Flattened with List.toString, so the list must not be null.
        reportMap.put("adItemReportList", adItemReportList.toString());
        reportMap.put("emptyAdReason", String.valueOf(emptyAdReason));
        // Added last, so any key these parameters share with the ones above replaces them.
        reportMap.putAll(VideoAdReporter.buildReportParams(exposureInfo, true));

        UserEventReporter.reportUserEvent("QAdVideoAdRequestPreloadSuccess", reportMap);
        QAdLog.info("QAdPrerollOfflineDataHelper", "doOfflineRequestSuceessReport, reportKey:QAdVideoAdRequestPreloadSuccess reportMap:" + reportMap);
    }

    public static void reportPreloadFailed(AdExposureInfo exposureInfo, int errorType, int errorCode) {
        QAdLog.info("QAdPrerollOfflineDataHelper", "doOfflineRequestFailedReport type:" + errorType + ", code:" + errorCode);

        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("errorType", String.valueOf(errorType));
        reportMap.put("errorCode", String.valueOf(errorCode));
        // Same order as the success report: the exposure parameters overwrite errorType or
        // errorCode if they carry those keys.
        reportMap.putAll(VideoAdReporter.buildReportParams(exposureInfo, true));

        UserEventReporter.reportUserEvent("QAdVideoAdRequestPreloadFailed", reportMap);
        QAdLog.info("QAdPrerollOfflineDataHelper", "doOfflineRequestFailedReport, reportKey:QAdVideoAdRequestPreloadFailed reportMap:" + reportMap);
    }


}
