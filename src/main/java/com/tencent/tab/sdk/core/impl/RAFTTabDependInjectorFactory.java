/*
 * Creates TabDependInjector instances that reuse the default log, storage factory, thread and
 * network implementations and add report and start-valve implementations supplied by the caller.
 * Each call builds a new injector. The four reused parts stay the shared default instances.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.startvalve.ITabStartValve;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

public final class RAFTTabDependInjectorFactory {

    @NonNull
    public static TabDependInjector createByCustomImpl(@Nullable ITabReport iTabReport, @Nullable ITabStartValve iTabStartValve) {
        // Reading the parts from the shared default injector means a custom injector creates no
        // second listener map, executor set or data-roll thread.
        TabDependInjector dependInjector = RAFTTabDefaultDependInjector.singleton().getDependInjector();
        ITabLog iTabLog = dependInjector.getLogImpl();
        ITabStorageFactory iTabStorageFactory = dependInjector.getStorageFactoryImpl();
        ITabThread iTabThread = dependInjector.getThreadImpl();
        ITabNetwork iTabNetwork = dependInjector.getNetworkImpl();
        // Both values go to the builder as given, including null.
        ITabReport iTabReportValue = iTabReport;
        ITabStartValve iTabStartValveValue = iTabStartValve;
        return new TabDependInjector.Builder()
                .logImpl(iTabLog)
                .storageFactoryImpl(iTabStorageFactory)
                .reportImpl(iTabReportValue)
                .threadImpl(iTabThread)
                .networkImpl(iTabNetwork)
                .startValveImpl(iTabStartValveValue)
                .build();
    }

    @NonNull
    public static TabDependInjector createByReportImpl(@Nullable ITabReport iTabReport) {
        // No start valve is supplied, so the builder receives null for it.
        return createByCustomImpl(iTabReport, null);
    }

}
