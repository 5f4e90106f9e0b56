/*
 * Opens a mini program or mini game directly through the Weixin open SDK: it fills a
 * WXLaunchMiniProgram.Req from the ad request, gets IWXAPI from OpenMiniProgramProxy, signals
 * onWillLaunch, sends the request and reports the outcome. Every result reported through
 * onLaunchResult is flagged mOutLine.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.mp;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdOpenMiniProgramUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 通过外链拉起微信小程序/游戏
 */
class DefaultLauncher extends BaseLauncher {
    private static final String TAG  = "OutlineLauncher";
    public static final  int    PATH_TYPE_AD = 2;

    public DefaultLauncher(int openType) {
        super(openType);
    }

    private boolean isMiniProgram() {
        return mOpenType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_PROGRAM;
    }

    private void callbackWillLaunch(Callback callback) {
        QAdLog.d(TAG, "callbackWillLaunch");
        if (callback != null) {
            // Same 1 or 2 values that the app launcher's outline fallback uses, 2 only for mini
            // games.
            callback.onWillLaunch(mOpenType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_GAME
                                    ? 2
                                    : 1);
        }
    }

    private void onLaunchResult(Callback callback, int errorCode, String errorString) {
        if (callback != null) {
            final AdMiniProgramParams.Resp resp = new AdMiniProgramParams.Resp();
            resp.mErrCode = errorCode;
            resp.mErrStr = errorString;
            resp.mOutLine = true;
            callback.onLaunchResult(resp);
        }
    }

    @Override
    public void launchMiniProgram(AdMiniProgramParams.Req req, Callback callback) {
        // A null request is only logged and the callback hears nothing.
        if (req == null) {
            QAdLog.e(TAG, "sendReq error, params is null.");
            return;
        }

        QAdLog.i(TAG, "launchMiniProgram, params=" + req);
        WXLaunchMiniProgram.Req wxReq = new WXLaunchMiniProgram.Req();
        wxReq.path = QADUtil.getSafeString(req.mPath);
        wxReq.userName = req.mAppId;
        wxReq.miniprogramType = req.mEnvironment;
        wxReq.extData = makeExtraJson(req.mToken, req.mAdTraceData);

        IWXAPI wxApi = OpenMiniProgramProxy.getWxApi();
        // Without an API object the result -10001 is reported before any onWillLaunch, so the
        // callback can get a result with no will-launch signal.
        if (wxApi == null) {
            onLaunchResult(callback, -10001, "WX api create failed.");
            return;
        }

        callbackWillLaunch(callback);
        try {
            final boolean ret = wxApi.sendReq(wxReq);
            // A true sendReq reports 1, not the 0 used for inline success, and false reports
            // -20000.
            onLaunchResult(callback,
                           ret ? 1 : -20000,
                           ret ? "WX open succeed." : "WX open failed.");
        } catch (Exception e) {
            // An exception is only logged, so the callback has received onWillLaunch but no launch
            // result.
            QAdLog.e(TAG, "sendReq error, msg=" + e.getMessage());
        }
    }

    /**
     * Passes no package info, unlike the app launcher's extra JSON; the flag is true only for
     * OPEN_TYPE_MINI_PROGRAM.
     */
    public String makeExtraJson(final String token, final String traceData) {
        return AdOpenMiniProgramUtils.makeExtraJson(isMiniProgram(), token, traceData);
    }
}
