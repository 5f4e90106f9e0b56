/*
 * Builds one anchor ad request for a video, sends it through QAdAnchorModel and reports funnel,
 * MTA and dp3 events around it. requestAnchorAdInfo is the only public entry point, and the make
 * helpers fill each sub-object of the request. Each helper that needs a request id gets the same
 * requestId, and getRequestInfo copies the finished request into a QAdRequestInfo for the
 * reporters. The callback is given to QAdAnchorModel before the request is sent. On success it
 * caches the response and fetches its fodder; on failure it reports the reason. Both paths then
 * send the same receive funnel event.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchorad.QAdAnchorFunnelMTAReport;
import com.tencent.qqlive.report.anchorad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3ReceiveAd;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.net.URI;

/**
 * 单插入式广告 - 请求工具
 */
public class AnchorRequestMaker {

    /**
     * Log tag shared by every log call in this class, including the ones inside the request
     * callback.
     */
    private static final String TAG = "[QAd][Anchor]AnchorRequestMaker";

    /**
     * 上报广告请求成功
     *
     * @param response       单插入式响应结果
     * @param isBackgrounded 回调中的最后一个标志位
     */
    private static void doLoadAnchorAdMTAReport(AdInsideAnchorResponse response, boolean isBackgrounded) {
        // Called only from the success branch of the callback in requestAnchorAdInfo, which passes
        // its isPrecache argument as isBackgrounded.
        new QAdAnchorMTAReport().doLoadAnchorAdSuccessReport(response, isBackgrounded);
    }

    /**
     * 获取mediaad请求广告需要的cookie
     *
     * @return 返回广告cookie
     */
    private static String getMediaAdCookie() {
        // The empty initial value is what callers get if parsing the URI or reading the cookie
        // throws, because the catch only logs.
        String cookie = "";
        try {
            String mediaAdDomain = "";
            // The configured preroll domain wins, and the built-in domain is used only when the
            // configured value is null or empty.
            if (!TextUtils.isEmpty(QAdServerInfoConfig.sPrerollAdDomain.get())) {
                mediaAdDomain = QAdServerInfoConfig.sPrerollAdDomain.get();
            } else {
                mediaAdDomain = "https://lives.ad-service.example";
            }
            // A malformed domain makes the URI constructor throw URISyntaxException, which the
            // catch below absorbs.
            URI uri = new URI(mediaAdDomain);
            cookie = QADCoreCookie.getInstance().getCookie(uri);
        } catch (Throwable e) {
            QAdLog.e(TAG, "getMediaAdCookie error.");
        }

        return cookie;
    }

