/*
 * Builds the adapters that connect the login module to RAFT-provided platform services and hands
 * them to VBLoginInitTask. doInit creates a logger that nests tags, a protobuf sender that
 * registers the login protocol adapters and can use QUIC, a background executor over the thread
 * service, and a key-value store whose change listeners are tracked per key. The protobuf sender
 * and the key-value store both keep maps from the caller's listener to the wrapper they register,
 * so results and value changes reach the caller's listener. doConfig is separate and passes the
 * RAFT context with a caller config to VBLoginConfigTask.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.log.VBLogTag;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;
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

public class VBLoginServiceInitTask {

    private static final String TAG = "VBLoginServiceInitTask";

    public static void doInit() {
        // Each create call looks up its RAFT service once, and the returned adapter keeps that
        // reference for all later calls.
        IVBLoginLog vbLoginLog = createLogSupplier();
        IVBLoginPBRequest vbLoginPBRequest = createPBSupplier();
        IVBLoginExecutor vbLoginExecutor = createExecutorSupplier();
        VBLoginInitTask.doInit(vbLoginLog, createStorageSupplier(), vbLoginPBRequest, vbLoginExecutor);
    }

    public static void doConfig(IVBLoginConfig loginConfig) {
        // Passes the RAFT application context along with the caller's config.
        VBLoginConfigTask.doConfig(RAFT.getContext(), loginConfig);
    }

    private static IVBLoginExecutor createExecutorSupplier() {
        final IVBThreadService raftThreadService = RAFT.get(IVBThreadService.class);
        return new IVBLoginExecutor() {
            @Override
            public Executor getBackgroundExecutor() {
                // A new Executor is created on every call; each one only forwards the runnable to
                // the thread service's computational pool.
                return new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        raftThreadService.execComputationalTask(command);
                    }
                };
            }
        };
    }

    private static IVBLoginLog createLogSupplier() {
        final IVBLogService logService = RAFT.get(IVBLogService.class);
        // Shadows the class TAG: every message goes out under a sub-tag of the VBLoginService base
        // tag, and the caller's tag becomes that sub-tag.
        final VBLogTag TAG = VBLogTag.newBaseTag("VBLoginService");
        return new IVBLoginLog() {
            @Override
            public void d(String tag, String msg) {
                logService.d(TAG.subTag(tag), msg);
            }

            @Override
            public void e(String tag, String msg) {
                logService.e(TAG.subTag(tag), msg);
            }

            @Override
            public void i(String tag, String msg) {
                logService.i(TAG.subTag(tag), msg);
            }
        };
    }

    private static IVBLoginPBRequest createPBSupplier() {
        final IVBPBService pbService = RAFT.get(IVBPBService.class);
        // Maps each login request class to the ADAPTER of its response type so the protobuf
        // service can decode replies; init runs again on every createPBSupplier call.
        Map protocolAdapterMap = new HashMap<>();
        protocolAdapterMap.put(LoginRequest.class, LoginResponse.ADAPTER);
        protocolAdapterMap.put(LogoutRequest.class, LogoutResponse.ADAPTER);
        protocolAdapterMap.put(RefreshTokenRequest.class, RefreshTokenResponse.ADAPTER);
        protocolAdapterMap.put(GetTicketRequest.class, GetTicketResponse.ADAPTER);
        pbService.init(protocolAdapterMap);
        final VBPBRequestConfig requestConfig = new VBPBRequestConfig();
        // Shared config, used only when LoginConfig.isUseQUIC() is true at send time.
        requestConfig.setProtocolType(VBPBProtocolType.QUIC);
        return new IVBLoginPBRequest() {

            // Holds the wrapper created for each caller listener by its latest send; every access
            // synchronizes on the map itself.
            private final WeakHashMap<IVBLoginPBRequestListener, IVBPBListener> mListenerMap = new WeakHashMap<>();

            private void releaseWrapper(IVBLoginPBRequestListener listener, IVBPBListener wrapper) {
                synchronized (mListenerMap) {
                    // Removes the entry only if the stored wrapper is this one, so when one
                    // listener sent twice, the first reply does not drop the second request's
                    // entry.
                    if (mListenerMap.get(listener) == wrapper) {
                        mListenerMap.remove(listener);
                    }
                }
            }

            @Override
            public void cancel(int requestId) {
                pbService.cancel(requestId);
            }

            @Override
            public <R extends Message, T extends Message> int send(R request, IVBLoginPBRequestListener<R, T> listener) {
                IVBPBListener<R,Message> pbListener = new IVBPBListener<R,Message>() {
                    @Override
                    public void onFailure(int requestId, int errorCode, R request, Message response, Throwable throwable) {
                        // Released before the callback, so a listener that sends again from inside
                        // onFailure keeps its new entry.
                        releaseWrapper(listener, this);
                        // Unchecked cast to the listener's response type; the actual type follows
                        // the adapter registered for the request class.
                        listener.onFailure(requestId, errorCode, request, (T)response, throwable);

                    }

                    @Override
                    public void onSuccess(int requestId, R request, Message response) {
                        releaseWrapper(listener, this);
                        listener.onSuccess(requestId, request, (T)response);
                    }
                };
                synchronized (mListenerMap) {
                    mListenerMap.put(listener, pbListener);
                }
                // Checked on every send, so a change to the QUIC setting applies to the next
                // request; both paths return the protobuf service's request id, which is the value
                // cancel takes.
                if (LoginConfig.isUseQUIC()) {
                    LoginLog.i(TAG, "isUseQUIC true");
                    return pbService.send(request, requestConfig, pbListener);
                }
                LoginLog.i(TAG, "isUseQUIC false");
                return pbService.send(request, pbListener);
            }
        };
    }

    private static IVBLoginKV createStorageSupplier() {
        final IVBKVService kvService = RAFT.get(IVBKVService.class);
        return new VBLoginKV() {
            @Override
            public <T> T getObject(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }

            @Override
            public String getString(String key, String defaultValue) {
                return kvService.getString(key, defaultValue);
            }

            @Override
            public void putObject(String key, Object value) {
                kvService.putObjSync(key, value);
            }

            @Override
            public void putString(String key, String value) {
                kvService.put(key, value, true);
            }

            @Override
            public boolean registerListener(String key, final IVBLoginKVListener loginKVListener) {
                // The adapter reaches the login listener only through this weak reference, so
                // events that arrive after the listener is collected are dropped.
                final WeakReference<IVBLoginKVListener> listenerRef = new WeakReference<>(loginKVListener);
                final OnValueChangeListener valueChangeListener = new OnValueChangeListener(key) {
                    @Override
                    public void onValueUpdateSuccess() {
                        // Calls the base handler first, then forwards the key and the inherited
                        // updateValue to the listener if it is still alive.
                        super.onValueUpdateSuccess();
                        IVBLoginKVListener target = listenerRef.get();
                        if (target != null) {
                            target.onValueUpdateSuccess(key, updateValue);
                        }
                    }

                    @Override
                    public void onValueUpdateFail() {
                        super.onValueUpdateFail();
                        IVBLoginKVListener target = listenerRef.get();
                        if (target != null) {
                            target.onValueUpdateFailure(key);
                        }
                    }
                };
                // Recorded per key before registering so that unregisterListener can find this
                // adapter; if this listener already has an adapter for the key, the map keeps the
                // earlier one.
                addListener(key, valueChangeListener, loginKVListener);
                return kvService.registerListener(valueChangeListener);
            }

            @Override
            public boolean unregisterListener(String key, IVBLoginKVListener loginKVListener) {
                // Looks up the adapter recorded at registration and unregisters that exact object
                // from kvService; the lookup gives null when nothing was recorded.
                OnValueChangeListener valueChangeListener = removeListener(key, loginKVListener);
                return kvService.unRegisterListener(valueChangeListener);
            }
        };
    }

    /**
     * The private constructor limits subclasses to classes nested in VBLoginServiceInitTask, such
     * as the storage adapter built in createStorageSupplier.
     */
    public static abstract class VBLoginKV implements IVBLoginKV {

        /**
         * Maps each key to a weak map from login listener to its key-value adapter; all access
         * synchronizes on this outer map.
         */
        private final HashMap<String, WeakHashMap<IVBLoginKVListener, OnValueChangeListener>> mKey2ListenersMap = new HashMap<>();

        private VBLoginKV() {
        }

        public void addListener(String key, OnValueChangeListener onValueChangeListener_, IVBLoginKVListener listener_) {
            synchronized (mKey2ListenersMap) {
                WeakHashMap<IVBLoginKVListener, OnValueChangeListener> listenerMap = mKey2ListenersMap.get(key);
                if (listenerMap != null) {
                    if (!listenerMap.containsKey(listener_)) {
                        listenerMap.put(listener_, onValueChangeListener_);
                    }
                    return;
                }
                // The first listener for a key creates that key's inner map; keys are never
                // removed from the outer map, even after their inner map empties.
                listenerMap = new WeakHashMap<>();
                listenerMap.put(listener_, onValueChangeListener_);
                mKey2ListenersMap.put(key, listenerMap);
            }
        }

        public OnValueChangeListener removeListener(String key, IVBLoginKVListener listener_) {
            synchronized (mKey2ListenersMap) {
                WeakHashMap<IVBLoginKVListener, OnValueChangeListener> listenerMap = mKey2ListenersMap.get(key);
                // An unknown key returns null without touching other keys; otherwise the result is
                // the removed adapter, or null if this listener had none.
                if (listenerMap == null) {
                    return null;
                }
                return listenerMap.remove(listener_);
            }
        }
    }
}
