/*
 * Builds the logging, background-execution, key-value storage and login-service suppliers from
 * RAFT-provided services and hands them to VBWrapperLoginInitTask.doInit together with the RAFT
 * context. doInit runs that setup at most once per process through a static flag. Each supplier is
 * an adapter: logging prefixes every message with a module sub-tag, the executor forwards tasks to
 * the thread service's computational queue, and the storage adapter forwards reads and writes to
 * the KV service. It also bridges KV change callbacks to IVBLoginKVListener objects that it holds
 * only weakly.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.log.VBLogTag;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginExecutor;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginKV;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginKVListener;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginLog;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class VBWrapperLoginServiceInitTask {
    /**
     * Set by doInit before the suppliers are built, so every later call returns early even if one
     * of the supplier steps throws.
     */
    private static volatile boolean sInit = false;

    /**
     * The thread service is looked up once, here. Each call to getBackgroundExecutor then returns
     * a fresh Executor that sends every command to execComputationalTask.
     */
    private static IVBLoginExecutor createExecutorSupplier() {
        final IVBThreadService raftThreadService = RAFT.get(IVBThreadService.class);
        return new IVBLoginExecutor(){
            @Override
            public Executor getBackgroundExecutor() {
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
        // One base tag is shared by all three log levels. The module argument becomes a sub-tag,
        // so the module "WrapperAccountPattern" is logged under this tag's "WrapperAccountPattern"
        // sub-tag.
        final VBLogTag TAG = VBLogTag.newBaseTag("VBWrapperLoginService");
        return new IVBLoginLog() {
            @Override public void d(final String module, final String msg) {
                logService.d(TAG.subTag(module), msg);
            }

            @Override public void e(final String module, final String msg) {
                logService.e(TAG.subTag(module), msg);
            }

            @Override public void i(final String module, final String msg) {
                logService.i(TAG.subTag(module), msg);
            }
        };
    }

    private static IVBLoginService createLoginService() {
        return RAFT.get(IVBLoginService.class);
    }

    /**
     * Keeps, per key, which KV-side OnValueChangeListener was created for which external login
     * listener, so unregisterListener can find the object that was registered with the KV service.
     * The constructor is private, so only code inside the enclosing class, such as the anonymous
     * subclass in createStorageSupplier, can extend it.
     */
    public static abstract class VBLoginKV implements IVBLoginKV {
        /**
         * The inner WeakHashMap holds the external listener weakly, so an entry can vanish once
         * that listener is no longer strongly reachable. Its value refers back to the listener
         * only through a WeakReference, so the value does not keep the key alive.
         */
        private final HashMap<String, WeakHashMap<IVBLoginKVListener, OnValueChangeListener>> mKey2ListenersMap =
                                                                                                         new HashMap<>();

        private VBLoginKV() {
        }

        public void addListener(String key, OnValueChangeListener listener,
                                   IVBLoginKVListener externListener) {
            // Both addListener and removeListener lock this map, so concurrent register and
            // unregister calls see a consistent per-key map.
            synchronized (mKey2ListenersMap) {
                WeakHashMap<IVBLoginKVListener, OnValueChangeListener> listenerMap = mKey2ListenersMap.get(key);
                if (listenerMap == null) {
                    listenerMap = new WeakHashMap<>();
                    listenerMap.put(externListener, listener);
                    mKey2ListenersMap.put(key, listenerMap);
                    return;
                }
                // If the same external listener is added again for a key, the first mapping is
                // kept and the new OnValueChangeListener is not recorded.
                if (!listenerMap.containsKey(externListener)) {
                    listenerMap.put(externListener, listener);
                }
            }
        }

        public OnValueChangeListener removeListener(String key, IVBLoginKVListener externListener) {
            synchronized (mKey2ListenersMap) {
                WeakHashMap<IVBLoginKVListener, OnValueChangeListener> listenerMap = mKey2ListenersMap.get(key);
                if (listenerMap == null) {
                    // An unknown key yields null, as does a known key whose listener was never
                    // added or has already been collected.
                    return null;
                }
                return listenerMap.remove(externListener);
            }
        }
    }

    private static IVBLoginKV createStorageSupplier() {
        final IVBKVService kvService = RAFT.get(IVBKVService.class);
        return new VBLoginKV() {
            @Override public void putString(String key, String value) {
                kvService.put(key, value, true);
            }

            @Override public String getString(String key, String defaultValue) {
                return kvService.getString(key, defaultValue);
            }

            @Override
            public <T> T getObject(String s, Class<T> aClass) {
                return kvService.getObjSync(s, aClass);
            }

            @Override public void putObject(String key, Object value) {
                kvService.putObjSync(key, value, true);
            }

            @Override
            public boolean registerListener(final String s,
                                            final IVBLoginKVListener iVBLoginKVListener) {
                // Only a weak reference is captured, so registering with the KV service does not
                // keep the caller's listener alive. Each callback checks whether the referent is
                // still present.
                final WeakReference<IVBLoginKVListener> listenerRef = new WeakReference<>(iVBLoginKVListener);
                final OnValueChangeListener listener = new OnValueChangeListener(s) {
                    @Override
                    public void onValueUpdateFail() {
                        super.onValueUpdateFail();
                        IVBLoginKVListener target = listenerRef.get();
                        if (target != null) {
                            // key and updateValue are not declared here. They come from the
                            // OnValueChangeListener superclass, which is constructed with s.
                            target.onValueUpdateFailure(key);
                        }
                    }

                    @Override
                    public void onValueUpdateSuccess() {
                        super.onValueUpdateSuccess();
                        IVBLoginKVListener target = listenerRef.get();
                        if (target != null) {
                            target.onValueUpdateSuccess(key, updateValue);
                        }
                    }
                };
                // The listener is recorded locally before it is registered with the KV service, so
                // a later unregisterListener call can look up the same instance.
                addListener(s, listener, iVBLoginKVListener);
                return kvService.registerListener(listener);
            }

            @Override
            public boolean unregisterListener(final String s,
                                              final IVBLoginKVListener iVBLoginKVListener) {
                // removeListener returns the exact OnValueChangeListener instance that
                // registerListener created for this pair, and that instance is what gets
                // unregistered from the KV service.
                final OnValueChangeListener listener = removeListener(s, iVBLoginKVListener);
                return kvService.unRegisterListener(listener);
            }
        };
    }

    public static void doInit(){
        if (sInit) {
            return;
        }
        sInit = true;
        // Each supplier is built from its RAFT service and passed, together with RAFT's context,
        // to VBWrapperLoginInitTask.doInit.
        IVBLoginLog iVBLoginLog = createLogSupplier();
        IVBLoginExecutor iVBLoginExecutor = createExecutorSupplier();
        IVBLoginKV iStorageSupplier = createStorageSupplier();
        IVBLoginService loginService = createLoginService();
        VBWrapperLoginInitTask.doInit(RAFT.getContext(),iVBLoginLog,iStorageSupplier,iVBLoginExecutor, loginService);
    }

}
