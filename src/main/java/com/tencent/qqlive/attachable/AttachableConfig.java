/*
 * Process-wide settings for the attachable player layer: the application context, logging switch
 * and printer, one global observer and fixed play limits. The instance setters write static state
 * and return the singleton so calls chain, e.g. getInstance().init(ctx,
 * true).setGlobalListener(obs). Readers of the context and global listener first run
 * installDefaults.
 */
package com.tencent.qqlive.attachable;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.playermodel.DataModelRegistry;

// 作用：配置类
// 配置上下文、日志与全局listener
public class AttachableConfig {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that lazy creation thread-safe.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AttachableConfig INSTANCE = new AttachableConfig();
    }

    private AttachableConfig() { }

    public static AttachableConfig getInstance() {
        return AttachableConfig.InstanceHolder.INSTANCE;
    }

    public AttachableConfig init(Context context, boolean isLogEnabled) {
        // Stored in a static field, so the latest init wins for all callers.
        appContext = context;
        AttachableLog.setEnabled(isLogEnabled);
        return getInstance();
    }

    public AttachableConfig setLogListener(AttachableLog.LogPrinter listener) {
        AttachableLog.setPrinter(listener);
        return getInstance();
    }

    public AttachableConfig setGlobalListener(AttachableObserver globalListener) {
        AttachableConfig.globalListener = globalListener;
        return getInstance();
    }

    static Context appContext;

    /**
     * These four values have no setters here, so they keep their initial values.
     */
    private static int playMode = 2;
    private static int visibleLimit = 1;
    private static int refreshInterval = 1;
    private static int retryCount = 1;
    private static AttachableObserver globalListener;

    public static int getPlayMode() {
        return playMode;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getVisibleLimit() {
        return visibleLimit;
    }

    public static int getRefreshInterval() {
        return refreshInterval;
    }

    public static Context getContext() {
        installDefaults();
        return appContext;
    }

    public static AttachableObserver getGlobalListener() {
        installDefaults();
        return globalListener;
    }

    /**
     * Until init runs, the player set-up the older start runs (DataModelRegistry.init, on the
     * program's application context) is used.
     */
    private static void installDefaults() {
        // appContext is not assigned here, so until init runs, each getContext or
        // getGlobalListener call repeats this registry set-up and getContext returns null.
        if (appContext == null) {
            DataModelRegistry.init(UtilsConfig.getAppContext());
        }
    }
}
