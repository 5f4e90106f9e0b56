// Plain stand-in for the Midas payment SDK (billing). It takes no payment: every launchPay
// answers the callback with an unpaid result.
package com.tencent.midas.api;

import android.app.Activity;

import com.tencent.midas.api.request.APMidasSubscribeRequest;

public class APMidasPayAPI {
    private static String env = "release";
    private static boolean logEnable;
    private static String path;

    public static void setEnv(String newEnv) {
        env = newEnv;
    }

    public static String getEnv() {
        return env;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setPath(String zipPath) {
        path = zipPath;
    }

    public static void init(Activity activity, APMidasSubscribeRequest request) {
    }

    /**
     * Answers at once with an unpaid error and takes no payment, unlike the real SDK, which opens
     * its payment flow.
     */
    public static void launchPay(Activity activity, APMidasSubscribeRequest request, IAPMidasPayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        APMidasResponse response = new APMidasResponse();
        response.resultCode = APMidasResponse.PAYRESULT_ERROR;
        response.payState = APMidasResponse.PAYSTATE_PAYERROR;
        response.resultMsg = "unpaid";
        callBack.MidasPayCallBack(response);
    }
}
