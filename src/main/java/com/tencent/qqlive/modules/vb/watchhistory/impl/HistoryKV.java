/*
 * Stores watch-history strings in a key-value file named video-watch-history, which the framework
 * creates lazily through a provider built on VBKVServiceFactory.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

class HistoryKV {

    private static final String FILE_NAME = "video-watch-history";

    private static volatile IVBKVService sService = null;

    public static String get(String key, String defaultValue) {
        return getService().getString(key, defaultValue);
    }

    public static void set(String key, String value) {
        getService().put(key, value);
    }

    private static IVBKVService getService() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock keeps two first callers from both requesting the service.
        if (sService == null) {
            synchronized (HistoryKV.class) {
                if (sService == null) {
                    sService = RAApplicationContext.getInstance().getService(IVBKVService.class, new IServiceProvider() {
                        @Override
                        public ServiceWrapper provide() {
                            // The created KV store is wrapped with the scope string Prototype for
                            // the context.
                            return new ServiceWrapper(VBKVServiceFactory.create(FILE_NAME), "Prototype");
                        }
                    });
                }
            }
        }
        return sService;
    }
}
