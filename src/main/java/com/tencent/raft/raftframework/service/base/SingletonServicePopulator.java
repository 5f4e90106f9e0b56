/*
 * Keeps the first instance built for each service name and returns it on every later call,
 * ignoring the definition and arguments passed with those calls.
 */
package com.tencent.raft.raftframework.service.base;

import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.service.ServiceArgs;
import com.tencent.raft.raftframework.service.api.ServiceRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例生成者
 */
public class SingletonServicePopulator extends ServicePopulator {
    Map<String, Object> instanceCache = new ConcurrentHashMap<>();

    public SingletonServicePopulator(ServiceRegistry registry) {
        super(registry);
    }

    /**
     * Synchronized so two threads cannot build the same name at once, at the cost of serializing
     * creation of all names. A null result is not cached, so the next call tries again.
     */
    @Override
    public synchronized Object populate(String name, ServiceDefinition serviceDefinition, ServiceArgs args) {
        if (!instanceCache.containsKey(name)) {
            Object bean = super.populate(name, serviceDefinition, args);
            if (null != bean) {
                instanceCache.put(name, bean);
            }
            return bean;
        } else {
            return instanceCache.get(name);
        }
    }
}
