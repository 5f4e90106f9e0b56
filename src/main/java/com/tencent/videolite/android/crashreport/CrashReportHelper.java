/*
 * Sets up crash and ANR reporting. init() starts CrashReporter with an ANR listener, registers
 * crashCallback with CrashListenerManager, optionally installs AutoCrashHandler's looper guard,
 * and then installs its uncaught handler. When a crash arrives, onCrash passes the title and stack
 * trace to reportCrash. reportCrash calls back into crashCallback.getInfo() for a snapshot of
 * page, account, WebView, memory and storage details, then writes the joined text to the log under
 * the lite_crash tag and to Logcat. The one static crashCallback instance is both the registered
 * listener and the source of the extra info.
 */
package com.tencent.videolite.android.crashreport;

import android.app.Activity;
import android.util.Log;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.application.VideoLiteApplication;
import com.tencent.videolite.android.datamodel.config.AppConfig;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.crash.AutoCrashHandler;
import com.tencent.videolite.android.business.service.IBusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.crash.CrashReporter;
import com.tencent.videolite.android.component.crash.CrashListenerManager;
import com.tencent.videolite.android.component.crash.anr.ANRError;
import com.tencent.videolite.android.component.crash.anr.ANRWatchDog;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.login.snapshot.UserInfoCopy;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.webview.H5Helper;
import com.tencent.videolite.android.webview.H5InitHelper;
import com.tencent.videolite.android.webview.H5ViewLogger;

/**
 * Sets up crash and ANR reporting and collects extra device info for crash logs.
 */
public class CrashReportHelper {

    /**
     * The field is static so that reportCrash can call getInfo() on the same object that init()
     * registers.
     */
    private static CrashListenerManager.CrashListener crashCallback =
        new CrashListenerManager.CrashListener() {
            @Override
            public void onCrash(boolean isNativeCrash, String title, String content, String stacktrace,
                                int crashType, long javaAddr, String infoLog,
                                String reportLogFilePath,
                                String tombFilePath, final String externalLog) {
                // Only the native flag, the title and the stack trace are passed on, with the
                // stack trace becoming reportCrash's content argument. The content, crash type,
                // address, log paths and externalLog are dropped here.
                reportCrash(isNativeCrash, title, stacktrace);
            }

            @Override
            public String getInfo() {
                //只输出主进程的错误信息
                if (!ProcessUtil.isMainProcess()) {
                    // For a non-main process the info section is an empty string, so reportCrash
                    // appends only a newline in its place.
                    return "";
                }

                StringBuilder builder = new StringBuilder();
                Activity topActivity = LifecycleManager.getTopActivity();
                // Stays empty when LifecycleManager reports no top Activity, so the line then
                // reads "topActivity : " with nothing after it.
                String name = "";
                if (topActivity != null) {
                    name = topActivity.getClass().getName();
                }
                String andoridId = DeviceUtils.getCpuModel();
                builder.append("androidId : ").append(andoridId).append("\n");
                builder.append("topActivity : ").append(name).append("\n");

                // 上报的pageId
                String prePageId = StatsFacade.getRefPageId();
                builder.append("prePageId : ").append(prePageId).append("\n");
                // 当前pageId
                String currentPageId = StatsFacade.getCurrentPageId();
                builder.append("currentPageId : ").append(currentPageId).append("\n");
                // from字段
                String from = StatsFacade.getFromPage();
                builder.append("from : ").append(from).append("\n");

                // The ids are appended as returned; StringBuilder prints a null string as "null".
                IBusinessConfig businessConfig = ServiceRegistry.getService(IBusinessConfig.class);
                String omgId = businessConfig.getOmgId();
                String guid = businessConfig.getGuid();
                long channelId = businessConfig.getChannelId();

                builder.append("channelId : ").append(channelId).append("\n");
                builder.append("omgId : ").append(omgId).append("\n");
                builder.append("guid : ").append(guid).append("\n");

                UserInfoCopy userInfoCopy = AccountManager.getInstance().getUserInfoCopy();
                // The vuid line is written only when an account snapshot exists; otherwise the
                // line is left out entirely rather than written empty.
                if (userInfoCopy != null) {
                    String rid = userInfoCopy.getVuid();
                    builder.append("vuid : ").append(rid).append("\n");
                }
                boolean isUseX5 = H5InitHelper.isX5Enabled();
                builder.append("isUseX5 : ").append(isUseX5).append("\n");
                boolean isUseWebView = H5InitHelper.isWebviewEnabled();
                builder.append("isUseWebView : ").append(isUseWebView).append("\n");
                String pageStartUrl = H5Helper.currentUrl;
                builder.append("webViewPageStartUrl : ").append(pageStartUrl).append("\n");

                // Every size goes through StringUtils.formatFileSize, and related pairs share one
                // line, separated by a comma and three spaces.
                builder.append("availableMem : ").append(StringUtils.formatFileSize(DeviceUtils.getAvailMem(AppGlobals.getAppContext())))
                    .append(",   ").append("totalMem : ").append(StringUtils.formatFileSize(DeviceUtils.getTotalMem(AppGlobals.getAppContext()))).append("\n");
                builder.append("runtimeMaxMem : ").append(StringUtils.formatFileSize(DeviceUtils.getMaxMemory()))
                    .append(",   ").append("runtimeTotalMem : ").append(StringUtils.formatFileSize(DeviceUtils.getJvmTotalMemory()))
                    .append(",   ").append("runtimeFreeMem : ").append(StringUtils.formatFileSize(DeviceUtils.getJvmFreeMemory())).append("\n");
                builder.append("availableInternalStorage : ").append(StringUtils.formatFileSize(DeviceUtils.getDataFreeSpace()))
                    .append(",   ").append("totalInternalStorage : ").append(StringUtils.formatFileSize(DeviceUtils.getDataTotalSpace())).append("\n");
                builder.append("availableExternalStorage : ").append(StringUtils.formatFileSize(DeviceUtils.getExternalFreeSpace()))
                    .append(",   ").append("totalExternalStorage : ").append(StringUtils.formatFileSize(DeviceUtils.getExternalTotalSpace())).append("\n");

                // The crash count and log come from AutoCrashHandler, whose handlers init()
                // installs, so earlier crashes it recorded appear next to the current one.
                builder.append("crashTimes : ").append(AutoCrashHandler.getCrashCount()).append("\n");
                builder.append("crashInfoList : ").append(AutoCrashHandler.getCrashLog()).append("\n");
                // The WebView entry has no trailing newline, because reportCrash adds one after
                // the whole block.
                builder.append("WebViewInfo:").append(H5ViewLogger.getInstance().toString());

                return builder.toString();
            }
        };

