// plain stand-in for the ad fusion SDK's service registry
package com.tencent.ams.fusion.service;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the services that the host registers for the fusion widgets, one implementation per service
 * interface.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final ConcurrentHashMap<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private Context mContext;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public <T> void registerService(Class<T> serviceClass, T service) {
        if (serviceClass != null && service != null) {
            mServices.put(serviceClass, service);
        }
    }

    public <T> T getService(Class<T> serviceClass) {
        return serviceClass == null ? null : serviceClass.cast(mServices.get(serviceClass));
    }
}
