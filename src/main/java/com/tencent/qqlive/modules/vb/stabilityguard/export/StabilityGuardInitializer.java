/*
 * Static entry points that switch on the stability guard's pieces; most methods forward their
 * arguments to one implementation class. init stores the application, debug flag and proxy, sets
 * the native cache path and starts activity tracking. If the config allows, it also starts the
 * main-thread crash catcher. The other methods each enable one ANR or crash workaround, set a
 * reporting hook, or start main-thread message tracing.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.clipboard.ClipboardAnrFixUtil;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm.ConnectivityManagerAnrFixUtil;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp.SharedPreferenceAnrFixUtil;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.ActivityRecordManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardCrashReport;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.crash.MIUIFontCrashFix;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor.MainThreadMsgMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ProviderConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.PhoneUtil;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.CookieManagerSyncAnrFix;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;

public class StabilityGuardInitializer {
    public static void init(Context context, IStabilityGuardProxy proxy, boolean isDebug) {
        // The application context must be an Application instance, or this cast throws
        // ClassCastException.
        StabilityGuardGlobalConfig.setConfig((Application) context.getApplicationContext(), isDebug);
        StabilityGuardProxy.setProxy(proxy);
        StabilityGuardJniBridge.initCachePath(context);
        ActivityRecordManager.getInstance().init(context);
        // The crash catcher starts only if StabilityGuardConfig.isMainThreadCatchAllowed() is true
        // at this point; nothing else in this class starts it later.
        if (StabilityGuardConfig.isMainThreadCatchAllowed()) {
            MainThreadCrashCatcher.start();
        }
    }

    public static void initClipboardAnrFix(Context application, int clipboardManagerTimeoutInSeconds) {
        ClipboardAnrFixUtil.init(application, clipboardManagerTimeoutInSeconds);
    }

    /**
     * This annotation only drives lint checks. Unlike setCookieManagerAnrFixTimeout, this method
     * has no runtime SDK check, so callers below API 21 must guard the call themselves.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void initConnectivityManagerAnrFix(Context application, boolean addHookCallback, float addHookCallbackTimeoutInSeconds, int maxRetryCount) {
        ConnectivityManagerAnrFixUtil.init(application, addHookCallback, addHookCallbackTimeoutInSeconds, maxRetryCount);
    }

    public static void initMIUIFontFix() {
        // On devices where PhoneUtil.isMiui() is false, this method does nothing.
        if (!PhoneUtil.isMiui()) {
            return;
        }
        MIUIFontCrashFix.init();
    }

    public static void initSharedPreferenceAnrFix() {
        SharedPreferenceAnrFixUtil.init();
    }

    public static void setContentProviderUnstable(boolean isUnstable) {
        ProviderConfig.setUnstable(isUnstable);
    }

    public static void setCookieManagerAnrFixTimeout(int timout) {
        // Below API 21 the timeout is dropped without any error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManagerSyncAnrFix.setTimeout(timout);
        }
    }

    public static void setCrashReport(IStabilityGuardCrashReport crashReportImpl) {
        StabilityGuardCrashReport.setCrashReportImpl(crashReportImpl);
    }

    public static void setDataReporter(IStabilityGuardReporter reporterImpl) {
        StabilityGuardDataReporter.setReporterImpl(reporterImpl);
    }

    public static void setLogger(IStabilityGuardLogger loggerImpl) {
        SGLogger.setLoggerImpl(loggerImpl);
    }

    public static void startMainThreadMessageTrace(MessageMonitorConfig config) {
        // A null config, or one with enableMonitor false, leaves tracing off. The config is set on
        // the singleton before startMonitor(), so the monitor starts with it.
        if (config != null && config.enableMonitor) {
            MainThreadMsgMonitor monitor = MainThreadMsgMonitor.getInstance();
            monitor.setMonitorConfig(config);
            monitor.startMonitor();
        }
    }
}
