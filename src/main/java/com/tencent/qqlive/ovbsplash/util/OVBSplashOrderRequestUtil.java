/*
 * Assembles the request context for splash order requests and decides whether the PB protocol is
 * used. createADRequestInfo fills a fresh request-info builder with the request id, splash cookie
 * and public params, and getAdRequestContextInfo wraps that with platform info. usePBRequest
 * compares the build channel id with "8".
 */
package com.tencent.qqlive.ovbsplash.util;

import com.tencent.qqlive.protocol.pb.AdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.AdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdAdvanceRequestInfoHelper;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;

public class OVBSplashOrderRequestUtil {

    public static final String CALLEE = "trpc.business_splash.ad_ssp_splash.splashService";

    /**
     * For example, this yields
     * "/trpc.business_splash.ad_ssp_splash.splashService/GetSplashRealtimePoll".
     */
    public static final String FUNC_REALTIME = "/" + CALLEE + "/GetSplashRealtimePoll";
    public static final String FUNC_PRELOAD = "/" + CALLEE + "/GetSplashPreload";

    private static AdRequestInfo createADRequestInfo(String requestId) {
        return QAdAdvanceRequestInfoHelper.getNewRequestInfoBuilder()
                .request_id(requestId)
                .request_cookie(SplashUtils.getSplashAdCookie())
                .vr_public_params_dict(AdRequestParamUtils.getVrPublicParams())
                .build();
    }

    public static AdRequestContextInfo getAdRequestContextInfo(String requestId) {
        return new AdRequestContextInfo.Builder()
                .ad_request_info(createADRequestInfo(requestId))
                .platform_info(QAdRequestInfoHelper.createADPlatformInfo())
                .build();
    }

    /**
     * 渠道号为 "8" 时使用PB版本开屏请求
     */
    public static boolean usePBRequest() {
        // Calling equals on the literal gives false instead of throwing when getChid returns null.
        return "8".equals(QADUtilsConfig.getBuildConfigInfo().getChid());
    }
}
