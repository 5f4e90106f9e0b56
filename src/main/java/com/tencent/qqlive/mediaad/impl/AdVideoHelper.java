/*
 * Static helpers for in-video ads that build the exposure record for a request, let a load policy
 * veto the request, decide whether the offline path applies, and flatten ad holders into string
 * maps for reporting. A caller typically builds an AdExposureInfo with buildAdRequest, passes it
 * to loadAd, and later turns the parsed response holders into report rows with toReportParams or
 * toExposureParams. No state is kept between calls.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;

import com.tencent.qqlive.ad.AdConfig;
import com.tencent.qqlive.ad.policy.PolicyFactory;
import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdEmptyItemHolder;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemHolder;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.VideoAdReporter;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdVideoHelper {

    /**
     * Copies the request's info blocks into a new AdExposureInfo tagged with the caller's request
     * id, ad type and timestamp, so later reporting calls can refer to this request by one object;
     * note that pageIndex takes the request's adVipState value.
     */
    public static AdExposureInfo buildAdRequest(AdInsideVideoRequest request, String requestId,
                                                long requestTimeStamp, int adType) {
        AdExposureInfo exposureInfo = new AdExposureInfo();
        exposureInfo.requestId = requestId;
        exposureInfo.adType = adType;
        exposureInfo.pageIndex = request.adVipState;
        exposureInfo.videoInfo = request.adVideoInfo;
        exposureInfo.pageInfo = request.adPageInfo;
        exposureInfo.offlineInfo = request.adOfflineInfo;
        exposureInfo.requestInfo = request.adSdkRequestInfo;
        exposureInfo.platformInfo = request.adVideoPlatformInfo;
        exposureInfo.timestamp = requestTimeStamp;
        return exposureInfo;
    }

    /**
     * Asks the policy built by PolicyFactory.createPolicy(1) whether to load; a non-null result is
     * the reason not to request, which is logged, reported through reportBeforeRequest and
     * returned so the caller can stop, while null means go ahead.
     */
    public static AdErrorInfo loadAd(Context context, AdExposureInfo exposureInfo) {
        AdErrorInfo errorInfo = PolicyFactory.createPolicy(1).loadAd(context, exposureInfo);
        if (errorInfo != null) {
            QAdLog.debug("QAdVideoHelper", "[CHECK][LOADAD] 不请求广告错误码：" + errorInfo.getErrorCode()
                    + "MSG;" + errorInfo.getErrorMessage());
            VideoAdReporter.reportBeforeRequest(exposureInfo, errorInfo);
        }
        return errorInfo;
    }

    /**
     * Inclusive bound: a duration exactly equal to AdConfig.getMinDuration() counts as valid.
     */
    private static boolean isDurationValid(long duration) {
        return duration >= AdConfig.getMinDuration();
    }

    /**
     * Returns true only when the request is non-null, the duration passes the minimum check, the
     * gray config enables the new SDK flag 2, and the request's offline info has offlineVideoType
     * 3; the two cheap checks run first and log nothing for a null request.
     */
    public static boolean shouldUseOffline(AdInsideVideoRequest request, long videoDuration) {
        if (request == null) {
            return false;
        }
        if (!isDurationValid(videoDuration)) {
            QAdLog.debug("QAdVideoHelper", "duration is invaild, videoDuration = " + videoDuration);
            return false;
        }

        boolean needOffline = false;
        if (AdGrayConfigManager.getInstance().isNewSdkEnabled(2)
                && request.adOfflineInfo != null
                && request.adOfflineInfo.offlineVideoType == 3) {
            needOffline = true;
        }
        return needOffline;
    }

    /**
     * Builds one map per holder that has a non-null holder, videoItem and orderItem; others are
     * skipped, so the result can be shorter than the input and its positions need not match input
     * positions, and an empty or null input gives an empty list.
     */
    public static List<Map<String, String>> toReportParams(ArrayList<AdVideoItemHolder> videoItems) {
        List<Map<String, String>> data = new ArrayList<>();
        if (AndroidUtils.isEmpty(videoItems)) {
            return data;
        }
        for (AdVideoItemHolder holder : videoItems) {
            if (holder == null || holder.videoItem == null || holder.videoItem.orderItem == null) {
                continue;
            }
            AdOrderItem orderItem = holder.videoItem.orderItem;
            Map<String, String> params = new HashMap<>(4);
            // A missing exposureItem, positionItem or orderId yields an empty string here, though
            // a present block can still carry a null field into the map.
            String adReportParams = orderItem.exposureItem != null ? orderItem.exposureItem.adReportParams : "";
            String adReportKey = orderItem.exposureItem != null ? orderItem.exposureItem.adReportKey : "";
            String adPos = orderItem.positionItem != null ? orderItem.positionItem.adSpace : "";
            String adId = orderItem.orderId != null ? orderItem.orderId : "";
            // For example a holder with loaded true and state 2 gives isDownloaded "1" and index
            // "2"; clipDuration stays empty when the inner video item is missing.
            String isDownloaded = holder.loaded ? "1" : "0";
            String index = String.valueOf(holder.state);
            String clipDuration = holder.videoItem.videoItem != null ? String.valueOf(holder.videoItem.videoItem.duration) : "";
            params.put("adReportParams", adReportParams);
            params.put("adReportKey", adReportKey);
            params.put("adPos", adPos);
            params.put("adId", adId);
            params.put("isDownloaded", isDownloaded);
            params.put("index", index);
            params.put("clipDuration", clipDuration);
            data.add(params);
        }
        return data;
    }

    /**
     * Same filtering as toReportParams but only three keys per map, with index taken from the
     * holder's count instead of its state.
     */
    public static  List<Map<String, String>> toExposureParams(List<AdEmptyItemHolder> emptyItems) {
        List<Map<String, String>> data = new ArrayList<>();
        if (AndroidUtils.isEmpty(emptyItems)) {
            return data;
        }
        for (AdEmptyItemHolder holder : emptyItems) {
            if (holder == null || holder.emptyItem == null || holder.emptyItem.orderItem == null) {
                continue;
            }
            AdOrderItem orderItem = holder.emptyItem.orderItem;
            Map<String, String> params = new HashMap<>(3);
            String adReportParams = orderItem.exposureItem != null ? orderItem.exposureItem.adReportParams : "";
            String adReportKey = orderItem.exposureItem != null ? orderItem.exposureItem.adReportKey : "";
            String index = String.valueOf(holder.count);
            params.put("adReportParams", adReportParams);
            params.put("adReportKey", adReportKey);
            params.put("index", index);
            data.add(params);
        }
        return data;
    }
}
