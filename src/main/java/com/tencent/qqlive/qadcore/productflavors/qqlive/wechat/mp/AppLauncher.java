/*
 * Opens a mini program or mini game through OpenMiniProgramManager, trying an inline open first
 * and falling back to an outline open when it fails. launchMiniProgram hands the request and the
 * stored open type to openMiniProgram, which builds library params with convertMiniProgramParams
 * for each attempt. Results reach the ad callback as AdMiniProgramParams.Resp: inline success
 * gives code 0, while the fallback maps its library code through convertErrorCode and attaches the
 * inline failure as JSON from buildInlineOpenFailExt. onWillLaunch receives 3 or 4 for the inline
 * attempt and 1 or 2 for the outline one, the higher value for mini games.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.mp;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.qqlive.openminiprogram.OpenMiniProgramManager;
import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.data.WXMiniProgramData;
import com.tencent.qqlive.openminiprogram.logic.IOpenHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdOpenMiniProgramUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

/**
 * 通过App侧拉起微信小程序/游戏
 */
class AppLauncher extends BaseLauncher {
    private static final String TAG = "InlineLauncher";

    public AppLauncher(int openType) {
        super(openType);
    }

    /**
     * Maps a library open code to an ad code and message. Codes not listed fall to (-20001, "WX
     * open failed."), and code 0 yields 0 when isSucceed is true and 2 otherwise. The fallback
     * path passes false, so an outline result of 0 is reported as code 2, while 5 gives -136
     * either way.
     */
    private static Pair<Integer, String> convertErrorCode(int errorCode, boolean isSucceed) {
        Pair<Integer, String> pair;
        switch (errorCode) {
            case 0:
                pair = new Pair<>(isSucceed ? 0 : 2, "WX open succeed.");
                break;
            case 1:
            case 6:
                pair = new Pair<>(-137, "Weixin api is not supported.");
                break;
            case 3:
                pair = new Pair<>(-30000, "so missing.");
                break;
            case 4:
                pair = new Pair<>(-30001, "so not installed.");
                break;
            case 5:
                pair = new Pair<>(-136, "Weixin is not installed.");
                break;
            case 7:
                pair = new Pair<>(-138, "wx auth failed.");
                break;
            case 11:
            case 12:
                pair = new Pair<>(-10002, "invalid params.");
                break;
            case 14:    // 该AppID不允许内联打开
                pair = new Pair<>(-30002, "inline open forbidden.");
                break;
            case 15:    // SDK初始化失败
                pair = new Pair<>(-10001, "WX api create failed.");
                break;
            default:
                pair = new Pair<>(-20001, "WX open failed.");
                break;
        }
        return pair;
    }

