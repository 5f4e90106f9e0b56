/*
 * Starts a Midas payment in a fixed order: turn logging off, init with the activity and request,
 * choose the environment, then launch the pay flow with the callback.
 */
package com.tencent.qqlive.pay.models;

import android.app.Activity;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.log.PayEnvironment;

public class MidasPayLauncher {
	
	private static boolean isTestEnvironment() {
		if (PayConfig.getVipProxy() != null) {
			PayEnvironment payEnv = PayConfig.getVipProxy();
			// Test mode needs all three flags true. If any flag is false, or the vip proxy is
			// null, the release environment is used.
			return payEnv.isDebugMode() && payEnv.isTestEnv() && payEnv.isPreRelease();	
		}	
		return false;
	}	
	
	private static void applyEnvironment() {
		if (isTestEnvironment()) {
			APMidasPayAPI.setEnv("test");
		} else {
		    APMidasPayAPI.setEnv("release");
		}
	}
	
	public static void launchPay(Activity activity, APMidasSubscribeRequest request, IAPMidasPayCallBack callBack) {
		APMidasPayAPI.setLogEnable(false);
        APMidasPayAPI.init(activity, request);
        
        //在init之后设置环境
        applyEnvironment();

        APMidasPayAPI.launchPay(activity, request, callBack);
	}
}
