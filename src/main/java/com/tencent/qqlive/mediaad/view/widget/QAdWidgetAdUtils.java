package com.tencent.qqlive.mediaad.view.widget;

import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.util.AppInfoProvider;

/**
 * Builds the widget ad preload request.
 */
public class QAdWidgetAdUtils {

    /**
     * The request id goes into the SDK info and the encrypted adx data. The provider supplies the
     * VIP state, platform and sdtfrom; without a provider the platform info keeps the SDK's own
     * values and the VIP state stays 0.
     */
    public static AdInsidePreloadAdRequest createPeloadAdRequest(String requestId, AppInfoProvider infoProvider) {
        AdInsidePreloadAdRequest request = new AdInsidePreloadAdRequest();
        AdVideoPlatformInfo platformInfo = AdRequestParamUtils.getAdVideoPlatformInfo(requestId);
        if (infoProvider != null) {
            request.adVipState = infoProvider.vipState();
            platformInfo.platform = infoProvider.platform();
            platformInfo.sdtfrom = infoProvider.sdtfrom();
        }
        request.adVideoPlatformInfo = platformInfo;

        AdSdkRequestInfo sdkRequestInfo = new AdSdkRequestInfo();
        sdkRequestInfo.sdkversion = QAdDeviceUtils.getGPAppVersionName();
        sdkRequestInfo.requestid = requestId;
        sdkRequestInfo.appversion = QAdDeviceUtils.getSdkVersion();
        sdkRequestInfo.requestCookie = AdRequestParamUtils.getMediaAdCookie();
        request.adSdkRequestInfo = sdkRequestInfo;
        return request;
    }
}
