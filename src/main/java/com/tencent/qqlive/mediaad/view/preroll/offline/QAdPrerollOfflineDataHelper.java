/*
 * Static helpers for the pre-offline preroll flow. They build the offline request from a normal
 * one and turn the response's template items into order wrappers. They read item fields with
 * empty-string fallbacks, send MTA events for load success and failure, and convert integer lists
 * to and from a string separated by # marks. The two string converters are inverses, so a list
 * stored as text can be read back.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.google.gson.Gson;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  QAdPrerollOfflineDataHelper {

    private static final String TAG = "QAdPrerollOfflineDataHelper";

    /**
     * Parses a list separated by # marks, e.g. 3#7# gives [3, 7] because split drops the trailing
     * empty piece. An empty string, or any piece that is not an integer, makes the whole result
     * null.
     */
    public static List<Integer> convertFromString(String viewStr) {
        try {
            List<Integer> result = new ArrayList<>();
            if (TextUtils.isEmpty(viewStr)) {
                return null;
            }
            String[] viewArray = viewStr.split("#");
            for (String viewTmp : viewArray) {
                result.add(Integer.valueOf(viewTmp));
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static ArrayList<AdOfflineVideoItemWrapper> convertResponse(ArrayList<AdTempletItem> rawItemArray) {
        QAdLog.d(TAG, "[PreOffline] convertResponse");
        // Null input gives null, while input with no usable items gives an empty list.
        if (rawItemArray == null) {
            return null;
        }

        ArrayList<AdOfflineVideoItemWrapper> AdOfflineVideoItemWrappers = new ArrayList<>();
        for (int i = 0; i < rawItemArray.size(); i++) {
            final AdTempletItem templetItem = rawItemArray.get(i);
            // Only template items of view type 4 are kept. Their data bytes are decoded into an
            // order item, and items that fail to decode or lack an orderItem are skipped.
            if (templetItem == null || (templetItem.viewType != 4)) {
                continue;
            }

            AdInsideVideoItem adItem = QADInsideDataHelper.bytesToJce(templetItem.data, new AdInsideVideoItem());
            if (adItem == null || adItem.orderItem == null) {
                continue;
            }

            AdOfflineVideoItemWrappers.add(new AdOfflineVideoItemWrapper(adItem.orderItem.orderId, templetItem.viewType,
                    adItem, templetItem));
        }
        QAdLog.d(TAG, "[PreOffline] rawItemArray size = " + rawItemArray.size() + " ,AdOfflineVideoItemWrapper size = " + AdOfflineVideoItemWrappers.size());
        return AdOfflineVideoItemWrappers;
    }

    /**
     * Writes each value followed by #, e.g. [3, 7] gives 3#7#, which convertFromString reads back;
     * a null or empty list gives null.
     */
    public static String convertToString(List<Integer> viewList) {
        if (!Utils.isEmpty(viewList)) {
            StringBuilder viewStr = new StringBuilder();
            for (int errCode : viewList) {
                viewStr.append(errCode).append("#");
            }
            return viewStr.toString();
        }
        return null;
    }

    private static AdOfflineInfo createOfflineInfo() {
        AdOfflineInfo offlineInfo = new AdOfflineInfo();
        // Marks the request as offline video type 4.
        offlineInfo.offlineVideoType = 4;
        return offlineInfo;
    }

    /**
     * Builds a new request of ad type 1 with its own offline info and SDK info for the given
     * session. Every other field is assigned the same object that request holds, so the two
     * requests share those objects.
     */
    public static AdInsideVideoRequest createPreRequestInfo(String sessionId, @NonNull AdInsideVideoRequest request) {
        AdInsideVideoRequest newRequest = new AdInsideVideoRequest();
        newRequest.requestAdType = 1;
        newRequest.adVideoInfo = request.adVideoInfo;
        newRequest.adOfflineInfo = createOfflineInfo();
        newRequest.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(sessionId);
        newRequest.adVideoPlatformInfo = request.adVideoPlatformInfo;
        newRequest.adCreativeProfileInfo = request.adCreativeProfileInfo;
        newRequest.adPageInfo = request.adPageInfo;
        newRequest.adVipState = request.adVipState;
        newRequest.extraInfo = request.extraInfo;
        newRequest.filterMap = request.filterMap;
        newRequest.freeFlowItem = request.freeFlowItem;
        newRequest.screenMode = request.screenMode;
        newRequest.isFirstOrderShowDay = request.isFirstOrderShowDay;
        newRequest.watchedVidList = request.watchedVidList;
        return newRequest;
    }

    /**
     * Sends the load-failure event with the error code and ad type 1.
     */
    public static void doPreOfflineLoadFailMTAReport(int errCode) {
        HashMap<String, String> reportInfo = new HashMap<>();
        reportInfo.put("error", String.valueOf(errCode));
        reportInfo.put("adType", String.valueOf(1));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", reportInfo);
    }

    /**
     * Synchronized on the class. A null or empty list sends no event, and wrappers without an
     * order item are skipped.
     */
    public synchronized static void doPreOfflineLoadSuccessMTAReport(ArrayList<AdOfflineVideoItemWrapper> AdOfflineVideoItemWrappers) {
        if (Utils.isEmpty(AdOfflineVideoItemWrappers)) {
            return;
        }
        final List<Map<String, Object>> reportList = new ArrayList<>();
        for (final AdOfflineVideoItemWrapper tmpItem : AdOfflineVideoItemWrappers) {
            if (tmpItem == null || tmpItem.adItem == null || tmpItem.adItem.orderItem == null) {
                continue;
            }
            final Map<String, Object> map = new HashMap<>(4);
            AdOrderItem adOrderItem = tmpItem.adItem.orderItem;
            // A missing exposure or position item, or a null order id, becomes an empty string.
            String adReportParams = adOrderItem.exposureItem != null ? adOrderItem.exposureItem.adReportParams : "";
            String adReportKey = adOrderItem.exposureItem != null ? adOrderItem.exposureItem.adReportKey : "";
            String adPos = adOrderItem.positionItem != null ? adOrderItem.positionItem.adSpace : "";
            String adId = adOrderItem.orderId != null ? adOrderItem.orderId : "";
            map.put("adReportParams", adReportParams);
            map.put("adReportKey", adReportKey);
            map.put("adPos", adPos);
            map.put("adId", adId);
            reportList.add(map);
        }
        final HashMap<String, String> reportInfo = new HashMap<>();
        // All per-order maps go out as one JSON array under a single key.
        reportInfo.put("adItemReportList", new Gson().toJson(reportList));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListSuccessReport", reportInfo);
    }

    /**
     * These readers return an empty string when the item, or the sub-item they read from, is null.
     */
    public static String getMd5FromVideoItem(AdInsideVideoItem item) {
        return item == null || item.videoItem == null ? "" : item.videoItem.md5;
    }

    /**
     * Returns null when the response, its extraInfo or the index list is absent.
     */
    public static ArrayList<AdInsideOfflineIndexItem> getOfflineIndexItems(AdInsideVideoResponse response) {
        if (response != null && response.extraInfo != null && response.extraInfo.offlineIndexItemList != null) {
            return response.extraInfo.offlineIndexItemList;
        }
        return null;
    }

    public static String getOrderAdType(AdInsideVideoItem item) {
        return item == null || item.orderItem == null ? "" : String.valueOf(item.orderItem.adType);
    }

    public static String getVidFromVideoItem(AdInsideVideoItem item) {
        return item == null || item.videoItem == null ? "" : item.videoItem.vid;
    }

    /**
     * An item is valid only when its video item has a non-empty vid.
     */
    public static boolean isOrderValid(AdInsideVideoItem item) {
        return !(item == null || item.videoItem == null || item.videoItem.vid == null || TextUtils.isEmpty(item.videoItem.vid));

    }
}
