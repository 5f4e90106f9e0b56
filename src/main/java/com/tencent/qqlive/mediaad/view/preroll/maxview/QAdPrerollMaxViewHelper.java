/*
 * Static helpers for the MaxView preroll ad request and response. makeAdInsideVideoRequest builds
 * the request from one generated UUID, the VIP state, platform info, SDK info carrying the request
 * cookie, and carrier free-flow data. convertResponse turns the returned template items into ad
 * items with distinct vids, up to a configured count. isOrderValid checks a single item. No state
 * is kept between calls.
 */
package com.tencent.qqlive.mediaad.view.preroll.maxview;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdCreativeProfileInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QAdPrerollMaxViewHelper {

    private static final String TAG = "QAdPrerollMaxViewHelper";

    /**
     * 广告请求封装
     */
    public static AdInsideVideoRequest makeAdInsideVideoRequest(AppInfoProvider appInfoProvider) {
        // The same UUID goes into both the platform info and the SDK request id, so both parts of
        // one request carry one id.
        String uuid = AdCoreUtils.getUUID();
        AdInsideVideoRequest request = new AdInsideVideoRequest();
        request.adVipState = appInfoProvider.vipState();
        request.adVideoPlatformInfo = setAdVideoPlatformInfoToRequest(uuid, appInfoProvider);
        request.adSdkRequestInfo = setAdSdkRequestInfoToRequest(uuid);
        request.requestAdType = 1; // 0 = 传统广告 1=超长视频广告
        request.freeFlowItem = makeFreeFlowInfo(); //免流信息
        AdCreativeProfileInfo adCreativeProfileInfo = new AdCreativeProfileInfo();
        adCreativeProfileInfo.type = 1;
        request.adCreativeProfileInfo = adCreativeProfileInfo;

        return request;
    }

    /**
     * 拼装免流相关参数
     */
    public static AdFreeFlowItem makeFreeFlowInfo() {
        Map<String, String> freeNetFlowRequestMap = QAdCommonInfo.getFreeNetFlowRequestMap();
        // Returns null when there is no free-flow map or the device is on Wi-Fi, so no free-flow
        // data is sent.
        if (Utils.isEmpty(freeNetFlowRequestMap) || AppNetworkUtils.isWifi()) {
            return null;
        }
        AdFreeFlowItem freeFlowItem = new AdFreeFlowItem();
        // Only one carrier is used, checked in the order cmcc, telcom, unicom; a map with none of
        // these keys still yields an item with its default fields.
        if (freeNetFlowRequestMap.containsKey("cmcc")) {
            freeFlowItem.flowType = 2;
            freeFlowItem.userMob = freeNetFlowRequestMap.get("cmcc");
        } else if (freeNetFlowRequestMap.containsKey("telcom")) {
            freeFlowItem.flowType = 3;
            freeFlowItem.userMob = freeNetFlowRequestMap.get("telcom");
        } else if (freeNetFlowRequestMap.containsKey("unicom")) {
            freeFlowItem.flowType = 1;
            freeFlowItem.userMob = freeNetFlowRequestMap.get("unicom");
            String unicomType = freeNetFlowRequestMap.get("unicomtype");
            // The unicom subtype is parsed only when present and numeric; otherwise flowSubType
            // keeps its default.
            if (!TextUtils.isEmpty(unicomType) && AdCoreUtils.isNumeric(unicomType)) {
                freeFlowItem.flowSubType = Integer.parseInt(unicomType);
            }
        }
        return freeFlowItem;
    }

    private static AdSdkRequestInfo setAdSdkRequestInfoToRequest(String uuid) {
        AdSdkRequestInfo adSdkInfo = new AdSdkRequestInfo();
        adSdkInfo.sdkversion = QAdDeviceUtils.getGPAppVersionName();
        adSdkInfo.requestid = uuid;
        adSdkInfo.appversion = QAdDeviceUtils.getSdkVersion();
        adSdkInfo.requestCookie = getMediaAdCookie();
        return adSdkInfo;
    }

    private static String getMediaAdCookie() {
        String cookie = "";
        try {
            String domain = "https://preroll-ad.example";
            // Uses the configured preroll domain when it is set, otherwise the default. Any
            // failure, including a malformed URI, is logged and the empty string is returned.
            if (!TextUtils.isEmpty(QAdServerInfoConfig.sPrerollAdDomain.get()))
                domain = QAdServerInfoConfig.sPrerollAdDomain.get();

            cookie = QADCoreCookie.getInstance().getCookie(new URI(domain));
        } catch (Throwable e) {
            QAdLog.e(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }

    /**
     * 请求广告平台参数
     */
    private static AdVideoPlatformInfo setAdVideoPlatformInfoToRequest(String uuid, AppInfoProvider appInfoProvider) {
        return AdRequestParamUtils.getAdVideoPlatformInfo(uuid);
    }

    public static ArrayList<AdInsideVideoItem> convertResponse(ArrayList<AdTempletItem> rspArray) {
        QAdLog.d(TAG, "[MaxView] convertResponse");
        // A null response gives null, while an empty list gives an empty result.
        if (null == rspArray) {
            return null;
        }

        ArrayList<AdInsideVideoItem> rst = new ArrayList<AdInsideVideoItem>();

        int preloadAdMaxNumber = QAdInsideConfigHelper.getMaxViewPreloadMaxNumber(); // preload的预加载个数

        List<String> vidArray = new ArrayList<>();
        for (int i = 0; i < rspArray.size(); i++) {
            AdTempletItem item = rspArray.get(i);

            // Only view type 4 items are decoded. Items that fail decoding, lack an order item,
            // fail the MaxView check or have no vid are dropped; only a failed MaxView check is
            // logged.
            if (null != item && 4 == item.viewType) { // 判断是否是超长视频
                AdInsideVideoItem orderItem = QADInsideDataHelper.bytesToJce(item.data, new AdInsideVideoItem());
                if (null != orderItem && null != orderItem.orderItem) {
                    if (QADInsideDataHelper.isMaxViewAd(orderItem)) { // 判断是否合法
                        if (null != orderItem.videoItem && !TextUtils.isEmpty(orderItem.videoItem.vid)) {
                            String curVid = orderItem.videoItem.vid;
                            // Duplicates keep the first occurrence. Example with a limit of 2 and
                            // vids A, A, B, C: A is added, the second A is skipped, B is added,
                            // and the loop stops before C. A limit of 0 or less still admits the
                            // first item, since the check runs after adding.
                            if (vidArray.contains(curVid)) {
                                continue;
                            } else {
                                vidArray.add(curVid);
                                rst.add(orderItem); // 转格式
                                if (vidArray.size() >= preloadAdMaxNumber) {
                                    break;
                                }
                            }
                        }
                    } else {
                        QAdLog.w(TAG, "[MaxView] convertResponse, is not MaxView: " + orderItem.orderItem.orderId);
                    }
                }
            }
        }
        QAdLog.d(TAG, "[MaxView] rawItemArray size = " + rspArray.size() + " ,AdOfflineVideoItemWrapper size = " + rst.size());
        return rst;
    }

    /**
     * 判断广告下单响应是否合理, 仅判断vid
     */
    public static boolean isOrderValid(AdInsideVideoItem adInsideVideoItem) {
        // 实效性判断
        if (null == adInsideVideoItem || null == adInsideVideoItem.videoItem || TextUtils.isEmpty(adInsideVideoItem.videoItem.vid)) {
            return false;
        }
        return true;
    }
}
