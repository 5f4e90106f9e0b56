/*
 * Launches a WX mini program through the IWXAPI held by OpenSdkManager.INSTANCE. openMiniProgram
 * and openMiniProgramOutline both run checkParamInvaild first. They then read the username, type,
 * path and extra message from the params' WXMiniProgramData and pass them to the int-returning
 * openMiniProgramSendReq, which builds a WXLaunchMiniProgram.Req and sends it; a result of 0 means
 * the request was sent. The outline path turns that code into an OpenCallback result.
 * openMiniProgramInline only ever reports failure through callbackFailure, and the preload and
 * dynamic-package methods do no work.
 */
package com.tencent.qqlive.openminiprogram.logic.wx;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.data.WXMiniProgramData;
import com.tencent.qqlive.openminiprogram.logic.IOpenHandler;
import com.tencent.qqlive.openminiprogram.utils.MLog;
import com.tencent.qqlive.toast.ToastUtil;

public class WXOpenHandler implements IOpenHandler {

    private static final String TAG = "WXOpenHandler";
    private static final int MIN_API_OPEN_WX_BEFORE_LAUNCH = 621019904;

    /**
     * Static, so a value set through any handler instance is shared by all of them.
     */
    private static Boolean sDebugEnableInline = null;
    private static volatile boolean sLoaded = false;
    private static boolean sPreloadEnvResult = false;

    private Runnable mPreloadRunnable = new Runnable() {
        @Override
        public void run() {
            preloadMiniProgram();
        }
    };

    @Override
    public void setEnableOpenMiniProgramInline(boolean enable) {
        sDebugEnableInline = enable;
    }

    @Override
    public boolean enableOpenMiniProgramInline() {
        return false;
    }

    @Override
    public int loadMiniProgramDynamicPackage() {
        return 0;
    }

    @Override
    public void preloadMiniProgram() {
    }

    @Override
    public boolean isPreloadMiniProgramSuccess() {
        return sPreloadEnvResult;
    }

    @Override
    public boolean openMiniProgram(MiniProgramParams params) {
        // checkParamInvaild returns 16 when every check passes and otherwise the code of the first
        // failed check, which this boolean variant drops.
        int checkResult = checkParamInvaild(params);
        if (checkResult != 16) {
            return false;
        }

        WXMiniProgramData wxMiniProgramData = params.getWxMiniProgramData();
        if (wxMiniProgramData == null) {
            MLog.e(TAG, "openMiniProgram, wxMiniProgramData is null, return.");
            return false;
        }

        String env = wxMiniProgramData.getMiniProgramType();
        String userName = wxMiniProgramData.getUsername();
        String path = wxMiniProgramData.getPath();
        String extMsg = wxMiniProgramData.getExtMsg();

        // A null callback is passed, so no onWillLaunch is sent here; the method returns true only
        // when the request went out (result 0).
        int result = openMiniProgramSendReq(OpenSdkManager.INSTANCE.getWxApi(), userName, env, path, extMsg, null);
        return result == 0;
    }

    @Override
    public void openMiniProgramInline(MiniProgramParams params, OpenCallback callback) {
        MLog.i(TAG, "openMiniProgramInline, open mini inline, params:" + params);
        // The checks run in this order and report the first failure: inline disabled 14, missing
        // data 11, WX app not installed 5, empty wxaAppId 12.
        if (!enableOpenMiniProgramInline()) {
            callbackFailure(params, callback, 14);
            return;
        }

        WXMiniProgramData wxMiniProgramData = params.getWxMiniProgramData();
        if (wxMiniProgramData == null) {
            callbackFailure(params, callback, 11);
            return;
        }
        if (!OpenSdkManager.INSTANCE.isWXInstalled()) {
            callbackFailure(params, callback, 5);
            return;
        }

        String wxaAppId = wxMiniProgramData.getWxaAppId();
        if (TextUtils.isEmpty(wxaAppId)) {
            callbackFailure(params, callback, 12);
            return;
        }

        // Even when every earlier check passes, openWxaMiniProgram reports code 15 to the
        // callback.
        openWxaMiniProgram(params, wxaAppId, wxMiniProgramData.getMiniProgramType(),
                wxMiniProgramData.getPath(), callback);
    }

    @Override
    public void openMiniProgramOutline(MiniProgramParams params, OpenCallback callback) {
        // Unlike openMiniProgram, the failed check's own code is forwarded to the callback, for
        // example 5 when the WX app is missing.
        int checkResult = checkParamInvaild(params);
        if (checkResult != 16) {
            callbackFailure(params, callback, checkResult);
            return;
        }

        WXMiniProgramData wxMiniProgramData = params.getWxMiniProgramData();
        if (wxMiniProgramData == null) {
            MLog.e(TAG, "openMiniProgram, wxMiniProgramData is null, return.");
            callbackFailure(params, callback, 11);
            return;
        }
        String env = wxMiniProgramData.getMiniProgramType();
        String userName = wxMiniProgramData.getUsername();
        String path = wxMiniProgramData.getPath();
        String extMsg = wxMiniProgramData.getExtMsg();
        // The outcome reaches the caller only through the callback, with onWillLaunch arriving
        // before the success or failure result.
        openMiniProgramSendReq(OpenSdkManager.INSTANCE.getWxApi(), params, userName, env, path, extMsg, callback);
    }

