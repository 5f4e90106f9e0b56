/*
 * Assembles an AdInsidePreloadAdRequest from three parts: the VIP state and platform info read
 * from a CountdownSource and device helpers, and SDK request info carrying the uuid as request id
 * plus a cookie. The same uuid feeds both the encrypted adx data and the request id, tying the two
 * parts to one request.
 */
package com.tencent.qqlive.mediaad.view.preload;

import android.text.TextUtils;

import com.tencent.qqlive.ad.CountdownSource;
import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.qadcommon.device.NetworkType;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URI;

/**
 * AppAd 预拉取数据request的组装工具类
 */
public class PreloadRequestBuilder {
    private static final String TAG = "c";

    /**
     * Stateless: each call builds a fresh request and rereads device, config and cookie state;
     * platformParams must be non-null, since it is read directly.
     */
    public static AdInsidePreloadAdRequest build(String uuid, CountdownSource platformParams) {
        AdInsidePreloadAdRequest request = new AdInsidePreloadAdRequest();
        // VIP参数
        request.adVipState = platformParams.getCount();
        // 平台参数
        request.adVideoPlatformInfo = buildPlatformInfo(uuid, platformParams);
        // SDK参数
        request.adSdkRequestInfo = buildSdkRequestInfo(uuid);
        return request;
    }

    /**
     * 平台信息
     */
    private static AdVideoPlatformInfo buildPlatformInfo(String uuid, CountdownSource platformParams) {
        AdVideoPlatformInfo item = new AdVideoPlatformInfo();
        item.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(uuid);
        item.pf = DeviceInfo.getClientType();
        item.chid = AdConfig.getInstance().getAppType();
        item.sdtfrom = platformParams.getName();
        item.platform = platformParams.getKey();
        // The network code is stored as its decimal string, e.g. 3 becomes "3".
        item.device = Integer.toString(NetworkType.getNetworkCode(true));
        item.newNetType = DeviceInfo.getNetworkTypeId();
        item.openudid = DeviceInfo.getOpenUdid();

        return item;
    }

    /**
     * SDK请求信息
     */
    private static AdSdkRequestInfo buildSdkRequestInfo(String uuid) {
        AdSdkRequestInfo item = new AdSdkRequestInfo();
        item.sdkversion = DeviceInfo.getProductName();
        item.requestid = uuid;
        item.appversion = DeviceInfo.getSdkVersion();
        // A cookie failure does not fail the request; buildCookie then returns its initial empty
        // value.
        item.requestCookie = buildCookie();
        return item;
    }

    /**
     * 拉取到的Cookie信息
     */
    private static String buildCookie() {
        String cookie = "";
        try {
            // initCookie runs before the lookup on every call, so the cookie store is set up
            // before getCookie.
            QADCoreCookie.getInstance().initCookie();
            ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
            String url = "http://cookie.example";
            // A non-empty title from the share config replaces the default URL for the cookie
            // lookup.
            if (shareConfig != null && !TextUtils.isEmpty(shareConfig.title)) {
                url = shareConfig.title;
            }
            // new URI throws on a malformed string, which lands in the catch below.
            cookie = QADCoreCookie.getInstance().getCookie(new URI(url));
        } catch (Throwable t) {
            QAdLog.error(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }
}
