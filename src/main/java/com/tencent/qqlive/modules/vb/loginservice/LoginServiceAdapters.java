/*
 * Connects the login module's abstract collaborators to services looked up from the application
 * context. initDependencies builds logging, key-value, protobuf-request and thread adapters and
 * passes them to LoginDependencies. init forwards the application context and a config to
 * LoginBootstrap. The request adapter keeps a weak map from caller callbacks to the wrappers it
 * hands to the PB service. The key-value adapter keeps one weakly bound wrapper per key and
 * listener.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.pb.export.RequestCallback;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.spp_rpc.bazel.GetTicketRequest;
import com.tencent.spp_rpc.bazel.GetTicketResponse;
import com.tencent.spp_rpc.bazel.LoginRequest;
import com.tencent.spp_rpc.bazel.LoginResponse;
import com.tencent.spp_rpc.bazel.LogoutRequest;
import com.tencent.spp_rpc.bazel.LogoutResponse;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class LoginServiceAdapters {
    private static volatile boolean initialized;

    /**
     * Each call looks the services up again and builds new adapters, which replace the ones
     * installed before.
     */
    public static void initDependencies() {
        EventReporter logAdapter = createLogAdapter();
        RequestSender pbAdapter = createPbAdapter();
        ExecutorProvider threadAdapter = createThreadAdapter();
        LoginDependencies.setDependencies(logAdapter, createKvAdapter(), pbAdapter, threadAdapter);
    }

    public static void init(LoginConfig config) {
        LoginBootstrap.init(RAApplicationContext.getInstance().getContext(), config);
    }

    /**
     * Every ConfigStore call is forwarded straight to the key-value service; only listener
     * registration adds a layer of wrapping.
     */
    private static ConfigStore createKvAdapter() {
        final IVBKVService service = RAApplicationContext.getInstance().getService(IVBKVService.class);
        return new KvListenerRegistry() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.ConfigStore
            public boolean registerListener(String key, final ConfigListener listener) {
                // The wrapper holds the login listener only weakly, so the service keeping the
                // wrapper does not keep the listener alive.
                final WeakReference<ConfigListener> listenerRef = new WeakReference<>(listener);
                KVListener inner = new KVListener(key) {
                    @Override // com.tencent.qqlive.modules.vb.kv.callback.KVListener
                    public void onChanged() {
                        super.onChanged();
                        // Once the login listener has been collected, change events are dropped
                        // quietly.
                        ConfigListener target = listenerRef.get();
                        if (target != null) {
                            target.onValueChanged(this.key, this.value);
                        }
                    }

                    @Override // com.tencent.qqlive.modules.vb.kv.callback.KVListener
                    public void onRemoved() {
                        super.onRemoved();
                        ConfigListener target = listenerRef.get();
                        if (target != null) {
                            target.onKeyRemoved(this.key);
                        }
                    }
                };
                // The wrapper is tracked before it is handed to the service, and the service's
                // boolean is returned unchanged.
                trackListener(key, inner, listener);
                return service.registerListener(inner);
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.ConfigStore
            public void putString(String key, String value) {
                service.put(key, value);
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.ConfigStore
            public String getString(String key, String defValue) {
                return service.getString(key, defValue);
            }

            // Object values use the service's synchronous put and get, unlike the string pair
            // above.
            @Override // com.tencent.qqlive.modules.vb.loginservice.ConfigStore
            public void put(String key, Object value) {
                service.putObjSync(key, value);
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.ConfigStore
            public <T> T get(String key, Class<T> cls) {
                return service.getObjSync(key, cls);
            }
        };
    }

    /**
     * Event, error and stat reports map onto the log service's debug, error and info levels.
     */
    private static EventReporter createLogAdapter() {
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new EventReporter() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.EventReporter
            public void reportEvent(String tag, String message) {
                logService.d(tag, message);
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.EventReporter
            public void reportError(String tag, String message) {
                logService.e(tag, message);
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.EventReporter
            public void reportStat(String tag, String message) {
                logService.i(tag, message);
            }
        };
    }

    private static RequestSender createPbAdapter() {
        final IVBPBService service = RAApplicationContext.getInstance().getService(IVBPBService.class);
        // Each request class is paired with its response's Wire ADAPTER so the PB service can
        // decode replies; this table is passed to init each time the adapter is built.
        Map requestData = new HashMap<>();
        requestData.put(LoginRequest.class, LoginResponse.ADAPTER);
        requestData.put(LogoutRequest.class, LogoutResponse.ADAPTER);
        requestData.put(RefreshTokenRequest.class, RefreshTokenResponse.ADAPTER);
        requestData.put(GetTicketRequest.class, GetTicketResponse.ADAPTER);
        service.init(requestData);
        return new RequestSender() {
            // Weak keys: the wrapper stays reachable until its request finishes, and
            // finished callbacks do not pile up.
            private WeakHashMap<ResponseCallback, RequestCallback> requestCallbacks = new WeakHashMap<>();

            // Removes the entry only while it still points at this wrapper. Example: callback c
            // sent twice maps c to the second wrapper, so when the first request finishes it
            // leaves that entry alone.
            private void release(ResponseCallback callback, RequestCallback inner) {
                synchronized (requestCallbacks) {
                    if (requestCallbacks.get(callback) == inner) {
                        requestCallbacks.remove(callback);
                    }
                }
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.RequestSender
            public <R extends Message, T extends Message> int sendRequest(R request, final ResponseCallback<R, T> callback) {
                RequestCallback<R, Message> innerCallback = new RequestCallback<R, Message>() {
                    @Override // com.tencent.qqlive.modules.vb.pb.export.RequestCallback
                    public void onResponse(int requestId, R request2, Message response) {
                        // The entry is released before forwarding, so it is gone even if the
                        // caller's callback throws.
                        release(callback, this);
                        callback.onResponseSuccess(requestId, request2, response);
                    }

                    @Override // com.tencent.qqlive.modules.vb.pb.export.RequestCallback
                    public void onError(int requestId, int errCode, R request2, Message response, Throwable t) {
                        release(callback, this);
                        callback.onResponseError(requestId, errCode, request2, response, t);
                    }
                };
                // Guarded by the same lock as release, because WeakHashMap is not thread-safe.
                synchronized (this.requestCallbacks) {
                    this.requestCallbacks.put(callback, innerCallback);
                }
                // The service's request id is returned, and cancelRequest accepts the same id.
                return service.send(request, innerCallback);
            }

            @Override // com.tencent.qqlive.modules.vb.loginservice.RequestSender
            public void cancelRequest(int requestId) {
                service.cancel(requestId);
            }
        };
    }

    private static ExecutorProvider createThreadAdapter() {
        final IVBThreadService service = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        return new ExecutorProvider() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider
            public Executor getExecutor() {
                // Each call returns a new Executor, and each runs its tasks as computational tasks
                // of the thread service.
                return new Executor() {
                    @Override // java.util.concurrent.Executor
                    public void execute(Runnable command) {
                        service.execComputationalTask(command);
                    }
                };
            }
        };
    }

    // Keeps the KV listeners per key, weakly bound to the login listener that created them.
    private static abstract class KvListenerRegistry implements ConfigStore {
        /**
         * Maps a key to a weak map from each login listener to its wrapper, so entries drop out
         * after the listener is collected.
         */
        private HashMap<String, WeakHashMap<ConfigListener, KVListener>> listeners;

        private KvListenerRegistry() {
            this.listeners = new HashMap<>();
        }

        /**
         * The first wrapper tracked for a key and listener is kept. Registering the same listener
         * for the same key again leaves the older wrapper tracked, while the new wrapper is still
         * registered with the service.
         */
        public void trackListener(String key, KVListener inner, ConfigListener listener) {
            synchronized (this.listeners) {
                WeakHashMap<ConfigListener, KVListener> listenerMap = this.listeners.get(key);
                if (listenerMap != null) {
                    if (!listenerMap.containsKey(listener)) {
                        listenerMap.put(listener, inner);
                    }
                } else {
                    WeakHashMap<ConfigListener, KVListener> listenerMap2 = new WeakHashMap<>();
                    listenerMap2.put(listener, inner);
                    this.listeners.put(key, listenerMap2);
                }
            }
        }
    }
}
