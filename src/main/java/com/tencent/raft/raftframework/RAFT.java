package com.tencent.raft.raftframework;

import android.content.Context;

import com.tencent.raft.raftframework.config.RaftConfig;

/**
 * Entry point of the RAFT framework: init starts the application context, get returns the
 * service registered for a contract interface (see RaftServiceEntryMap).
 */
public class RAFT {

    private static volatile RaftConfig sConfig;

    public static synchronized void init(Context context, RaftConfig config) {
        sConfig = config;
        RAApplicationContext.getInstance().startup(context);
    }

    public static boolean isInit() {
        return RAApplicationContext.getInstance().isStarted();
    }

    public static RaftConfig getConfig() {
        return sConfig;
    }

    public static Context getContext() {
        return RAApplicationContext.getInstance().getContext();
    }

    public static <T> T get(Class<T> contractClass) {
        return RAApplicationContext.getInstance().getService(contractClass);
    }

    public static <T> T get(Class<T> contractClass, String key) {
        return RAApplicationContext.getInstance().getService(contractClass, key);
    }
}
