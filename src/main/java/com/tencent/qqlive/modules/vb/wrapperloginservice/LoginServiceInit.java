/*
 * Wires the wrapper login module once per process. It fetches the log, thread, KV and login
 * services from RAApplicationContext and adapts the first three to the EventReporter,
 * ExecutorProvider and ConfigStore interfaces. It then passes them, with the application context,
 * to WrapperLoginInitializer.init. After the first call, the mInit flag makes later calls return
 * at once.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider;
import com.tencent.qqlive.modules.vb.loginservice.ConfigStore;
import com.tencent.qqlive.modules.vb.loginservice.ConfigListener;
import com.tencent.qqlive.modules.vb.loginservice.EventReporter;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class LoginServiceInit {

    /**
     * volatile so a flag set on one thread is seen by calls on other threads.
     */
    private static volatile boolean mInit;

    public static void initialize() {
        if (mInit) {
            return;
        }
        mInit = true;
        EventReporter eventReporter = createLogger();
        ExecutorProvider executorProvider = createThreadProvider();
        ConfigStore configStore = createKvStore();
        IVBLoginService loginService = getLoginService();
        Context context = RAApplicationContext.getInstance().getContext();
        WrapperLoginInitializer.init(context, eventReporter, configStore, executorProvider, loginService);
    }

    private static IVBLoginService getLoginService() {
        return RAApplicationContext.getInstance().getService(IVBLoginService.class);
    }

    /**
     * Adapts IVBKVService to ConfigStore. Strings map to put and getString, and objects to the
     * synchronous putObjSync and getObjSync.
     */
    private static ConfigStore createKvStore() {
        final IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class);
        return new ListenerCache() {
            @Override
            public boolean registerListener(String key, final ConfigListener configListener) {
                final WeakReference<ConfigListener> listenerRef = new WeakReference<>(configListener);
                KVListener listener = new KVListener(key) {
                    @Override
                    public void onChanged() {
                        // The base callback runs first, then the change is forwarded with this
                        // listener's key and value.
                        super.onChanged();
                        ConfigListener target = listenerRef.get();
                        if (target != null) {
                            target.onValueChanged(this.key, value);
                        }
                    }

                    @Override
                    public void onRemoved() {
                        super.onRemoved();
                        ConfigListener target = listenerRef.get();
                        if (target != null) {
                            target.onKeyRemoved(this.key);
                        }
                    }
                };
                // Records the pair in ListenerCache so the KVListener stays strongly reachable
                // while the ConfigListener is. The value returned is the KV service's own
                // registration result.
                addListener(key, listener, configListener);
                return kvService.registerListener(listener);
            }

            @Override
            public void putString(String key, String val) {
                kvService.put(key, val);
            }

            @Override
            public String getString(String key, String val) {
                return kvService.getString(key, val);
            }

            @Override
            public void put(String key, Object val) {
                kvService.putObjSync(key, val);
            }

            @Override
            public <T> T get(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }
        };
    }

    private static EventReporter createLogger() {
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        // Maps events to debug, errors to error and stats to info logging.
        return new EventReporter() {
            @Override
            public void reportEvent(String tag, String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void reportError(String tag, String msg) {
                logService.e(tag, msg);
            }

            @Override
            public void reportStat(String tag, String msg) {
                logService.i(tag, msg);
            }
        };
    }

    private static ExecutorProvider createThreadProvider() {
        final IVBThreadService threadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        // Every call to getExecutor() returns a new executor, and all of them forward to
        // execComputationalTask.
        return new ExecutorProvider() {
            @Override
            public Executor getExecutor() {
                return new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        threadService.execComputationalTask(command);
                    }
                };
            }
        };
    }

    /**
     * Keeps, per key, a WeakHashMap from each ConfigListener to the KVListener created for it. A
     * WeakHashMap holds its values strongly while their key is reachable, so each KVListener lives
     * at least as long as its ConfigListener, and the entry is dropped after that listener is
     * collected.
     */
    private static abstract class ListenerCache implements ConfigStore {

        private HashMap<String, WeakHashMap<ConfigListener, KVListener>> listenerMap = new HashMap<>();

        /**
         * Synchronizes on the map so concurrent registrations do not corrupt it. A second
         * registration of the same ConfigListener under the same key keeps the first KVListener in
         * the map.
         */
        public void addListener(String key, KVListener listener, ConfigListener configListener) {
            synchronized (listenerMap) {
                WeakHashMap<ConfigListener, KVListener> map = listenerMap.get(key);
                if (map != null) {
                    if (!map.containsKey(configListener)) {
                        map.put(configListener, listener);
                    }
                } else {
                    map = new WeakHashMap<>();
                    map.put(configListener, listener);
                    listenerMap.put(key, map);
                }
            }
        }
    }
}
