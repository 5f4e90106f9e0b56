/*
 * Static bridge from splash code to the SDK: it registers hot-start splash listeners, starts the
 * SDK with a null listener and creates splash wrappers. initSdk goes through AdSdkEntry, so calls
 * after the first do nothing.
 */
package com.tencent.qadsdk.splash;

import com.tencent.qadsdk.AdSdkEntry;
import com.tencent.qqlive.qadsplash.splash.HotStartSplashListener;
import com.tencent.qqlive.qadsplash.splash.HotStartSplashManager;
import com.tencent.qqlive.qadsplash.splash.QADSplashWrapper;

public class SplashBridge {

    public static void dispatchSplash(HotStartSplashListener listener) {
        HotStartSplashManager.getInstance().addListener(listener);
    }

    public static void initSdk() {
        AdSdkEntry.init(null);
    }

    public static QADSplashWrapper createSplash(QADSplashWrapper.SplashUiListener listener) {
        return new QADSplashWrapper(listener);
    }
}
