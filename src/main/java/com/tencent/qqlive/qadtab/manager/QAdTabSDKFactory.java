/*
 * Supplies the tab SDK with its dependency injector, wiring the ad module's log, storage, report,
 * thread and network implementations into one builder. A shared instance is exposed through a
 * holder class, and storage is created per module name through a nested factory.
 */
package com.tencent.qqlive.qadtab.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadtab.qadimpl.QAdTabLogImpl;
import com.tencent.qqlive.qadtab.qadimpl.QAdTabNetworkImpl;
import com.tencent.qqlive.qadtab.qadimpl.QAdTabReportImpl;
import com.tencent.qqlive.qadtab.qadimpl.QAdTabStorageImpl;
import com.tencent.qqlive.qadtab.qadimpl.QAdTabThreadImpl;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;
import com.tencent.tab.sdk.core.impl.TabDependInjector;
import com.tencent.tab.sdk.core.impl.TabSDKAbstractFactory;

class QAdTabSDKFactory extends TabSDKAbstractFactory {

    /**
     * The holder class, and with it the instance, is initialized on the first call, and JVM class
     * initialization makes this creation thread-safe.
     */
    public static QAdTabSDKFactory getInstance() {
        return Holder.holder;
    }

    public QAdTabSDKFactory() {
    }

    @NonNull
    @Override
    public TabDependInjector getDefaultDependInjector() {
        // Each call builds new implementation objects, so every injector gets its own
        // QAdTabThreadImpl with its own started handler thread.
        return new TabDependInjector.Builder()
                .logImpl(new QAdTabLogImpl())
                .storageFactoryImpl(new QAdTabStorageFactory())
                .reportImpl(new QAdTabReportImpl())
                .threadImpl(new QAdTabThreadImpl())
                .networkImpl(new QAdTabNetworkImpl())
                .build();
    }

    public static class Holder {
        private static final QAdTabSDKFactory holder = new QAdTabSDKFactory();

        private Holder() {
        }
    }

    public static class QAdTabStorageFactory implements ITabStorageFactory {

        private QAdTabStorageFactory() {

        }

        @Nullable
        @Override
        public ITabStorage create(@NonNull String moduleName) {
            // Every call opens a new storage for the given module name; no instances are cached
            // here.
            return new QAdTabStorageImpl(moduleName);
        }
    }

}
