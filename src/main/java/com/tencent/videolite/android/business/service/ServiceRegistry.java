package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.GeneralServiceImpl;
import com.tencent.videolite.android.business.config.settings.BusinessConfigImpl;

import java.util.HashMap;

/**
 * 用于帮助上层框架管理Service
 */
public class ServiceRegistry {
    private static volatile HashMap<Class, Object> services = new HashMap<>();

    /**
     * Registering a class again replaces its earlier service.
     */
    public static synchronized void register(Class type, Object service) {
        services.put(type, service);
    }

    /**
     * Returns null for an unregistered type; the cast is unchecked. BusinessConfig, until something
     * registers it, is the config service the older start registers first
     * (BusinessProxyInitializer.registerConfigService); VideoPageHost likewise is its GeneralServiceImpl.
     */
    public static synchronized <T> T get(Class<T> type) {
        if (type == BusinessConfig.class && !services.containsKey(type)) {
            services.put(type, new BusinessConfigImpl());
        }
        if (type == VideoPageHost.class && !services.containsKey(type)) {
            services.put(type, new GeneralServiceImpl());
        }
        return (T) services.get(type);
    }
}
