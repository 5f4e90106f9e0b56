/*
 * Copies remote A/B test toggles and configs from TabManagerHelper into local key-value entries,
 * so the rest of the app reads them through plain static getters. initListener attaches a config
 * listener and a toggle listener. When a request finishes successfully, saveTabConfig or
 * saveTabToggle writes the current remote values into the KV fields and then calls every
 * registered TabUpdateListener. Most getters read only these KV fields; getSpCmFdConfig and
 * getThreadStackOptimizeConfig instead query TabManagerHelper on every call. One
 * CopyOnWriteArraySet of listeners is shared by registration, unregistration and both notification
 * loops.
 */
package com.tencent.submarine.utils;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.basic.kvimpl.config.KVDouble;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.kvimpl.config.KVLong;
import com.tencent.submarine.basic.kvimpl.config.KVString;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.init.task.main.RDefenseInitTask;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class InitializerABTestKV {

    /**
     * onConfigRefresh runs at the end of saveTabConfig and onToggleRefresh at the end of
     * saveTabToggle, on whatever thread called those methods, after all of that method's writes
     * are done.
     */
    public interface TabUpdateListener {
        /**
         * 推送更新config
         */
        void onConfigRefresh();

        /**
         * 推送更新toggle
         */
        void onToggleRefresh();
    }

    /**
     * These four strings serve both as local KV keys and as the field names read from the
     * config_rdefense_handle_info_reason JSON in saveRDefenseHandleProblemConfig, so renaming one
     * changes both lookups.
     */
    private static final String RDEFENSE_BITMAP_RECYCLE_HOOK = "bitmap_recycle_switch";
    private static final String RDEFENSE_WINDOW_TOKEN_HOOK = "window_token_switch";
    private static final String RDEFENSE_BITMAP_RECYCLE_MAP_LIMIT = "bitmap_recycle_lru_limit";
    private static final String RDEFENSE_WINDOW_TOKEN_MAP_LIMIT = "window_token_lru_limit";

    private static final String TAG = "InitializerABTestKV";
    /**
     * Both RDefense hook switches start from Config.isDebug(). They are written only on the config
     * path, never by saveTabToggle.
     */
    private static final KVBool KV_RDEFENSE_BITMAP_RECYCLE_HOOK = new KVBool(RDEFENSE_BITMAP_RECYCLE_HOOK, getTabToggleDefaultValue());
    private static final KVBool KV_RDEFENSE_WINDOW_TOKEN_HOOK = new KVBool(RDEFENSE_WINDOW_TOKEN_HOOK, getTabToggleDefaultValue());
    /**
     * The 300 given here matches the optInt fallback used when the remote JSON lacks the limit
     * field.
     */
    private static final KVInteger KV_RDEFENSE_BITMAP_RECYCLE_MAP_LIMIT = new KVInteger(RDEFENSE_BITMAP_RECYCLE_MAP_LIMIT, 300);
    private static final KVInteger KV_RDEFENSE_WINDOW_TOKEN_MAP_LIMIT = new KVInteger(RDEFENSE_WINDOW_TOKEN_MAP_LIMIT, 300);

    /**
     * Starts at -1; saveTabConfig replaces it with whatever getConfigLong returns for the same
     * key.
     */
    private static final KVLong KV_CONFIG_THREAD_POOL_AUTO_CLEAN_INTERVAL = new KVLong("config_thread_pool_auto_clean_interval", -1L);
    private static final KVBool KV_TOGGLE_STACK_TRACE_CRASH_FIX = new KVBool("toggle_stack_trace_crash_fix", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_HOOK_NETWORK_CALLBACK = new KVBool("toggle_hook_network_callback_register", getTabToggleDefaultValue());
    /**
     * Unlike most toggles, this one and toggle_unify_thread_pool are built with true instead of
     * getTabToggleDefaultValue().
     */
    private static final KVBool KV_TOGGLE_HOOK_THREAD_OOM = new KVBool("toggle_hook_thread_create_oom", true);
    private static final KVBool KV_TOGGLE_WEBVIEW_UA_CACHE = new KVBool("toggle_webview_ua_cache", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_WEBVIEW_PROVIDER_HOOK = new KVBool("toggle_webview_provider_hook", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_ALL_PROCESS_TRACE_DUMP = new KVBool("toggle_all_process_trace_dump", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_HOOK_WEBVIEW_RENDERPROCESS_GONE = new KVBool("toggle_hook_webview_renderprocess_gone", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_MAIN_THREAD_MSG_TRACE = new KVBool("toggle_main_thread_msg_trace", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_RDEFENSE_CRASH_CATCHER = new KVBool("toggle_rdefense_crash_catcher", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_ANDROID_X_FRAGMENT_MANAGER_NOT_FOUND_FIX = new KVBool("toggle_android_x_fragment_manager_not_found_fix", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_CPU_STATE_DETECT = new KVBool("toggle_cpu_state_detect", getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_HANDLER_THREAD_USE_SMART_SWITCH = new KVBool("toggle_handler_thread_use_smart",  getTabToggleDefaultValue());
    private static final KVBool KV_TOGGLE_THREAD_POOL_USE_SMART = new KVBool("toggle_thread_pool_use_smart",  getTabToggleDefaultValue());
    /**
     * Holds the thread-pool JSON as a string. It is empty at first and again after a refresh that
     * finds no config; in both cases getThreadPoolConfig gets a JSONException and returns null.
     */
    private static final KVString KV_CONFIG_VB_THREADPOOL = new KVString("config_vb_threadpool", "");
    private static final KVDouble KV_CONFIG_THREAD_POOL_INFO_REPORT_SAMPLING = new KVDouble("config_thread_pool_info_report_sampling", 0.0d);
    private static final KVDouble KV_CONFIG_HANDLER_THREAD_INFO_REPORT_SAMPLING = new KVDouble("config_handler_thread_info_report_sampling", 0.0d);
    private static final KVBool KV_TOGGLE_UNIFY_THREAD_POOL = new KVBool("toggle_unify_thread_pool", true);
    /**
     * Iterating a CopyOnWriteArraySet walks a snapshot, so a listener may register or unregister
     * during a notification loop without ConcurrentModificationException. A listener added twice
     * is kept once.
     */
    private static final Set<TabUpdateListener> tabUpdateListeners = new CopyOnWriteArraySet<>();

    /**
     * These getters return the saved KV value directly and make no remote call, so they reflect
     * the last successful refresh.
     */
    public static boolean enableAllProcessTraceDump() {
        return KV_TOGGLE_ALL_PROCESS_TRACE_DUMP.get();
    }

    public static boolean enableMainThreadMsgTrace() {
        return KV_TOGGLE_MAIN_THREAD_MSG_TRACE.get();
    }

    public static boolean enableRDefenseCrashCatcher() {
        return KV_TOGGLE_RDEFENSE_CRASH_CATCHER.get();
    }

    public static boolean enableUnifyThreadPool() {
        return KV_TOGGLE_UNIFY_THREAD_POOL.get();
    }

    public static int getBitmapRecycleMapLimit() {
        return KV_RDEFENSE_BITMAP_RECYCLE_MAP_LIMIT.get();
    }

    /**
     * A null value is reported as 0, which is also the field's starting value; the log line is
     * written only for non-null values.
     */
    public static float getReportHandlerThreadInfoSampling() {
        Double sampling = KV_CONFIG_HANDLER_THREAD_INFO_REPORT_SAMPLING.get();
        if (sampling == null) {
            return 0.0f;
        }

        QQLiveLog.i(TAG, "getReportHandlerThreadInfoSampling: " + sampling);
        return sampling.floatValue();
    }

    public static float getReportThreadPoolInfoSampling() {
        Double sampling = KV_CONFIG_THREAD_POOL_INFO_REPORT_SAMPLING.get();
        if (sampling == null) {
            return 0.0f;
        }

        QQLiveLog.i(TAG, "getReportThreadPoolInfoSampling: " + sampling);
        return sampling.floatValue();
    }

    /**
     * Reads the remote config at call time rather than a saved copy. A string that is not valid
     * JSON is logged, and null is returned.
     */
    public static JSONObject getSpCmFdConfig() {
        String jsonStr = TabManagerHelper.getConfigString("config_sp_cm_fd_fix");
        QQLiveLog.i(TAG, "getSpCmFdConfig jsonStr: " + jsonStr);
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "getSpCmFdConfig: " + e);
        }
        return null;
    }

    /**
     * Debug builds therefore start with most toggles on and release builds with them off, until a
     * toggle refresh overwrites them.
     */
    private static boolean getTabToggleDefaultValue() {
        return Config.isDebug();
    }

    /**
     * Returns -1 until saveTabConfig has stored a value.
     */
    public static long getThreadPoolAutoClearInterval() {
        return KV_CONFIG_THREAD_POOL_AUTO_CLEAN_INTERVAL.get();
    }

    /**
     * The saved string is parsed again on every call, so each caller gets a new JSONObject built
     * from the last saved config.
     */
    public static JSONObject getThreadPoolConfig() {
        String jsonStr = KV_CONFIG_VB_THREADPOOL.get();
        QQLiveLog.i(TAG, "getThreadPoolConfig jsonStr: " + jsonStr);
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "getThreadPoolConfig: " + e);
        }
        return null;
    }

    /**
     * Like getSpCmFdConfig, this reads the remote config directly on each call, and invalid JSON
     * yields null.
     */
    public static JSONObject getThreadStackOptimizeConfig() {
        String jsonStr = TabManagerHelper.getConfigString("config_thread_stack_optimize");
        QQLiveLog.i(TAG, "getThreadStackOptimizeConfig jsonStr: " + jsonStr);
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "getThreadStackOptimizeConfig: " + e);
        }
        return null;
    }

    /**
     * Like the bitmap limit, this starts at 300 and changes only when
     * saveRDefenseHandleProblemConfig runs.
     */
    public static int getWindowTokenCacheLimit() {
        return KV_RDEFENSE_WINDOW_TOKEN_MAP_LIMIT.get();
    }

    /**
     * No values are saved here. Entries change only when a later config or toggle request finishes
     * successfully.
     */
    public static void initListener() {
        // 注册RDefense的Tab更新监听
        RDefenseInitTask.registerTabUpdateListener();

        TabManagerHelper.addConfigEventListener(new ITabConfigEventListener() {
            @Override
            public void onConfigRequestFinished(TabNetworkError error) {
                // A failed request only logs, so every KV entry keeps its last saved value and no
                // listener is called.
                if (TabNetworkError.isSuccessStatus(error)) {
                    QQLiveLog.i(TAG, "onConfigRequestFinished success");

                    saveTabConfig();
                } else {
                    QQLiveLog.i(TAG, "onConfigRequestFinished fail");
                }
            }

            // Per-key lookups are ignored; only completion of a whole request triggers saving.
            @Override
            public void onGetConfigInfoInvoked(String key, TabConfigInfo info, boolean fromOuter) {
            }
        });

        TabManagerHelper.addToggleEventListener(new ITabToggleEventListener() {
            @Override
            public void onToggleRequestFinished(TabNetworkError error) {
                if (TabNetworkError.isSuccessStatus(error)) {
                    QQLiveLog.i(TAG, "onToggleRequestFinished success");

                    saveTabToggle();
                } else {
                    QQLiveLog.i(TAG, "onToggleRequestFinished fail");
                }
            }

            // Individual toggle reads are ignored, as on the config side.
            @Override
            public void onGetToggleInfoInvoked(String key, TabToggleInfo info, boolean fromOuter) {
            }
        });
    }

    /**
     * The Boolean is unboxed on return, so this relies on the entry yielding a non-null value.
     */
    public static boolean isCPUStateDetect() {
        Boolean enable =  KV_TOGGLE_CPU_STATE_DETECT.get();
        QQLiveLog.i(TAG, "isCPUStateDetect: " + enable);
        return enable;
    }

    public static boolean isEnableBitmapRecycleHook() {
        return KV_RDEFENSE_BITMAP_RECYCLE_HOOK.get();
    }

    public static boolean isEnableWebViewRenderProcessGoneHook() {
        return KV_TOGGLE_HOOK_WEBVIEW_RENDERPROCESS_GONE.get();
    }

    public static boolean isEnableWebViewUACache() {
        return KV_TOGGLE_WEBVIEW_UA_CACHE.get();
    }

    public static boolean isEnableWindowTokenHook() {
        return KV_RDEFENSE_WINDOW_TOKEN_HOOK.get();
    }

    public static boolean isFragmentManagerClassClassNotFoundFixEnable() {
        return KV_TOGGLE_ANDROID_X_FRAGMENT_MANAGER_NOT_FOUND_FIX.get();
    }

    public static boolean isStackTraceTimeoutFixEnabled() {
        return KV_TOGGLE_STACK_TRACE_CRASH_FIX.get();
    }

    public static boolean isUseSmartHandlerThread() {
        Boolean useSmartHandlerThread =  KV_TOGGLE_HANDLER_THREAD_USE_SMART_SWITCH.get();
        QQLiveLog.i(TAG, "isUseSmartHandlerThread: " + useSmartHandlerThread);
        return useSmartHandlerThread;
    }

    public static boolean isUseSmartThreadPool() {
        Boolean useSmartThreadPool =  KV_TOGGLE_THREAD_POOL_USE_SMART.get();
        QQLiveLog.i(TAG, "isUseSmartThreadPool: " + useSmartThreadPool);
        return useSmartThreadPool;
    }

    public static boolean isWebViewProviderHookEnabled() {
        return KV_TOGGLE_WEBVIEW_PROVIDER_HOOK.get();
    }

    public static boolean needHookNetworkCallbackRegister() {
        return KV_TOGGLE_HOOK_NETWORK_CALLBACK.get();
    }

    public static boolean needHookThreadCreateOom() {
        return KV_TOGGLE_HOOK_THREAD_OOM.get();
    }

    /**
     * 监听Tab更新
     */
    public static void registerTabUpdateListener(TabUpdateListener listener) {
        // Null is ignored, and adding a listener already in the set has no effect.
        if (listener == null) {
            return;
        }

        tabUpdateListeners.add(listener);
    }

    /**
     * If the config object is missing, both hooks are switched off but the two map limits keep
     * their previous values. If it is present, absent fields fall back to false for the hooks and
     * 300 for each limit. For example, {"bitmap_recycle_switch":true} stores true for the bitmap
     * hook, false for the window hook and 300 for both limits.
     */
    private static void saveRDefenseHandleProblemConfig() {
        JSONObject tabJson = TabManagerHelper.getConfigJSONObject("config_rdefense_handle_info_reason", null);
        if (tabJson == null) {
            QQLiveLog.e(TAG, "saveRDefenseHandleProblemConfig tabJson null");

            KV_RDEFENSE_BITMAP_RECYCLE_HOOK.putSafely(false);
            KV_RDEFENSE_WINDOW_TOKEN_HOOK.putSafely(false);
            return;
        }

        QQLiveLog.i(TAG, "saveRDefenseHandleProblemConfig tabJson: " + tabJson);
        boolean bitmapRecycleHook = tabJson.optBoolean(RDEFENSE_BITMAP_RECYCLE_HOOK, false);
        int maxBitmapRecycle = tabJson.optInt(RDEFENSE_BITMAP_RECYCLE_MAP_LIMIT, 300);
        boolean windowTokenHook = tabJson.optBoolean(RDEFENSE_WINDOW_TOKEN_HOOK, false);

        KV_RDEFENSE_BITMAP_RECYCLE_HOOK.putSafely(bitmapRecycleHook);
        KV_RDEFENSE_WINDOW_TOKEN_HOOK.putSafely(windowTokenHook);
        KV_RDEFENSE_BITMAP_RECYCLE_MAP_LIMIT.put(maxBitmapRecycle);

        int maxWindowToken = tabJson.optInt(RDEFENSE_WINDOW_TOKEN_MAP_LIMIT, 300);
        KV_RDEFENSE_WINDOW_TOKEN_MAP_LIMIT.put(maxWindowToken);
    }

    /**
     * The RDefense and thread-pool configs are saved first, then the three numeric values, and
     * listeners are notified only after all writes. A listener that reads getters inside
     * onConfigRefresh therefore sees the new values.
     */
    public static void saveTabConfig() {
        saveRDefenseHandleProblemConfig();
        saveThreadPoolConfig();

        // 线程池自动清理间隔
        KV_CONFIG_THREAD_POOL_AUTO_CLEAN_INTERVAL.put(TabManagerHelper.getConfigLong("config_thread_pool_auto_clean_interval"));

        // 线程池关键信息的采样率
        KV_CONFIG_THREAD_POOL_INFO_REPORT_SAMPLING.put(TabManagerHelper.getConfigDouble("config_thread_pool_info_report_sampling"));

        // Handler关键信息的采样率
        KV_CONFIG_HANDLER_THREAD_INFO_REPORT_SAMPLING.put(TabManagerHelper.getConfigDouble("config_handler_thread_info_report_sampling"));

        // Each listener runs synchronously, so a slow or throwing listener delays or stops the
        // ones after it.
        for (TabUpdateListener listener : tabUpdateListeners) {
            listener.onConfigRefresh();
        }
    }

    /**
     * Each remote toggle name matches its local KV key, so each entry mirrors isToggleOn for that
     * name. All fourteen writes happen before onToggleRefresh is called.
     */
    public static void  saveTabToggle() {
        KV_TOGGLE_STACK_TRACE_CRASH_FIX.putSafely(TabManagerHelper.isToggleOn("toggle_stack_trace_crash_fix"));
        KV_TOGGLE_HOOK_NETWORK_CALLBACK.putSafely(TabManagerHelper.isToggleOn("toggle_hook_network_callback_register"));
        KV_TOGGLE_HOOK_THREAD_OOM.putSafely(TabManagerHelper.isToggleOn("toggle_hook_thread_create_oom"));
        KV_TOGGLE_WEBVIEW_UA_CACHE.putSafely(TabManagerHelper.isToggleOn("toggle_webview_ua_cache"));
        KV_TOGGLE_WEBVIEW_PROVIDER_HOOK.putSafely(TabManagerHelper.isToggleOn("toggle_webview_provider_hook"));
        KV_TOGGLE_ALL_PROCESS_TRACE_DUMP.putSafely(TabManagerHelper.isToggleOn("toggle_all_process_trace_dump"));
        KV_TOGGLE_HOOK_WEBVIEW_RENDERPROCESS_GONE.putSafely(TabManagerHelper.isToggleOn("toggle_hook_webview_renderprocess_gone"));
        KV_TOGGLE_MAIN_THREAD_MSG_TRACE.putSafely(TabManagerHelper.isToggleOn("toggle_main_thread_msg_trace"));
        KV_TOGGLE_RDEFENSE_CRASH_CATCHER.putSafely(TabManagerHelper.isToggleOn("toggle_rdefense_crash_catcher"));
        KV_TOGGLE_ANDROID_X_FRAGMENT_MANAGER_NOT_FOUND_FIX.putSafely(TabManagerHelper.isToggleOn("toggle_android_x_fragment_manager_not_found_fix"));
        KV_TOGGLE_CPU_STATE_DETECT.putSafely(TabManagerHelper.isToggleOn("toggle_cpu_state_detect"));
        KV_TOGGLE_HANDLER_THREAD_USE_SMART_SWITCH.putSafely(TabManagerHelper.isToggleOn("toggle_handler_thread_use_smart"));
        KV_TOGGLE_THREAD_POOL_USE_SMART.putSafely(TabManagerHelper.isToggleOn("toggle_thread_pool_use_smart"));
        KV_TOGGLE_UNIFY_THREAD_POOL.putSafely(TabManagerHelper.isToggleOn("toggle_unify_thread_pool"));
        for (TabUpdateListener listener : tabUpdateListeners) {
            listener.onToggleRefresh();
        }
    }

    /**
     * A missing config stores an empty string rather than keeping the old JSON, so
     * getThreadPoolConfig returns null after such a refresh. Otherwise the object is stored in its
     * toString form.
     */
    private static void saveThreadPoolConfig() {
        JSONObject tabJson = TabManagerHelper.getConfigJSONObject("config_vb_threadpool", null);

        if (tabJson == null) {
            KV_CONFIG_VB_THREADPOOL.put("");
            QQLiveLog.e(TAG, "saveThreadPoolConfig empty");
            return;
        }

        KV_CONFIG_VB_THREADPOOL.put(tabJson.toString());
        QQLiveLog.i(TAG, "saveThreadPoolConfig: " + tabJson);
    }

    /**
     * 移除监听Tab更新
     */
    public static void unregisterTabUpdateListener(TabUpdateListener listener) {
        // Null is ignored, and removing a listener that was never added does nothing.
        if (listener == null) {
            return;
        }

        tabUpdateListeners.remove(listener);
    }
}
