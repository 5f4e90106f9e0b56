package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.callback.c;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.loginservice.l;
import com.tencent.qqlive.modules.vb.loginservice.m;
import com.tencent.qqlive.modules.vb.loginservice.n;
import com.tencent.qqlive.modules.vb.loginservice.o;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * Builds logging, thread, key-value and login adapters from framework services and passes them to
 * WrapperLoginInitializer.
 */
public class LoginServiceInit {

    private static volatile boolean mInit;

    /**
     * Only the first call does any work. The flag is set before the adapters are built, so later
     * calls return at once.
     */
    public static void initialize() {
        if (mInit) {
            return;
        }
        mInit = true;
        o eventReporter = createLogger();
        l executorProvider = createThreadProvider();
        m configStore = createKvStore();
        IVBLoginService loginService = getLoginService();
        Context context = RAApplicationContext.getInstance().getContext();
        WrapperLoginInitializer.init(context, eventReporter, configStore, executorProvider, loginService);
    }

    private static IVBLoginService getLoginService() {
        return RAApplicationContext.getInstance().getService(IVBLoginService.class);
    }

    private static m createKvStore() {
        final IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class);
        return new ListenerCache() {
            @Override
            public boolean a(String key, final n configListener) {
                // Each registration wraps the caller's listener in a new key-bound callback that
                // forwards both events to it.
                c listener = new c(key) {
                    @Override
                    public void a() {
                        super.a();
                        configListener.a(this.a, b);
                    }

                    @Override
                    public void b() {
                        super.b();
                        configListener.a(this.a);
                    }
                };
                // The wrapper is recorded before registering, so it is cached even when
                // registerListener returns false.
                addListener(key, listener, configListener);
                return kvService.registerListener(listener);
            }

            @Override
            public void a(String key, String val) {
                kvService.put(key, val);
            }

            @Override
            public String b(String key, String val) {
                return kvService.getString(key, val);
            }

            @Override
            public void a(String key, Object val) {
                kvService.putObjSync(key, val);
            }

            @Override
            public <T> T a(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }
        };
    }

    private static o createLogger() {
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        // Maps a to debug, b to error and c to info logging.
        return new o() {
            @Override
            public void a(String tag, String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void b(String tag, String msg) {
                logService.e(tag, msg);
            }

            @Override
            public void c(String tag, String msg) {
                logService.i(tag, msg);
            }
        };
    }

    private static l createThreadProvider() {
        final IVBThreadService threadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        // Every call to a() returns a new executor, and all of them forward to
        // execComputationalTask.
        return new l() {
            @Override
            public Executor a() {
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
     * Keeps, per key, one callback wrapper for each caller listener, weakly keyed by that
     * listener.
     */
    private static abstract class ListenerCache implements m {

        private HashMap<String, WeakHashMap<n, c>> listenerMap = new HashMap<>();

        public void addListener(String key, c listener, n configListener) {
            // All access to both levels of the map goes through this lock.
            synchronized (listenerMap) {
                WeakHashMap<n, c> map = listenerMap.get(key);
                if (map != null) {
                    // The first wrapper stored for a key and listener pair stays; a later one for
                    // the same pair is not stored.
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
