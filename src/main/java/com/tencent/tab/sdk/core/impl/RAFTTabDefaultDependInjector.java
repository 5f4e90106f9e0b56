/*
 * Builds the default TabDependInjector, which wires the RAFT-backed log, storage factory, thread
 * and network implementations together. RAFTTabSDKFactory and RAFTTabDependInjectorFactory both
 * read it through singleton(). The holder class defers construction until the first singleton()
 * call.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

final class RAFTTabDefaultDependInjector {
    @NonNull
    private final TabDependInjector mDependInjector;

    /**
     * The JVM initializes the holder class once, on first access, so every call returns the same
     * instance and the same injector.
     */
    public static RAFTTabDefaultDependInjector singleton() {
        return RAFTTabDefaultDependInjector.RAFTTabDefaultDependInjectorHolder.SINGLETON;
    }

    @NonNull
    public TabDependInjector getDependInjector() {
        return mDependInjector;
    }

    private RAFTTabDefaultDependInjector() {
        // The log, thread and network implementations look up their RAFT service while being
        // constructed here. A service that is not yet registered at that point stays null in that
        // implementation.
        ITabLog iTabLog = new RAFTTabLogImpl();
        ITabStorageFactory iTabStorageFactory = new RAFTTabStorageFactoryImpl();
        ITabThread iTabThread = new RAFTTabThreadImpl();
        ITabNetwork iTabNetwork = new RAFTTabNetworkImpl();
        mDependInjector = new TabDependInjector.Builder()
                .logImpl(iTabLog)
                .storageFactoryImpl(iTabStorageFactory)
                .threadImpl(iTabThread)
                .networkImpl(iTabNetwork)
                .build();
    }

    public static class RAFTTabDefaultDependInjectorHolder {
        private static final RAFTTabDefaultDependInjector SINGLETON = new RAFTTabDefaultDependInjector();

        private RAFTTabDefaultDependInjectorHolder() {}
    }
}
