package com.tencent.videolite.android.business.service;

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
     * Returns null for an unregistered type; the cast is unchecked.
     */
    public static synchronized <T> T get(Class<T> type) {
        return (T) services.get(type);
    }
}