    /**
     * Call this once at startup. The order is: CrashReporter.init, then listener registration,
     * then the optional looper guard, and the uncaught handler last.
     */
    public static void init() {
        // 创建一个ANR监听器
        CrashReporter.init(VideoLiteApplication.getInstance(), ProcessUtil.isMainProcess(), new ANRWatchDog.ANRListener() {
            @Override
            public void onAnrDetected(ANRError error, String stackTrace) {
                com.tencent.feedback.eup.b_2.a(Thread.currentThread(), error, "anr", null);
                // The logger is flushed with argument 500 both before and after the ANR entry is
                // written, so earlier buffered lines and this stack trace are both pushed out.
                Logger.getInstance().syncFlush(500);
                String currentProcess = "current process : " + ProcessUtil.getProcessName() + "\n";
                String stacktrace = stackTrace + "\n";
                // ANR entries use the lite_anr tag and are prefixed with the current process name.
                LogUtil.info("lite_anr", currentProcess + stacktrace);
                Logger.getInstance().syncFlush(500);
            }
        }, DeviceUtils.getCpuModel());
        CrashListenerManager.getInstance().registerListener(crashCallback);

        //是否开启java Crash拦截 并降级处理
        if (AppConfig.getInjectLooperSwitch() == 1) {
            if (!ContextUtils.isDebug()) {
                AutoCrashHandler.installLooperGuard(new AutoCrashHandler.ActivityInfoProvider() {
                    @Override
                    public AutoCrashHandler.ActivityInfo getActivityInfo(boolean bNeedFinish) {
                        AutoCrashHandler.ActivityInfo activityInfo = new AutoCrashHandler.ActivityInfo();
                        activityInfo.needFinish = bNeedFinish;

                        Activity activity = com.tencent.videolite.android.component.lifecycle.LifecycleManager.getTopActivity();
                        if (activity != null) {
                            activityInfo.activityName = activity.getClass().getSimpleName();
                            if (bNeedFinish && !activity.isFinishing()) {
                                activity.finish();
                                activityInfo.hasFinish = true;
                            }
                        }

                        return activityInfo;
                    }
                });
            }
        }
        // Installed on every init() call, whatever the switch or debug state.
        AutoCrashHandler.installUncaughtHandler();

    }

    /**
     * The output order is: process name, native flag, title, the getInfo() block, then content.
     */
    private static void reportCrash(boolean isNativeCrash, String title, String content) {
        Logger.getInstance().syncFlush(500);
        StringBuilder builder = new StringBuilder();
        String currentProcess = "current process : " + ProcessUtil.getProcessName() + "\n";
        builder.append(currentProcess);
        builder.append("isNativeCrash : " + isNativeCrash + "\n");
        builder.append(title + "\n");
        String otherInfo = crashCallback.getInfo() + "\n";
        builder.append(otherInfo);
        builder.append(content);
        LogUtil.info("lite_crash", builder.toString());
        Logger.getInstance().syncFlush(500);
        // The same text also goes to Logcat at error level, separately from the LogUtil path.
        Log.e("lite_crash", builder.toString());
    }
}
