/*
 * Holds the process-wide serializer and executor that KvStore and KvSyncer read, with defaults
 * until init replaces them. init also installs the backend and schedules a sync of observed keys.
 */
package com.tencent.videolite.android.kv;

import com.tencent.videolite.android.kv.sync.KvSyncer;
import com.tencent.videolite.android.task.DefaultExecutorProvider;
import com.tencent.videolite.android.task.DefaultServiceLocator;
import com.tencent.videolite.android.task.ExecutorProvider;
import com.tencent.videolite.android.task.ServiceLocator;

public class KvConfig {

    private static ServiceLocator serializer = new DefaultServiceLocator();
    private static ExecutorProvider executor = new DefaultExecutorProvider();

    public static void init(KvBackend backend, ServiceLocator serializer, ExecutorProvider executor) {
        KvStore.setBackend(backend);
        if (serializer != null) {
            KvConfig.serializer = serializer;
        }
        if (executor != null) {
            KvConfig.executor = executor;
        }

        // The executor is swapped before this call, so the sync posted 1000 ms later runs on the
        // caller's executor. Null arguments keep the defaults.
        KvSyncer.scheduleSync(1000);
    }

    public static ServiceLocator getSerializer() {
        return serializer;
    }

    public static ExecutorProvider getExecutor() {
        return executor;
    }


}
