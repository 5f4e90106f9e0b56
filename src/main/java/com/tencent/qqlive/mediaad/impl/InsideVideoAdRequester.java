/*
 * Sends an in-video ad request through AdPrerollModel and stores the outcome, success or failure,
 * as an AdVideoCache in the shared AdPreloadCache. On success the response items are turned into
 * holders and report rows via AdReportParams and AdVideoHelper before reporting; on failure an
 * AdErrorInfo is stored and the failure is reported by category. The cache entry always carries
 * the original request and the time the callback ran.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.ad.AdPreloadCache;
import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.AdVideoCache;
import com.tencent.qqlive.mediaad.data.AdVideoItemHolder;
import com.tencent.qqlive.mediaad.model.AdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.report.video_ad.VideoAdReporter;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsideVideoAdRequester {

    public static void requestInsideAd(final AdInsideVideoRequest request, final AdExposureInfo exposureInfo) {
        if (request == null) {
            return;
        }
        // A null exposureInfo skips only the start report; the request is still sent.
        if (exposureInfo != null) {
            VideoAdReporter.reportRequestStart(exposureInfo);
        }

        AdPrerollModel model = new AdPrerollModel(new AdPrerollModel.PrerollCallback() {
            @Override
            public void onResult(int result, boolean isPreLoad, AdInsideVideoResponse response) {
                AdVideoCache cache = new AdVideoCache();
                cache.setRequest(request);
                cache.setTimestamp(System.currentTimeMillis());
                // 请求成功
                if (result == 0 && response != null && response.errCode == 0 && !AndroidUtils.isEmpty(response.videoAdItemList)) {
                    cache.setResponse(response);
                    // 上报数据封装
                    ArrayList<AdVideoItemHolder> videoItems = new ArrayList<>();
                    String requestKey = AdReportParams.getRequestKey(request);
                    // The holders built here are only used to produce report rows; the cache keeps
                    // the raw response.
                    AdReportParams.fillVideoItems(response.videoAdItemList, videoItems, null, requestKey, false);
                    List<Map<String, String>> data = AdVideoHelper.toReportParams(videoItems);
                    VideoAdReporter.reportRequestSuccess(exposureInfo, data, response.emptyAdReason);
                } else {
                    String errMsg = "The ad request was unsuccessful due to network connectivity.";
                    // Result 0 with a response means the transport worked but the content failed,
                    // so the network message is replaced; errorType follows result alone, 504 for
                    // a transport failure and 201 otherwise.
                    if (result == 0 && response != null) {
                        errMsg = "transform adid from video vid failed.";
                    }
                    int errorType = result != 0 ? 504 : 201;
                    cache.setErrorInfo(new AdErrorInfo(errorType, errMsg));
                    if (result != 0) {// 网络原因
                        // Result -822 or -823 is reported as category 3, other nonzero results as
                        // category 1, and a server errCode as category 2; result 0 with a null
                        // response or with errCode 0 and an empty list stores error 201 but sends
                        // no failure report.
                        if (result == -822 || result == -823) {
                            VideoAdReporter.reportRequestFail(exposureInfo, 3, result);
                        } else {
                            VideoAdReporter.reportRequestFail(exposureInfo, 1, result);
                        }
                    } else if (response != null && response.errCode != 0) {// 服务器错误码
                        VideoAdReporter.reportRequestFail(exposureInfo, 2, response.errCode);
                    }
                }
                // Runs in both branches, so readers of the cache find either a response or an
                // error info for this request.
                AdPreloadCache.getInstance().put(cache);
            }
        }, false);
        model.doRequest(request);
    }
}