    private static String getPlatform() {
        // Falls back to an empty string when no service handler is registered, and getStdFrom
        // follows the same pattern.
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getPlatform();
        }
        return "";
    }

    private static QAdRequestInfo getRequestInfo(AdInsideAnchorRequest anchorAdRequest,
                                                 String requestId) {
        // Creates a new snapshot on each call, with its fields pointing at the request's own
        // sub-objects, so later changes to those objects show through. isPreload is always set to
        // true here.
        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = requestId;
        requestInfo.adVipState = anchorAdRequest.adVipState;
        requestInfo.adVideoInfo = anchorAdRequest.adVideoInfo;
        requestInfo.adPageInfo = anchorAdRequest.adPageInfo;
        requestInfo.adOfflineInfo = anchorAdRequest.adOfflineInfo;
        requestInfo.adSdkRequestInfo = anchorAdRequest.adSdkRequestInfo;
        requestInfo.adVideoPlatformInfo = anchorAdRequest.adVideoPlatformInfo;
        requestInfo.isPreload = true;
        return requestInfo;
    }

    private static String getStdFrom() {
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getSdtfrom();
        }
        return "";
    }

    private static AdOfflineInfo makeAdOfflineInfo() {
        AdOfflineInfo adOfflineInfo = new AdOfflineInfo();
        // Fixed offline type 3, sent unchanged with every anchor request.
        adOfflineInfo.offlineVideoType = 3;
        return adOfflineInfo;
    }

    private static AdPageInfo makeAdPageInfo() {
        AdPageInfo pageInfo = new AdPageInfo();
        // Fixed play mode 3, sent unchanged with every anchor request.
        pageInfo.adPlayMode = 3;
        return pageInfo;
    }

    private static AdSdkRequestInfo makeAdSdkRequestInfo(String requestId) {
        AdSdkRequestInfo sdkRequestInfo = new AdSdkRequestInfo();
        sdkRequestInfo.sdkversion = QAdDeviceUtils.getGPAppVersionName();
        sdkRequestInfo.requestid = requestId;
        sdkRequestInfo.appversion = QAdDeviceUtils.getSdkVersion();
        // The cookie is read while the request is being built, so it reflects the cookie store at
        // that moment.
        sdkRequestInfo.requestCookie = getMediaAdCookie();
        return sdkRequestInfo;
    }

    private static AdVideoInfo makeAdVideoInfo(String vid, String cid) {
        AdVideoInfo videoInfo = new AdVideoInfo();
        videoInfo.vid = vid;
        // coverId is cleared only when a non-empty vid equals cid. Example: vid "a" and cid "a"
        // give "", vid "a" and cid "b" give "b", and an empty vid gives cid.
        videoInfo.coverId = (TextUtils.isEmpty(vid) || !vid.equals(cid)) ? cid : "";
        videoInfo.defn = "auto";
        return videoInfo;
    }

    private static AdVideoPlatformInfo makeAdVideoPlatformInfo(String requestId) {
        return AdRequestParamUtils.getAdVideoPlatformInfo(requestId);
    }

    private static int makeAdVipState() {
        return QADConfigServiceAdapter.getUserType();
    }

    /**
     * Every sub-object is created new for each request, and the same requestId goes into both the
     * platform info and the SDK info.
     */
    private static AdInsideAnchorRequest makeAnchorRequest(String vid, String cid, String requestId) {
        AdInsideAnchorRequest request = new AdInsideAnchorRequest();
        request.adVideoInfo = makeAdVideoInfo(vid, cid);
        request.adPageInfo = makeAdPageInfo();
        request.adVipState = makeAdVipState();
        request.adVideoPlatformInfo = makeAdVideoPlatformInfo(requestId);
        request.adSdkRequestInfo = makeAdSdkRequestInfo(requestId);
        request.adOfflineInfo = makeAdOfflineInfo();
        return request;
    }

    /**
     * 请求广告信息
     *
     * @param vid 视频的VID
     * @param cid 专辑ID
     */
    public static void requestAnchorAdInfo(String vid, String cid) {
        // Network state is read once, used in the funnel report and again for the early-return
        // check.
        boolean isNetActive = AppNetworkUtils.isNetworkActive();
        VideoFunnelInfo funnelInfo = new VideoFunnelInfo(3);
        // The funnel record gets its own UUID, separate from the ad requestId created further
        // down.
        funnelInfo.setRequestId(AdCoreUtils.getUUID());
        funnelInfo.addCommonParam("net_active_status", QAdFunnelReportUtils.getNetLineStatus(isNetActive));
        funnelInfo.addCommonParam("vid", vid);
        funnelInfo.addCommonParam("cid", cid);
        funnelInfo.setPreLoadAdStatus(1);
        // This first funnel event is always sent, even when the checks below abort the request.
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_requestSDK_midpost", null, null,
                funnelInfo);
        // An empty vid or an inactive network stops here, after the funnel report and before any
        // request object is built.
        if (TextUtils.isEmpty(vid) || !isNetActive) {
            return;
        }
        QAdLog.i(TAG, "requestAnchorAdInfo, vid=" + vid + "; cid=" + cid);
        final String requestId = AdCoreUtils.getUUID();
        final AdInsideAnchorRequest anchorAdRequest = makeAnchorRequest(vid, cid, requestId);
        // uptimeMillis is monotonic, so the ad_return_time computed in the callback cannot go
        // negative when the wall clock changes.
        final long startReceiveTime = SystemClock.uptimeMillis();
        final QAdFunnelParams params = new QAdFunnelParams.Builder().build();
        QAdAnchorModel.OnModelLoadFinishCallback callback = new QAdAnchorModel.OnModelLoadFinishCallback() {
            @Override
            public void onInsideAnchorLoadFinish(int ret, boolean isBackgroundLoad, AdInsideAnchorResponse response,
                                                 boolean isPrecache) {
                QAdLog.i(TAG, "requestAnchorAdInfo, vid=" + vid + "; cid=" + cid
                        + "; response=" + QADUtil.toJson(response));
                params.addParam("ad_return_time", SystemClock.uptimeMillis() - startReceiveTime);
                // Success needs all four conditions. For example, ret 0 with errCode 0 but an
                // empty anchorItemList still takes the failure branch.
                if (ret == 0 && response != null && response.errCode == 0
                        && !Utils.isEmpty(response.anchorItemList)) {
                    // The response is cached under vid and cid before its fodder is fetched.
                    AnchorCache.saveCache(vid, cid, response);
                    AnchorCache.fetchAnchorFodder(response, null, null);
                    AnchorRequestMaker.doLoadAnchorAdMTAReport(response, isPrecache);
                    // 上报dp3信息
                    QAdAnchorDp3ReceiveAd.doReport(response, getRequestInfo(anchorAdRequest, requestId));
                    params.addReportStatus(4);
                } else {
                    QAdAnchorFunnelMTAReport.doLoadAnchorAdFailReport(getRequestInfo(anchorAdRequest, requestId), ret,
                            QAdMTADataHelper.getErrorType(ret, response != null ? response.errCode : 0));
                    params.addReportStatus(6);
                    // A null response counts as errCode 0, so the fail reason and error code come
                    // from ret alone.
                    int receiveErrCode = response != null ? response.errCode : 0;
                    int failReason = QAdFunnelReportUtils.getRepFailReason(ret, receiveErrCode);
                    int errorCode = QAdFunnelReportUtils.getResErrorCode(ret, receiveErrCode);
                    params.addFailReason(failReason);
                    params.addErrorCode(errorCode);
                }
                // Sent after either branch, carrying the status, timing and any fail data that the
                // branch added to params.
                QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost", params, null, funnelInfo);
            }
        };

        QAdAnchorModel model = new QAdAnchorModel(callback, false);

        // The start reports run before doRequest so they come before any callback report. Each one
        // gets its own QAdRequestInfo snapshot.
        QAdAnchorDp3Helper.reportDp3SdkUsed(getRequestInfo(anchorAdRequest, requestId));
        QAdAnchorFunnelMTAReport.doLoadAnchorAdStartReport(getRequestInfo(anchorAdRequest, requestId));

        // The status is added to the shared params before sending, so the receive event later
        // carries it together with the result status.
        params.addReportStatus(1);
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_sendrqst_ssp_midpost", params, null,
                funnelInfo);
        // The request is sent last, after the callback, the reports and the send funnel event are
        // in place.
        model.doRequest(anchorAdRequest, true);
    }
}
