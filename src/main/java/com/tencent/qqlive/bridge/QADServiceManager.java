/*
 * Keeps one process-wide registry that maps a key computed from a class to an IQADService, so
 * adapters can fetch an implementation by its base type. A lookup succeeds only when
 * ServiceKeyGenertor.generateKey yields the same key for the requested class as for the registered
 * object's runtime class.
 */
package com.tencent.qqlive.bridge;

import com.tencent.qqlive.bridge.service.ServiceKeyGenertor;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QADServiceManager {

    /**
     * Volatile so the double-checked locking in shareInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile QADServiceManager sManager;
    private Map<String , IQADService> mServiceMap = new HashMap<>();

    private QADServiceManager() {
        registerDefautService();
    }

    public static QADServiceManager shareInstance() {
        if (sManager == null) {
            synchronized (QADServiceManager.class) {
                if (sManager == null) {
                    sManager = new QADServiceManager();
                }
            }
        }
        return sManager;
    }

    public <S extends IQADService> S getService(Class<S> clazz) {
        return (S) mServiceMap.get(ServiceKeyGenertor.generateKey(clazz));
    }

    public void registerService(IQADService service) {
        if (service == null) {
            return;
        }
        // Keyed by the runtime class, and HashMap.put replaces any service already stored under
        // the same key.
        String key = ServiceKeyGenertor.generateKey(service.getClass());
        if (StringUtils.isEmpty(key)) {
            return;
        }
        mServiceMap.put(key, service);
    }

    public void unregisterService(IQADService service) {
        if (service == null) {
            return;
        }
        // Removal goes by class key, not identity, so whichever service currently holds that key
        // is dropped.
        unregisterService(service.getClass());
    }

    public <S extends IQADService> void unregisterService(Class<S> clazz) {
        if (clazz == null) {
            return;
        }
        mServiceMap.remove(ServiceKeyGenertor.generateKey(clazz));
    }

    private void registerDefautService() {
    }
}
