/*
 * Builds the platform-info core by handing PlatformInfo.init the app context from
 * RAApplicationContext, the caller's four values, a key-value store and a log sink. The store is
 * backed by the framework's IVBKVService, which it only obtains once setStoreName is called with a
 * file name. Until then, reads return the caller's defaults and int and float writes are dropped.
 * Observers registered on the store are bridged to KV listeners, so key changes reach them.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.platforminfo.core.KeyObserver;
import com.tencent.qqlive.modules.vb.platforminfo.core.KeyValueStore;
import com.tencent.qqlive.modules.vb.platforminfo.core.LogSink;
import com.tencent.qqlive.modules.vb.platforminfo.core.PlatformInfo;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.ServiceArgs;

import java.util.HashMap;
import java.util.Map;

class PlatformInfoInitializer {

    /**
     * The context is read from RAApplicationContext at call time and passed on with the other
     * arguments.
     */
    public static void initialize(int platformId, String proName, int proVer, int apiLevel) {
        PlatformInfo.init(RAApplicationContext.getInstance().getContext(), platformId, proName, proVer, apiLevel,
                createStore(), createLogBridge());
    }

    private static KeyValueStore createStore() {
        return new KvPlatformInfoStore();
    }

    private static LogSink createLogBridge() {
        // The log service is looked up once, when the sink is made; if it is null, both methods
        // below drop every message instead of throwing.
        IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new LogSink() {
            @Override
            public void info(String module, String message) {
                if (logService == null) return;
                logService.i(module, message);
            }

            @Override
            public void error(String module, String message) {
                if (logService == null) return;
                logService.e(module, message);
            }
        };
    }

    private static class KvPlatformInfoStore implements KeyValueStore {

        /**
         * Null until setStoreName runs; the int, float and getter methods handle null by doing
         * nothing or returning the default.
         */
        private IVBKVService kvService;

        /**
         * Maps each observer to the one KVListener made for it, so registering the same observer
         * twice reuses that listener; lookups rely on KeyObserver's equals and hashCode.
         */
        private Map<KeyObserver, KVListener> listeners = new HashMap<>();

        /**
         * Requests an IVBKVService bound to the given name by adding it under "fileName" to the
         * service arguments; a later call replaces the service, so later reads and writes use the
         * new file.
         */
        @Override
        public void setStoreName(final String name) {
            kvService = RAApplicationContext.getInstance().getService(IVBKVService.class,
                    new ServiceArgs() {
                        @Override
                        public Map<String, Object> buildArgs(Map<String, Object> args) {
                            args.put("fileName", name);
                            return args;
                        }
                    });
        }

        @Override
        public void putInt(String key, int value, boolean sync) {
            if (kvService == null) return;
            kvService.put(key, value, sync);
        }

        @Override
        public void putFloat(String key, float value, boolean sync) {
            if (kvService == null) return;
            kvService.put(key, value, sync);
        }

        @Override
        public void putString(String key, String value, boolean sync) {
            kvService.put(key, value, sync);
        }

        @Override
        public int getInt(String key, int def) {
            if (kvService == null) return def;
            return kvService.getInteger(key, def);
        }

        @Override
        public float getFloat(String key, float def) {
            if (kvService == null) return def;
            return kvService.getFloat(key, def);
        }

        @Override
        public String getString(String key, String def) {
            if (kvService == null) return def;
            return kvService.getString(key, def);
        }

        /**
         * The listener is keyed by o.key and copies its own value into o.value before calling
         * o.onChanged, so the observer sees the new value inside its callback. A null observer
         * returns false; otherwise the result is what the KV service reports for registration.
         */
        @Override
        public boolean registerObserver(final KeyObserver o) {
            if (o == null) return false;
            KVListener listener = listeners.get(o);
            if (listener == null) {
                listener = new KVListener(o.key) {
                    @Override
                    public void onChanged() {
                        o.value = this.value;
                        o.onChanged();
                    }
                };
                listeners.put(o, listener);
            }
            return kvService.registerListener(listener);
        }
    }
}
