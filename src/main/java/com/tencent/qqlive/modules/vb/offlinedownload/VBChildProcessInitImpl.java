/*
 * Keeps the download configuration handed to init in a static field and exposes each setting
 * through static getters. While no config is set, the getters fall back to defaults: empty
 * strings, null, or a download limit of 1. Init also records the process id, initializes Logger
 * and starts VBOfflineServiceImpl if it is not yet initialized. Callers that run before init see
 * only the defaults.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Process;

import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

class VBChildProcessInitImpl {

    public VBChildProcessInitImpl() {
    }

    public static String getAppKey() {
        return sChildProcessInitConfig == null ? "" : sChildProcessInitConfig.getAppKey();
    }

    public static String getCurrentStorageId() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getInitialCurrentStorageId();
    }

    public static IVBOfflineDownloadServiceConfig getDownloadHelper() {
        return sChildProcessInitConfig;
    }

    /**
     * Falls back to a limit of 1, not 0, when unconfigured.
     */
    public static int getInitialMultipleDownloadLimit() {
        return sChildProcessInitConfig == null ? 1 : sChildProcessInitConfig.getInitialMultipleDownloadLimit();
    }

    public static IVBDownloadServiceKeepAliveManager getKeepAliveManager() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getKeepAliveManager();
    }

    public static ScheduledExecutorService getOfflineDownloadThreadPoolExecutor() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getOfflineDownloadThreadPoolExecutor();
    }

    public static String getPlatform() {
        return sChildProcessInitConfig == null ? "" : sChildProcessInitConfig.getPlatform();
    }

    public static String getStaGuid() {
        return sChildProcessInitConfig == null ? "" : sChildProcessInitConfig.getStaGuid();
    }

    public static Map<String, String> getStorageDevices() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getInitialStorageDevices();
    }

    public static Map<String, Object> getUserData() {
        return sChildProcessInitConfig == null ? null : sChildProcessInitConfig.getInitialUserData();
    }

    /**
     * The config is stored before VBOfflineServiceImpl.init runs, so any getter called during that
     * init already sees it instead of the defaults. Logger.init comes first so that logging from
     * the service init can reach the log service.
     */
    public static void init(IVBOfflineDownloadServiceConfig childProcessInitConfig) {
        sPid = Process.myPid();
        Logger.init();
        sChildProcessInitConfig = childProcessInitConfig;
        if (!VBOfflineServiceImpl.getInstance().isServiceInitialized()) {
            VBOfflineServiceImpl.getInstance().init(RAApplicationContext.getInstance().getContext());
        }
    }

    /**
     * Passing null to init leaves this false, even though the pid and service init still happen.
     */
    public static boolean isChildProcessConfigDone() {
        return sChildProcessInitConfig != null;
    }

    /**
     * Set from Process.myPid on every init; it stays 0 in a process where init never ran.
     */
    public static int sPid = 0;
    private static IVBOfflineDownloadServiceConfig sChildProcessInitConfig;
}
