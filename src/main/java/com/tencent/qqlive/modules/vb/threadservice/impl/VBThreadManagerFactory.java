/*
 * Lazily builds one shared VBThreadManager from the static settings in VBThreadManagerInitTask,
 * using double-checked locking on a volatile field so that concurrent callers of create all
 * receive the same instance.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * VB线程管理器构建工厂
 * 单例模式，保证外部调用线程管理实例一致
 */
public class VBThreadManagerFactory {

    private static volatile VBThreadManager threadService;

    public static VBThreadManager create() {
        if (threadService == null) {
            synchronized (VBThreadManagerFactory.class){
                if (threadService == null) {
                    // The settings are read only inside the first successful create, so they must
                    // be filled in before then.
                    VBThreadManagerInitTask.VBThreadManagerConfig vbThreadManagerConfig = VBThreadManagerInitTask.getConfig();
                    VBThreadManagerInitTask.VBPoolConfig poolConfig = vbThreadManagerConfig.getPoolConfig();
                    // A missing pool config falls back to the default VBPoolConfig: zero core
                    // threads, an Integer.MAX_VALUE maximum, a 10 s keep-alive and AbortPolicy.
                    if (poolConfig == null) {
                        poolConfig = new VBThreadManagerInitTask.VBPoolConfig();
                    }
                    threadService = new VBThreadManager(vbThreadManagerConfig.isOpenMonitor(), vbThreadManagerConfig.getThreadMonitor(), poolConfig, vbThreadManagerConfig.isUseSmartPool());
                }
            }
        }
        return threadService;
    }

    /**
     * Returns null until create has run once; this method never builds the manager itself.
     */
    public static VBThreadManager getManager() {
        return threadService;
    }

}
