/*
 * Holds, in static fields, the proxies the pay code calls for login state, HTTP, threads,
 * constants, assets, cache and logging. Getters for required proxies run a one-time
 * PayModuleConfig.registerListeners when the proxy is unset, then check again and throw if it is
 * still missing. The app id used to match service messages comes from the const proxy.
 */
package com.tencent.qqlive.pay;

import com.tencent.qqlive.pay.log.LogPrinter;
import com.tencent.qqlive.pay.log.PayApiBase;
import com.tencent.qqlive.pay.log.PayCache;
import com.tencent.qqlive.pay.log.PayEnvironment;
import com.tencent.qqlive.pay.log.PayLog;
import com.tencent.qqlive.pay.log.ProtocolRequester;
import com.tencent.qqlive.pay.log.TaskExecutor;
import com.tencent.qqlive.pay.log.UserSession;
import com.tencent.videolite.android.pay.PayModuleConfig;

public class PayConfig {

    /**
     * Used only for the thread proxy warning.
     */
    private static String TAG = "PayConfig";

    /**
     * This class has no setters for these two flags, so both read true.
     */
    private static boolean sdkEnabled = true;
    private static boolean payEnabled = true;

    private static PayEnvironment vipProxy;
    private static PayCache cacheProxy;
    private static UserSession loginProxy;
    private static ProtocolRequester httpProxy;
    private static TaskExecutor threadProxy;
    private static com.tencent.qqlive.pay.log.PayConfig constProxy;
    private static PayApiBase assetProxy;
    /**
     * Set before registerListeners runs, so installation is attempted only once. If that attempt
     * leaves a proxy unset, its getter throws from then on.
     */
    private static boolean installedOnFirstUse;

    public static PayEnvironment getVipProxy() {
        return vipProxy;
    }

    public static void setVipProxy(PayEnvironment vipProxy) {
        PayConfig.vipProxy = vipProxy;
    }

    public static void setLogProxy(LogPrinter logPrinter) {
        // Logging goes straight to PayLog; no proxy is stored here.
        PayLog.setPrinter(logPrinter);
    }

    public static PayCache getCacheProxy() {
        return cacheProxy;
    }

    public static void setCacheProxy(PayCache cacheProxy) {
        PayConfig.cacheProxy = cacheProxy;
    }

    /**
     * Login, HTTP and const proxies are required, and their getters throw when still unset after
     * installOnFirstUse. The thread
     * proxy getter only logs and may return null. The vip, cache and asset getters return null
     * silently.
     */
    public static UserSession getLoginProxy() {
        if (loginProxy == null) {
            // installOnFirstUse is synchronized and guarded by its flag, so concurrent first
            // callers register once.
            installOnFirstUse();
        }
        if (loginProxy == null) {
            throw new RuntimeException("please set LoginProxy first!");
        }
        return loginProxy;
    }

    /**
     * Where no start set the proxies (the program's start runs none of the older pay set-up), the
     * first use of a required one sets them once, as the older service process does.
     */
    private static synchronized void installOnFirstUse() {
        if (!installedOnFirstUse) {
            installedOnFirstUse = true;
            // Whatever proxies this call sets are seen by the rechecks in the getters.
            PayModuleConfig.registerListeners();
        }
    }

    public static void setLoginProxy(UserSession loginProxy) {
        PayConfig.loginProxy = loginProxy;
    }

    public static ProtocolRequester getHttpProxy() {
        if (httpProxy == null) {
            installOnFirstUse();
        }
        if (httpProxy == null) {
            throw new RuntimeException("please set PayHttpProxy first!");
        }
        return httpProxy;
    }

    public static void setHttpProxy(ProtocolRequester httpProxy) {
        PayConfig.httpProxy = httpProxy;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static boolean isPayEnabled() {
        return payEnabled;
    }

    public static void setThreadProxy(TaskExecutor threadProxy) {
        PayConfig.threadProxy = threadProxy;
    }

    public static TaskExecutor getThreadProxy() {
        if (threadProxy == null) {
            // The getter only logs, so callers must handle a null result.
            PayLog.error(TAG, "ThreadProxy recommend!");
        }
        return threadProxy;
    }

    public static com.tencent.qqlive.pay.log.PayConfig getConstProxy() {
        if (constProxy == null) {
            installOnFirstUse();
        }
        if (constProxy == null) {
            throw new RuntimeException("please set ConstProxy first!");
        }
        return constProxy;
    }

    public static void setConstProxy(com.tencent.qqlive.pay.log.PayConfig constProxy) {
        PayConfig.constProxy = constProxy;
    }

    public static PayApiBase getAssetProxy() {
        return assetProxy;
    }

    public static void setAssetProxy(PayApiBase assetProxy) {
        PayConfig.assetProxy = assetProxy;
    }

    public static int getAppId() {
        // The app id is the const proxy's getSuccessCode value. It can therefore trigger
        // installOnFirstUse or throw. PayApiImpl compares message app ids against it.
        return getConstProxy().getSuccessCode();
    }
}
