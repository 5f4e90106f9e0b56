/*
 * Bridges the app's shared platform services into the personalize module and starts it. Each
 * getter looks up a service from RAApplicationContext and wraps it in the small interface the
 * module expects: key-value storage, logging, or serial IO threading. init builds all three
 * adapters, hands them to VBPersonalizeInitTask, and then turns on crash monitoring for this
 * component.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.personalize.impl.IVBPersonalizeKV;
import com.tencent.qqlive.modules.vb.personalize.impl.IVBPersonalizeLog;
import com.tencent.qqlive.modules.vb.personalize.impl.IVBPersonalizeThread;
import com.tencent.qqlive.modules.vb.personalize.impl.OnPersonalizeChangeListener;
import com.tencent.qqlive.modules.vb.personalize.impl.VBPersonalizeInitTask;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

class VBPersonalizeServiceInitTask {
    /**
     * Component name and version are used only to build COM_CONFIG, which identifies this
     * component to crash monitoring.
     */
    private static final String COM_NAME = "VBPersonalizeServiceAndroid";
    private static final String COM_VERSION = "0.0.2.4";
    private static final RAFTComConfig COM_CONFIG = new RAFTComConfig(COM_NAME, COM_VERSION);

    private static void enableCrashMonitor() {
        Context appContext = RAApplicationContext.getInstance().getContext();
        // If the application context is not yet available, crash monitoring is skipped rather than
        // failing init.
        if (appContext != null) {
            RAFTMeasure.enableCrashMonitor(appContext, COM_CONFIG);
        }
    }

    public VBPersonalizeServiceInitTask() {}

    // Adapts the "vb_personalize" KV service to IVBPersonalizeKV
    private static IVBPersonalizeKV getVBPersonalizeKV() {
        // The provider builds a KV service named "vb_personalize" wrapped with the "Prototype"
        // label, so personalize data goes to its own store rather than to an already registered
        // IVBKVService.
        final IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class, new IServiceProvider() {
            @Override
            public ServiceWrapper provide() {
                IVBKVService service = VBKVServiceFactory.create("vb_personalize");

                return new ServiceWrapper(service, "Prototype");
            }
        });
        return new IVBPersonalizeKV() {

            // Maps each personalize listener to the KV listener that wraps it, so unregistering
            // can find the exact object that was registered.
            private Map<OnPersonalizeChangeListener, OnValueChangeListener> mChangeListenerMap = new HashMap<>();

            @Override
            public <T> T getObjSync(String key, Class<T> cls) {
                return kvService.getObjSync(key, cls);
            }

            @Override
            public void putObjSync(String key, Object value) {
                kvService.putObjSync(key, value, true);
            }

            @Override
            public boolean registerOnChangeListener(final OnPersonalizeChangeListener listener) {
                if (listener == null) {
                    return false;
                }
                // A wrapper is created only once per listener; registering the same listener again
                // passes the existing wrapper to registerListener.
                OnValueChangeListener onValueChangeListener = mChangeListenerMap.get(listener);
                if (onValueChangeListener == null) {
                    onValueChangeListener = new OnValueChangeListener(listener.key) {
                        @Override
                        public void onValueUpdateSuccess() {
                            // The wrapper's fields are copied onto the personalize listener before
                            // its callback runs, so onValueUpdate can read who changed the value
                            // and the new value.
                            listener.mCallerProcessName = mCallerProcessName;
                            listener.updateValue = updateValue;
                            listener.onValueUpdate();
                        }
                    };
                    mChangeListenerMap.put(listener, onValueChangeListener);
                }
                return kvService.registerListener(onValueChangeListener);
            }

            @Override
            public boolean unRegisterOnChangeListener(OnPersonalizeChangeListener listener) {
                if (listener == null) {
                    return false;
                }
                OnValueChangeListener onValueChangeListener = mChangeListenerMap.get(listener);
                // The mapping is removed whatever the KV service returns, so a later register call
                // builds a fresh wrapper.
                boolean result = kvService.unRegisterListener(onValueChangeListener);
                mChangeListenerMap.remove(listener);
                return result;
            }
        };
    }

    private static IVBPersonalizeLog getVBPersonalizeLog() {
        // Log calls are forwarded unchanged, keeping the same tag and message for error and info
        // levels.
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        IVBPersonalizeLog vbPersonalizeLog = new IVBPersonalizeLog() {
            @Override
            public void e(String tag, String msg) {
                logService.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                logService.i(tag, msg);
            }
        };
        return vbPersonalizeLog;
    }

    private static IVBPersonalizeThread getVBPersonalizeThread() {
        // Tasks are forwarded with their bizName, so ordering on a serial queue is decided by the
        // thread service.
        final IVBThreadService threadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        IVBPersonalizeThread vbPersonalizeThread = new IVBPersonalizeThread() {
            @Override
            public void execSerialIOTask(String bizName, Runnable runnable) {
                threadService.execSerialIOTask(bizName, runnable);
            }
        };
        return vbPersonalizeThread;
    }

    public static void init() {
        // The adapters are built before the module's init runs, so each service lookup happens at
        // this point; crash monitoring is enabled only after the module init returns.
        VBPersonalizeInitTask.init(getVBPersonalizeLog(), getVBPersonalizeKV(), getVBPersonalizeThread());
        enableCrashMonitor();
    }
}
