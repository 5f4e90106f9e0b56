package com.tencent.raft.raftframework.service;

import com.tencent.raft.raftframework.IServiceProvider;

/**
 * Returns service instances by contract interface.
 */
public abstract class ServiceManager {

    /**
     * Builds or returns the service registered under a name (see ServiceDescriptor.name).
     */
    public interface ServiceProvider {
        Object getService(String name, ServiceArgs args);
    }

    public ServiceProvider serviceProvider;

    public abstract <T> T getService(Class<T> contractClass);

    public abstract <T> T getService(Class<T> contractClass, ServiceArgs args);

    public abstract <T> T getService(Class<T> contractClass, String key);

    public abstract <T> T getService(Class<T> contractClass, IServiceProvider provider);
}
