/*
 * Converts a JCE open-mini-program item into the SDK request AdMiniProgramParams.Req. It copies
 * the path, trace data, ids and token, asks the configured service handler for package info, and
 * stores the environment, which defaults to release.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * <p>类的说明：ONA中小程序跳转JCE数据转SDK数据</p>
 */

public class AdMiniProgramDataConverter {
    /**
     * The two environment values that can be stored in Req.mEnvironment.
     */
    public static final int ENV_RELEASE = 0;
    public static final int ENV_TEST = 2;

    public static AdMiniProgramParams.Req toAdMiniProgramReq(AdOpenMiniProgramItem jceOpenMiniProgramItem) {
        // The single-argument form always uses ENV_RELEASE.
        return toAdMiniProgramReq(jceOpenMiniProgramItem, ENV_RELEASE);
    }

    public static AdMiniProgramParams.Req toAdMiniProgramReq(AdOpenMiniProgramItem jceOpenMiniProgramItem, int env) {
        if (jceOpenMiniProgramItem == null) {
            return null;
        }

        AdMiniProgramParams.Req req = new AdMiniProgramParams.Req();
        AdUrlItem urlItem = jceOpenMiniProgramItem.urlItem;
        // A missing urlItem gives an empty path rather than null.
        req.mPath = urlItem != null ? urlItem.url : "";
        req.mAdTraceData = jceOpenMiniProgramItem.adTraceData;
        req.mWxaAppId = jceOpenMiniProgramItem.wxaAppId;
        // mAppId takes appName, and the same appName is the key for the package info lookup below.
        req.mAppId = jceOpenMiniProgramItem.appName;
        req.mToken = jceOpenMiniProgramItem.token;
        // 包信息由外部服务提供
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        // Without a service handler, mPackageInfo stays at the Req's default value.
        if (serviceHandler != null) {
            req.mPackageInfo = serviceHandler.getWxProgramPackageInfo(jceOpenMiniProgramItem.appName);
        }

        // env is stored as given and is not checked against the two constants.
        req.mEnvironment = env;
        return req;

    }
}
