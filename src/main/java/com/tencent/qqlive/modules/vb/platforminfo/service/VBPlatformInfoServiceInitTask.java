/*
 * Connects the platform-info module to the app's KV and log services and starts it. init builds a
 * VBPlatformInfoKVWrapper and a log adapter, then passes both, with the application context and
 * the caller's settings, to VBPlatformInfoInitTask.init. The wrapper holds no backing service
 * until its own init(fileName) runs. Change listeners are adapted one-to-one: each module listener
 * is mapped to a KV OnValueChangeListener that copies the new value across and calls it.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoKV;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoLog;
import com.tencent.qqlive.modules.vb.platforminfo.impl.OnVBPlatformInfoKVValueChangeListener;
import com.tencent.qqlive.modules.vb.platforminfo.impl.VBPlatformInfoInitTask;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

class VBPlatformInfoServiceInitTask {

    public VBPlatformInfoServiceInitTask() {
    }

    /**
     * KV包装类，用于代理VB KV服务
     */
    public static class VBPlatformInfoKVWrapper implements IVBPlatformInfoKV {

        /**
         * Maps each module listener to the KV listener made for it, so that unregistering can hand
         * the KV service the same object it was given at registration.
         */
        private Map<OnVBPlatformInfoKVValueChangeListener, OnValueChangeListener> mChangeListenerMap
                = new HashMap<>();

        private IVBKVService mkvService;

        private VBPlatformInfoKVWrapper() {
        }

        /**
         * 创建存储文件，放在RAFT框架中使用
         * @param fileName 文件名
         */
        @Override
        public void init(final String fileName) {
            // Asks RAApplicationContext for an IVBKVService, supplying a provider that creates one
            // for this file name wrapped with the "Prototype" label. The framework decides whether
            // the provider is used.
            mkvService = RAApplicationContext.getInstance().getService(IVBKVService.class, new IServiceProvider() {
                @Override
                public ServiceWrapper provide() {
                    return new ServiceWrapper(VBKVServiceFactory.create(fileName), "Prototype");
                }
            });
        }

        @Override
        public float getFloat(String key, float defValue) {
            // Until init sets the service, reads return the given default and int or float writes
            // do nothing.
            if(mkvService == null) {
                return defValue;
            }
            return mkvService.getFloat(key, defValue);
        }

        @Override
        public int getInteger(String key, int defValue) {
            if(mkvService == null) {
                return defValue;
            }
            return mkvService.getInteger(key, defValue);
        }

        @Override
        public <T> T getObjSync(String key, Class<T> clazz) {
            return mkvService.getObjSync(key, clazz);
        }

        @Override
        public String getString(String key, String defValue) {
            if(mkvService == null) {
                return defValue;
            }
            return mkvService.getString(key, defValue);
        }

        @Override
        public void put(String key, float value, boolean needFlush) {
            if(mkvService == null) {
                return;
            }
            mkvService.put(key, value, needFlush);
        }

        @Override
        public void put(String key, int value, boolean needFlush) {
            if(mkvService == null) {
                return;
            }
            mkvService.put(key, value, needFlush);
        }

        @Override
        public void put(String key, String value, boolean needFlush) {
            mkvService.put(key, value, needFlush);
        }

        @Override
        public void putObjSync(String key, Object value, boolean needFlush) {
            mkvService.putObjSync(key, value, needFlush);
        }

        @Override
        public boolean registerOnChangeListener(final OnVBPlatformInfoKVValueChangeListener listener) {
            if(listener == null) {
                return false;
            }
            // Reuses the stored adapter, so registering the same listener twice hands the KV
            // service the same object again rather than a second one.
            OnValueChangeListener valueChangeListener = mChangeListenerMap.get(listener);
            if(valueChangeListener == null) {
                valueChangeListener = new OnValueChangeListener(listener.key) {
                    @Override
                    public void onValueUpdateSuccess() {
                        // Copies the KV listener's updateValue into the module listener before
                        // calling it, because onValueChange reads the value from its own field.
                        listener.updateValue = updateValue;
                        listener.onValueChange();
                    }
                };
                mChangeListenerMap.put(listener, valueChangeListener);
            }
            return mkvService.registerListener(valueChangeListener);
        }

        @Override
        public boolean unRegisterOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {
            if(listener == null) {
                return false;
            }
            OnValueChangeListener valueChangeListener = mChangeListenerMap.get(listener);
            // Drops the mapping before unregistering, so a later register builds a fresh adapter.
            mChangeListenerMap.remove(listener);
            return mkvService.unRegisterListener(valueChangeListener);
        }
    }

    private static IVBPlatformInfoKV getIVBPlatformInfoKV() {
        return new VBPlatformInfoKVWrapper();
    }

    private static IVBPlatformInfoLog getIVBPlatformInfoLog() {
        // The log service is looked up only once, here. If it is null, the adapter's methods do
        // nothing for the adapter's whole lifetime.
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new IVBPlatformInfoLog() {
            @Override
            public void e(String tag, String msg) {
                if(logService == null) {
                    return;
                }
                logService.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                if(logService == null) {
                    return;
                }
                logService.i(tag, msg);
            }
        };
    }

    public static void init(int appId, String platformIdName, int platformIdVersion,
                     int defaultPlatformId, int defaultChannelId,
                     DeviceInfoCallBack deviceInfoCallBack,
                     VersionInfoCallBack callBack) {
        // Each call makes a new KV wrapper and a new log adapter, so calling init twice passes
        // distinct instances to VBPlatformInfoInitTask.init.
        VBPlatformInfoInitTask.init(RAApplicationContext.getInstance().getContext(),
                appId, platformIdName, platformIdVersion,
                defaultPlatformId, defaultChannelId, deviceInfoCallBack, callBack,
                getIVBPlatformInfoKV(), getIVBPlatformInfoLog());
    }
}