    /**
     * Wraps the inline failure code as a JSON object with code and message, using isSucceed true
     * so an inline 0 stays 0; for example inline code 14 gives {"code":-30002,"message":"inline
     * open forbidden."}. If a put throws, the error is logged and the object keeps whatever was
     * added before it.
     */
    private static String buildInlineOpenFailExt(int inlineOpenErrCode) {
        final Pair<Integer, String> pair = convertErrorCode(inlineOpenErrCode, true);
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("code", pair.first);
            extJson.put("message", pair.second);
        } catch (Exception e) {
            QAdLog.e(TAG, e, "build inline open fail ext error. pair: " + pair);
        }
        return extJson.toString();
    }

    /**
     * Builds the params for one attempt. Only the inline attempt carries mWxaAppId, and the
     * outline one sets it to an empty string. The extra JSON gets true as its first argument only
     * for OPEN_TYPE_MINI_PROGRAM and includes the token, trace data and package info; the
     * environment number is passed as its decimal string.
     */
    private static MiniProgramParams convertMiniProgramParams(@NonNull AdMiniProgramParams.Req req, int openType, boolean inline) {
        String extMsg = AdOpenMiniProgramUtils.makeExtraJson(openType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_PROGRAM, req.mToken, req.mAdTraceData, req.mPackageInfo);
        String openTypeString = parseOpenType(openType);

        MiniProgramParams miniProgramParams = new MiniProgramParams();
        miniProgramParams.setPlatform("wx");
        miniProgramParams.setOpenType(openTypeString);

        WXMiniProgramData wxData = new WXMiniProgramData();
        wxData.setWxaAppId(inline ? req.mWxaAppId : "");
        wxData.setUsername(req.mAppId);
        wxData.setPath(req.mPath);
        wxData.setMiniProgramType(String.valueOf(req.mEnvironment));
        wxData.setExtMsg(extMsg);

        miniProgramParams.setWXMiniProgramData(wxData);
        return miniProgramParams;
    }

    private static void openMiniProgram(final AdMiniProgramParams.Req adReq, final int openType, final IMiniProgramLauncher.Callback adCallback) {
        if (adReq == null) {
            QAdLog.i(TAG, "openMiniProgram, param is null, return.");
            if (adCallback != null) {
                final AdMiniProgramParams.Resp adResp = new AdMiniProgramParams.Resp();
                adResp.mErrCode = -10002;
                adResp.mErrStr = "invalid params.";
                adCallback.onLaunchResult(adResp);
            }
            return;
        }

        // The catch covers what is thrown while openMiniProgramInline runs; the outline fallback
        // is started from inside the inline callback.
        try {
            OpenMiniProgramManager.openMiniProgramInline(convertMiniProgramParams(adReq, openType, true),
                    new IOpenHandler.OpenCallback() {
                        @Override
                        public void onWillLaunch() {
                            if (adCallback != null) {
                                adCallback.onWillLaunch(openType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_GAME
                                        ? 4
                                        : 3);
                            }
                        }

                        @Override
                        public void onOpenResult(MiniProgramParams params, boolean success, int errorCode) {
                            // Inline success is reported directly as code 0 without
                            // convertErrorCode, so neither mOutLine nor mExtMsg is set on this
                            // response.
                            if (success) {
                                if (adCallback != null) {
                                    AdMiniProgramParams.Resp resp = new AdMiniProgramParams.Resp();
                                    resp.mErrCode = 0;
                                    resp.mErrStr = "WX open succeed.";
                                    adCallback.onLaunchResult(resp);
                                }
                            } else {
                                // 内联打开失败，降级为外链拉起
                                OpenMiniProgramManager.openMiniProgramOutline(convertMiniProgramParams(adReq, openType, false),
                                        new IOpenHandler.OpenCallback() {
                                            @Override
                                            public void onWillLaunch() {
                                                if (adCallback != null) {
                                                    adCallback.onWillLaunch(openType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_GAME
                                                                                    ? 2
                                                                                    : 1);
                                                }
                                            }

                                            @Override
                                            public void onOpenResult(MiniProgramParams param, boolean ret, int outlineErrorCode) {
                                                // Every outline result, success or not, is reported
                                                // with mOutLine true; with a null callback the
                                                // outline open still runs but nothing is reported.
                                                if (adCallback != null) {
                                                    final AdMiniProgramParams.Resp adOutlineResp = new AdMiniProgramParams.Resp();
                                                    final Pair<Integer, String> pair = convertErrorCode(outlineErrorCode, false);
                                                    adOutlineResp.mErrCode = pair.first;
                                                    adOutlineResp.mErrStr = pair.second;
                                                    adOutlineResp.mOutLine = true;
                                                    // errorCode is the inline failure code captured from
                                                    // the enclosing onOpenResult, not outlineErrorCode:
                                                    // an inline 7 followed by an outline 0 reports
                                                    // mErrCode 2 with ext {"code":-138,"message":"wx
                                                    // auth failed."}.
                                                    adOutlineResp.mExtMsg = buildInlineOpenFailExt(errorCode);
                                                    adCallback.onLaunchResult(adOutlineResp);
                                                }
                                            }
                                        });
                            }
                        }
                    });
        } catch (NoClassDefFoundError e) {
            // Raised when the open-library classes are absent at runtime. It is logged and
            // reported as a failed launch.
            QAdLog.e(TAG, e);
            if (adCallback != null) {
                final AdMiniProgramParams.Resp adResp = new AdMiniProgramParams.Resp();
                adResp.mErrCode = -20001;
                adResp.mErrStr = "WX open failed.";
                adCallback.onLaunchResult(adResp);
            }
        }
    }

    /**
     * Any open type other than the two factory constants maps to an empty string, which is then
     * set as the params' open type.
     */
    private static String parseOpenType(int openType) {
        String val = "";
        if (openType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_PROGRAM) {
            val = "MiniProgram";
        } else if (openType == AdMiniProgramLauncherFactory.OPEN_TYPE_MINI_GAME) {
            val = "MiniGame";
        }
        return val;
    }

    @Override
    public void launchMiniProgram(AdMiniProgramParams.Req req, Callback callback) {
        // A null request is only logged and the callback is never called.
        if (req == null) {
            QAdLog.e(TAG, "sendReq error, params is null.");
            return;
        }

        QAdLog.i(TAG, "launchMiniProgram, params=" + req);
        // mOpenType is the value fixed when the factory built this launcher.
        openMiniProgram(req, mOpenType, callback);
    }

}