    /**
     * Maps the int result to one callback: a nonzero code goes through callbackFailure as a
     * failure, and 0 becomes onOpenResult(params, true, 0); a null callback gets nothing.
     */
    private void openMiniProgramSendReq(IWXAPI wxApi, MiniProgramParams params,
                                        String userName, String env, String path, String extMsg,
                                        OpenCallback callback) {
        int result = openMiniProgramSendReq(wxApi, userName, env, path, extMsg, callback);
        if (result != 0) {
            callbackFailure(params, callback, result);
        } else if (callback != null) {
            callback.onOpenResult(params, true, result);
        }
    }

    /**
     * Returns 0 when sendReq accepts the request, 15 for a null wxApi, 12 for an empty userName,
     * and 13 when sendReq returns false or throws.
     */
    private int openMiniProgramSendReq(IWXAPI wxApi, String userName, String env, String path, String extMsg,
                                       OpenCallback callback) {
        MLog.i(TAG, "openMiniProgramSendReq, open mini outline, userName:" + userName
                + ",env:" + env + ",path:" + path + ",extMsg:" + extMsg);
        if (wxApi == null) {
            return 15;
        }
        if (TextUtils.isEmpty(userName)) {
            MLog.i(TAG, "openMiniProgramSendReq, invalid userName = " + userName);
            return 12;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The type string is converted with toInt and a default of 0, so this field holds 0 when
        // env cannot be parsed.
        req.miniprogramType = WXOpenUtils.parseWXProgramType(env);
        req.userName = userName;
        // Path and extData are set only when non-empty, so empty strings leave the Req fields at
        // their own defaults.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        if (!TextUtils.isEmpty(extMsg)) {
            req.extData = extMsg;
        }
        // onWillLaunch fires before the optional pre-open and before sendReq, so a callback can
        // receive it and then still get failure code 13.
        callbackWillLaunch(callback);
        // Only below Android P (API 28), and only when the service handler turns pre-opening on,
        // the WX app is opened before the request; its result is only logged and never stops the
        // send.
        if (WXOpenUtils.enablePreOpenWx() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean ret = wxApi.openWXApp();
            MLog.d(TAG, "openWXApp, result: " + ret);
        }
        boolean ret;
        // A thrown Throwable and a false return both map to 13, so callers cannot tell the two
        // apart.
        try {
            ret = wxApi.sendReq(req);
        } catch (Throwable e) {
            MLog.e(TAG, e, "sendReq error");
            return 13;
        }
        if (ret) {
            return 0;
        } else {
            return 13;
        }
    }

    /**
     * Returns the first failing code in a fixed order: 11 for no data, 15 for no API, 5 when the
     * WX app is not installed, 1 when its API is unsupported, and 1 when MiniGame support is
     * missing. 16 means every check passed, and each failure after the data check also shows a
     * long toast.
     */
    private int checkParamInvaild(MiniProgramParams params) {
        WXMiniProgramData wxMiniProgramData = params.getWxMiniProgramData();
        if (wxMiniProgramData == null) {
            MLog.e(TAG, "openMiniProgram, wxMiniProgramData is null, return.");
            return 11;
        }
        String openType = params.getOpenType();
        String env = wxMiniProgramData.getMiniProgramType();
        String userName = wxMiniProgramData.getUsername();
        String path = wxMiniProgramData.getPath();
        String extMsg = wxMiniProgramData.getExtMsg();
        MLog.i(TAG, "openMiniProgram, userName: " + userName + ", path: " + path
                + ", env: " + env + ", openType: " + openType + ", extMsg: " + extMsg);
        OpenSdkManager loader = OpenSdkManager.INSTANCE;
        if (loader.getWxApi() == null) {
            ToastUtil.showToastLong("系统错误，请退出app重进!");
            MLog.e(TAG, "openMiniProgram, system error, wxApi is null, return.");
            return 15;
        }
        if (!loader.isWXInstalled()) {
            ToastUtil.showToastLong("请先安装最新版微信!");
            MLog.i(TAG, "openMiniProgram, WX not installed, return.");
            return 5;
        }
        if (!loader.isWXAppSupportAPI()) {
            ToastUtil.showToastLong("请先升级微信到最新版!");
            MLog.i(TAG, "openMiniProgram, WX version not supported, return.");
            return 1;
        }
        // The MiniGame check applies only when openType equals "MiniGame" exactly; a null openType
        // skips it without error because the literal is the receiver.
        if ("MiniGame".equals(openType) && !loader.isSupportMiniGame()) {
            ToastUtil.showToastLong("请先升级微信到最新版!");
            MLog.i(TAG, "openMiniProgram, WX version not supported, return.");
            return 1;
        }
        return 16;
    }

    private void openWxaMiniProgram(final MiniProgramParams params, String wxaAppId, String env, String path, final OpenCallback callback) {
        MLog.i(TAG, "openWxaMiniProgram, try open mini inline, params:" + params
                + ",wxaAppId:"+ wxaAppId + ",env:" + env + ",path:" + path);
        // Inline opening is not available; always report failure.
        callbackFailure(params, callback, 15);
    }

    /**
     * With a null callback, a failure is only logged.
     */
    private void callbackFailure(MiniProgramParams params, OpenCallback callback, int errCode) {
        MLog.d(TAG, "callbackFailure, params:" + params + ",errCode:" + errCode);
        if (callback != null) {
            callback.onOpenResult(params, false, errCode);
        }
    }

    /**
     * Sent before the request is attempted, so it does not mean the launch succeeded.
     */
    private void callbackWillLaunch(OpenCallback callback) {
        MLog.d(TAG, "callbackWillLaunch");
        if (callback != null) {
            callback.onWillLaunch();
        }
    }
}
