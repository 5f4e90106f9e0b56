/*
 * Launch task that sets up the stability guard library in every process once the base context is
 * attached. It then applies the library's switches and limits from remote tab toggles, tab configs
 * and AB-test values. execute starts the guard with a proxy and a sampled crash reporter, then
 * pushes toggles, configs, the white crash list and the surface guard flags. The memory clean,
 * trim strategy, cookie manager timeout and the alloc, fd and thread-create protections are
 * applied only through the refresh methods. The listener from registerTabUpdateListener calls
 * those refresh methods when toggles or configs change.
 */
package com.tencent.submarine.init.task.main;

import android.app.Activity;
import android.os.Build;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.export.MessageMonitorConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.export.StabilityGuardInitializer;
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IMemoryCheckListener;
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.MemoryInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.TraceDumper;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.MemoryManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor.RDMemoryMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.thread.ThreadWizard;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.whitecrash.RDWhiteCrashConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.aoputil.thread.ErrorReporter;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.VMCompatUtils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.init.callback.RDMemoryTrimCallback;
import com.tencent.submarine.utils.InitializerABTestKV;
import com.tencent.submarine.utils.SamplingUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RDefenseInitTask extends InitTask {
    /**
     * Keys inside the config_rdefense_memory_clean JSON. The three clean switches are ORed with
     * the debug flag; the sample key defaults to 1.0 and both interval keys default to 300.
     */
    private static final String RDEFENSE_ALLOC_FAILED_INTERVAL = "rdefense_alloc_failed_interval";
    private static final String RDEFENSE_CLEAN_REPORT_INTERVAL = "rdefense_clean_report_interval";
    private static final String RDEFENSE_CLEAN_REPORT_SAMPLE = "rdefense_clean_report_sample";
    private static final String RDEFENSE_GPU_CLEAN_SWITCH = "rdefense_gpu_clean_switch";
    private static final String RDEFENSE_MEMORY_CLEAN_SWITCH = "rdefense_memory_clean_switch";
    /**
     * Key inside the config_rdefense_memory_monitor JSON; it decides whether the shared trim
     * callback and check listener are registered or unregistered.
     */
    private static final String RDEFENSE_MEMORY_MONITOR_SWITCH = "rdefense_memory_monitor_switch";
    private static final String RDEFENSE_WEB_VIEW_CLEAN_SWITCH = "rdefense_web_view_clean_switch";
    private static final String TAG = "RDefenseInitTask";
    /**
     * Keys of the config_cookie_manager_anr_fix JSON; the timeout is applied only when toggle
     * equals CONFIG_VALUE_TOGGLE_ON.
     */
    private static final String CONFIG_KEY_TOGGLE = "toggle";
    private static final int CONFIG_VALUE_TOGGLE_ON = 1;
    private static final String CONFIG_KEY_TIMEOUT = "timeout";

    // Memory check results are not handled here.
    private static final IMemoryCheckListener memoryCheckListener = (MemoryInfo memoryInfo) -> {
    };

    /**
     * Kept as one static instance so a later refresh can unregister exactly the object an earlier
     * refresh registered. Each override only defers to RDMemoryTrimCallback.
     */
    private static final RDMemoryTrimCallback memoryTrimCallback = new RDMemoryTrimCallback() {

        @Override
        public void onLowMemory() {
            super.onLowMemory();
        }

        @Override
        public void onTrimMemory(int level) {
            super.onTrimMemory(level);
        }

        @Override
        public void onImmediateLowMemoryTrim(int level) {
            super.onImmediateLowMemoryTrim(level);
        }

        @Override
        public void onGeneralLowMemoryTrim(int level) {
            super.onGeneralLowMemoryTrim(level);
        }

        @Override
        public void onSlightLowMemoryTrim(int level) {
            super.onSlightLowMemoryTrim(level);
        }

        @Override
        public void onSevereLowMemoryTrim(int level) {
            super.onSevereLowMemoryTrim(level);
        }

        @Override
        public void onEmergencyLowMemoryTrim(int level) {
            super.onEmergencyLowMemoryTrim(level);
        }
    };


    public RDefenseInitTask() {
        // AttachBase with ProcessStrategy.ALL runs this on the main looper in every process, which
        // is why the main-process-only steps check ProcHelper.isMainProc themselves.
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.ALL);
    }

    /**
     * Builds a bit mask from four switches, each forced on in debug builds: fence 1, disable full
     * trim memory 2, disable draw after destroy 4, make-current protect 8. With fence and
     * make-current on, the mask is 1 | 8 = 9. Outside the main process nothing happens.
     */
    private static void enableSurfaceGuard() {
        if (ProcHelper.isMainProc()) {
            int extraFlag = 0;
            if (getConfigBoolean("surface_guard_flag_enable_fence")) {
                extraFlag = extraFlag | 1;
            }
            if (getConfigBoolean("surface_guard_flag_disable_full_trim_memory")) {
                extraFlag = extraFlag | 2;
            }
            if (getConfigBoolean("surface_guard_flag_disable_draw_after_destroy")) {
                extraFlag = extraFlag | 4;
            }
            if (getConfigBoolean("surface_guard_flag_enable_make_current_protect")) {
                extraFlag = extraFlag | 8;
            }
            // -1 means unset. Debug builds turn an unset type into 1, while a value set remotely,
            // even 0, is kept as is.
            int type = TabManagerHelper.getConfigInt("enable_surface_release_guard_type", -1);
            if (type == -1 && Config.isDebug()) {
                type = 1;
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // The SurfaceHolder hook is only toggled on API 29 and 30
                SurfaceHolderHooker.setEnable(type > 0);
            }
            // Passed through unchanged, so -1 reaches SurfaceViewMonitor when the config is
            // absent.
            int fenceCostReportRatio = TabManagerHelper.getConfigInt("surface_fence_cost_report_ratio", -1);
            SurfaceViewMonitor.enableSurfaceGuard(type, extraFlag, fenceCostReportRatio);
        }
    }

    /**
     * True in every debug build. Otherwise true only when the tab config holds exactly 1, so a
     * missing key (-1), 0 or 2 all read as off.
     */
    private static boolean getConfigBoolean(String configKey) {
        return Config.isDebug() || TabManagerHelper.getConfigInt(configKey, -1) == 1;
    }

    /**
     * Any exception here is logged and swallowed, so the later refresh calls in onConfigRefresh
     * still run.
     */
    private static void initCookieManagerAnrFix() {
        try {
            JSONObject jsonObject = TabManagerHelper.getConfigJSONObject("config_cookie_manager_anr_fix", null);
            if (jsonObject == null) {
                QQLiveLog.i(TAG, "initCookieManagerAnrFix jsonObject null");
                return;
            }
            QQLiveLog.i(TAG, "initCookieManagerAnrFix jsonObject: " + jsonObject);
            // optInt yields 0 for a missing or non-numeric value, so an absent toggle counts as
            // off and nothing is passed to the guard.
            int toggle = jsonObject.optInt(CONFIG_KEY_TOGGLE);
            if (toggle == CONFIG_VALUE_TOGGLE_ON) {
                // A missing timeout becomes 0 and is still passed on.
                int timeout = jsonObject.optInt(CONFIG_KEY_TIMEOUT);
                StabilityGuardInitializer.setCookieManagerAnrFixTimeout(timeout);
                QQLiveLog.i(TAG, "initCookieManagerAnrFix timeout: " + timeout);
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * Starts the trace only in the main process and only when both AB flags are on. initTabToggles
     * calls this, so every toggle refresh calls startMainThreadMessageTrace again.
     */
    public static void initMainThreadMsgTrace() {
        if (ProcHelper.isMainProc() && InitializerABTestKV.isStackTraceTimeoutFixEnabled() && InitializerABTestKV.enableMainThreadMsgTrace()) {
            MessageMonitorConfig config = new MessageMonitorConfig();
            config.enableMonitor = true;
            StabilityGuardInitializer.startMainThreadMessageTrace(config);
            QQLiveLog.i(TAG, "initMainThreadMsgTrace");
        }
    }

    /**
     * Runs only in debug builds or when VMCompatUtils.is64Bit() is false. Debug forces both flags
     * on, and the log shows the raw toggle rather than the value passed.
     */
    private static void initMemoryAllocFailProtect() {
        if (Config.isDebug() || !VMCompatUtils.is64Bit()) {
            boolean realEnable = TabManagerHelper.isToggleOn("toggle_memory_malloc_fail_protect");
            boolean hookAllEnable = TabManagerHelper.isToggleOn("enable_memory_malloc_fail_protect_hook_all");
            MemoryManager.enableMemoryAllocateFailProtect(realEnable || Config.isDebug(), hookAllEnable || Config.isDebug());
            QQLiveLog.i(TAG, "initMemoryMallocFailProtect: " + realEnable);
        }
    }

    /**
     * Applied in every process. A toggle that is off passes false, so a refresh can hand false to
     * MemoryManager after an earlier true.
     */
    private static void initOpenFdFailProtect() {
        boolean realEnable = TabManagerHelper.isToggleOn("toggle_open_fd_fail_protect");
        MemoryManager.enableOpenFdFailedProtect(realEnable);
        QQLiveLog.i(TAG, "initOpenFdFailProtect: " + realEnable);
    }

    /**
     * Runs first in execute, so the guard has its context, proxy and debug flag before any toggle
     * or config is pushed into it.
     */
    private void initRDefense() {
        StabilityGuardInitializer.init(Config.getContext(), new StabilityGuardProxy(), Config.isDebug());
        // A crash report reaches ErrorReporter only when SamplingUtils.isSampling accepts its key;
        // unsampled reports are dropped.
        StabilityGuardInitializer.setCrashReport((uin, type, key) -> {
            if (SamplingUtils.isSampling(key)) {
                ErrorReporter.reportError(uin, type);
            }
        });
    }

    /**
     * A missing config returns early and leaves the earlier values untouched. execute does not
     * call this; it runs through refreshRDefenseMemoryClean.
     */
    private static void initRDefenseMemoryClean() {
        JSONObject tabJson = TabManagerHelper.getConfigJSONObject("config_rdefense_memory_clean", null);
        if (tabJson == null) {
            QQLiveLog.e(TAG, "initRDefenseMemoryClean tabJson null");
            return;
        }
        QQLiveLog.i(TAG, "initRDefenseMemoryClean tabJson: " + tabJson);
        StabilityGuardConfig.setEnableLowMemoryImmediateClean(tabJson.optBoolean(RDEFENSE_MEMORY_CLEAN_SWITCH, false) || Config.isDebug());
        StabilityGuardConfig.setEnableLowMemoryWebViewRelease(tabJson.optBoolean(RDEFENSE_WEB_VIEW_CLEAN_SWITCH, false) || Config.isDebug());
        StabilityGuardConfig.setEnableLowMemoryGPURelease(tabJson.optBoolean(RDEFENSE_GPU_CLEAN_SWITCH, false) || Config.isDebug());
        // The JSON double is narrowed to float, and a missing key gives a rate of 1.0.
        StabilityGuardConfig.setMemoryCleanReportSampleRate((float) tabJson.optDouble(RDEFENSE_CLEAN_REPORT_SAMPLE, 1.0));
        StabilityGuardConfig.setMemoryCleanReportInterval(tabJson.optLong(RDEFENSE_CLEAN_REPORT_INTERVAL, 300));
        StabilityGuardConfig.setMemoryAllocFailedCleanInterval(tabJson.optLong(RDEFENSE_ALLOC_FAILED_INTERVAL, 300));
    }

    /**
     * Main process only. The whole JSON goes to RDMemoryMonitor.updateConfig, and then the switch
     * decides between registering and unregistering. A refresh with the switch off or missing
     * therefore detaches the callback and listener.
     */
    private static void initRDefenseMemoryTrimStrategy() {
        if (!ProcHelper.isMainProc()) {
            QQLiveLog.i(TAG, "initRDefenseMemoryTrimStrategy not mainProc");
            return;
        }
        JSONObject jsonObject = TabManagerHelper.getConfigJSONObject("config_rdefense_memory_monitor", null);
        if (jsonObject == null) {
            QQLiveLog.e(TAG, "initRDefenseMemoryTrimStrategy jsonObject null");
            return;
        }
        QQLiveLog.i(TAG, "initRDefenseMemoryTrimStrategy jsonObject: " + jsonObject);
        boolean isOpen = jsonObject.optBoolean(RDEFENSE_MEMORY_MONITOR_SWITCH, false);
        RDMemoryMonitor.updateConfig(jsonObject);
        if (isOpen) {
            RDMemoryMonitor.registerMemoryTrimCallback(memoryTrimCallback);
            RDMemoryMonitor.registerMemoryCheckListener(memoryCheckListener);
        } else {
            RDMemoryMonitor.unregisterTrimCallback(memoryTrimCallback);
            RDMemoryMonitor.unregisterMemoryCheckListener(memoryCheckListener);
        }
    }

    /**
     * Only ever turns the SurfaceView handling on; a toggle switched off later does not reset it
     * here. The setup goes through runOnMainThread, so it runs on the main thread whichever thread
     * calls initTabToggles.
     */
    private static void initSurfaceViewFix() {
        if (TabManagerHelper.isToggleOn("toggle_surface_view_fix")) {
            if (ProcHelper.isMainProc()) {
                SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                    StabilityGuardConfig.setEnableSurfaceViewCrashFix(true);
                    SurfaceViewMonitor.init();
                    QQLiveLog.i(TAG, "initSurfaceViewFix");
                });
            }
        }
    }

    /**
     * Pushes the thread pool, window token and bitmap limits from InitializerABTestKV into
     * StabilityGuardConfig. It is called from execute and again on every config refresh.
     */
    private static void initTabConfigs() {
        StabilityGuardConfig.setThreadPoolAutoClearInterval(InitializerABTestKV.getThreadPoolAutoClearInterval());
        StabilityGuardConfig.setEnableWindowTokenHook(InitializerABTestKV.isEnableWindowTokenHook());
        StabilityGuardConfig.setWindowTokenCacheLimit(InitializerABTestKV.getWindowTokenCacheLimit());
        StabilityGuardConfig.setEnableBitmapHook(InitializerABTestKV.isEnableBitmapRecycleHook());
        StabilityGuardConfig.setBitmapCacheLimit(InitializerABTestKV.getBitmapRecycleMapLimit());
    }

    /**
     * Applies the crash-catch and hook switches, then the SurfaceView setup, trace dump and
     * main-thread message trace. It runs in execute and again on every toggle refresh.
     */
    private static void initTabToggles() {
        StabilityGuardConfig.setEnableMainThreadCatch(InitializerABTestKV.enableRDefenseCrashCatcher());
        StabilityGuardConfig.setEnableNetworkCallbackRegisterHook(InitializerABTestKV.needHookNetworkCallbackRegister());
        StabilityGuardConfig.setEnableThreadCreateOomHook(InitializerABTestKV.needHookThreadCreateOom());
        StabilityGuardConfig.setEnableWebViewUACache(InitializerABTestKV.isEnableWebViewUACache());
        StabilityGuardConfig.setEnableActivitySavedInstanceStateClassLoaderFix(
                InitializerABTestKV.isFragmentManagerClassClassNotFoundFixEnable());

        initSurfaceViewFix();
        StabilityGuardConfig.setEnableWebViewRenderProcessGoneHook(InitializerABTestKV.isEnableWebViewRenderProcessGoneHook());
        // The WebView provider hook is set only on API 28 and above; older devices skip the
        // setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StabilityGuardConfig.setEnableWebViewProviderHook(InitializerABTestKV.isWebViewProviderHookEnabled());
        }
        ThreadWizard.enableGetStackTimeoutFix(InitializerABTestKV.isStackTraceTimeoutFixEnabled());
        JSONObject flockHookConfig = TabManagerHelper.getConfigJSONObject("flock_hook_config", null);
        // hookList stays null when the config or its hook array is missing or empty. For example,
        // {"enable":true,"hook":["a","b"]} gives enableHookAll true and hookList {"a","b"}.
        String[] hookList = null;
        boolean enableHookAll = false;
        if (flockHookConfig != null) {
            enableHookAll = flockHookConfig.optBoolean("enable");
            JSONArray hookArray = flockHookConfig.optJSONArray("hook");
            if (hookArray != null && hookArray.length() > 0) {
                hookList = new String[hookArray.length()];
                for (int i = 0; i < hookArray.length(); i++) {
                    hookList[i] = hookArray.optString(i);
                }
            }
        }
        TraceDumper.enableTraceDump(Config.getContext(), InitializerABTestKV.enableAllProcessTraceDump(),
                enableHookAll, hookList);
        initMainThreadMsgTrace();

        // These logs query InitializerABTestKV again rather than reading back what was set.
        QQLiveLog.i(TAG, "setEnableMainThreadCatch: " + InitializerABTestKV.enableRDefenseCrashCatcher());
        QQLiveLog.i(TAG, "setEnableNetworkCallbackRegisterHook: " + InitializerABTestKV.needHookNetworkCallbackRegister());
        QQLiveLog.i(TAG, "setEnableThreadCreateOomHook: " + InitializerABTestKV.needHookThreadCreateOom());
        QQLiveLog.i(TAG, "setEnableWebViewUACache: " + InitializerABTestKV.isEnableWebViewUACache());
        QQLiveLog.i(TAG, "setEnableActivitySavedInstanceStateClassLoaderFix: " +
                InitializerABTestKV.isFragmentManagerClassClassNotFoundFixEnable());
        QQLiveLog.i(TAG, "isWebViewProviderHookeEnabled: " + InitializerABTestKV.isWebViewProviderHookEnabled());
        QQLiveLog.i(TAG, "enableTraceDump: " + InitializerABTestKV.enableAllProcessTraceDump());
        QQLiveLog.i(TAG, "enableGetStackTimeoutFix: " + InitializerABTestKV.isStackTraceTimeoutFixEnabled());
    }

    /**
     * Runs in every process; the raw toggle goes straight to MemoryManager.
     */
    private static void initThreadCreateFailedProtect() {
        boolean toggle = TabManagerHelper.isToggleOn("toggle_thread_create_fail_protect");
        MemoryManager.enableThreadCreateFailProtect(toggle);
        QQLiveLog.i(TAG, "initThreadCreateFailedProtect: " + toggle);
    }

    /**
     * Hooks only when the toggle is on; nothing is undone here when it is off.
     */
    private static void initWebViewRenderProcessGoneFix() {
        if (TabManagerHelper.isToggleOn("toggle_hook_webview_render_process_gone")) {
            WebViewHooker.fixWebViewWithRJNI();
            QQLiveLog.i(TAG, "initWebViewRenderProcessGoneFix");
        }
    }

    /**
     * Config refreshes reapply every config-driven step. Toggle refreshes reapply the toggles and
     * the render-process-gone hook on the calling thread, and send the three protections through
     * execTask.
     */
    public static void registerTabUpdateListener() {
        InitializerABTestKV.registerTabUpdateListener(new InitializerABTestKV.TabUpdateListener() {
            @Override
            public void onConfigRefresh() {
                refreshTabConfigs();
                refreshCookieManagerAnrFix();
                refreshRDefenseMemoryClean();
                refreshRDefenseMemoryTrimStrategy();
                refreshRDefenseWhiteCrashList();
                refreshSurfaceGuard();
            }

            @Override
            public void onToggleRefresh() {
                refreshTabToggles();
                refreshWebViewRenderProcessGoneFix();
                // These three protections run together as one task through execTask rather than
                // inline in the callback.
                SubmarineThreadManager.getInstance().execTask(() -> {
                    refreshThreadCreateFailedProtect();
                    refreshMemoryAllocFailProtect();
                    refreshOpenFdFailProtect();
                });
            }
        });
    }

    /**
     * A missing array returns early and keeps the last white crash list.
     */
    private static void updateRDefenseWhiteCrashList() {
        JSONArray jsonArray = TabManagerHelper.getConfigJSONArray("config_rdefense_white_crash_list", null);
        if (jsonArray == null) {
            QQLiveLog.e(TAG, "updateRDefenseWhiteCrashList jsonArray null");
            return;
        }
        QQLiveLog.i(TAG, "updateRDefenseWhiteCrashList jsonArray: " + jsonArray);
        RDWhiteCrashConfig.updateWhiteCrashConfig(jsonArray);
    }

    @Override
    public boolean execute() {
        initRDefense();
        initTabToggles();
        initTabConfigs();
        updateRDefenseWhiteCrashList();
        enableSurfaceGuard();
        return true;
    }

    /**
     * The refresh methods are public wrappers, so the listener and outside callers can rerun the
     * private init steps.
     */
    public static void refreshSurfaceGuard() {
        enableSurfaceGuard();
    }

    public static void refreshCookieManagerAnrFix() {
        initCookieManagerAnrFix();
    }

    public static void refreshMemoryAllocFailProtect() {
        initMemoryAllocFailProtect();
    }

    public static void refreshOpenFdFailProtect() {
        initOpenFdFailProtect();
    }

    public static void refreshRDefenseMemoryClean() {
        initRDefenseMemoryClean();
    }

    public static void refreshRDefenseMemoryTrimStrategy() {
        initRDefenseMemoryTrimStrategy();
    }

    public static void refreshTabConfigs() {
        initTabConfigs();
    }

    public static void refreshTabToggles() {
        initTabToggles();
    }

    public static void refreshThreadCreateFailedProtect() {
        initThreadCreateFailedProtect();
    }

    public static void refreshWebViewRenderProcessGoneFix() {
        initWebViewRenderProcessGoneFix();
    }

    public static void refreshRDefenseWhiteCrashList() {
        updateRDefenseWhiteCrashList();
    }

    /**
     * Hands the guard library the top activity, key-value storage and task threads. Each call
     * looks up its RAFT service anew.
     */
    public static class StabilityGuardProxy implements IStabilityGuardProxy {

        /**
         * Private, so only RDefenseInitTask creates it, in initRDefense.
         */
        private StabilityGuardProxy() {
        }

        @Override
        public Activity getTopActivity() {
            return LifeCycleModule.getTopStackActivity();
        }

        @Override
        public void put(String key, String value) {
            RAFT.get(IVBKVService.class).put(key, value);
        }

        @Override
        public void remove(String key) {
            RAFT.get(IVBKVService.class).remove(key);
        }

        @Override
        public void execIOTask(Runnable runnable) {
            RAFT.get(IVBThreadService.class).execIOTask(runnable);
        }

        @Override
        public void execComputationalTask(Runnable runnable) {
            RAFT.get(IVBThreadService.class).execComputationalTask(runnable);
        }

        @Override
        public String getString(String key, String default_value) {
            return RAFT.get(IVBKVService.class).getString(key, default_value);
        }
    }
}
