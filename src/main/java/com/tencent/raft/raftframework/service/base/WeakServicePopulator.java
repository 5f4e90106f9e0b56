/*
 * Shares a service instance per name for as long as something else still references it. Instances
 * are held through weak references, so once one has been garbage-collected a fresh instance is
 * built and cached in its place.
 */
package com.tencent.raft.raftframework.service.base;

import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.service.ServiceArgs;
import com.tencent.raft.raftframework.service.api.ServiceRegistry;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeakServicePopulator extends ServicePopulator {

    Map<String, WeakReference<Object>> weakInstanceCache = new ConcurrentHashMap<>();

    public WeakServicePopulator(ServiceRegistry registry) {
        super(registry);
    }

    /**
     * Not synchronized, so concurrent callers for the same name may each build an instance, and
     * the last put replaces the earlier cache entry.
     */
    @Override
    public Object populate(String name, ServiceDefinition serviceDefinition, ServiceArgs args) {
        WeakReference<Object> ref = weakInstanceCache.get(name);
        if (ref != null) {
            Object bean = ref.get();
            if (bean != null) {
                return bean;
            } else {
                // Drops the cleared reference before building a replacement, so a failed rebuild
                // leaves no stale entry.
                weakInstanceCache.remove(name);
            }
        }

        Object bean = super.populate(name, serviceDefinition, args);
        if (null != bean) {
            weakInstanceCache.put(name, new WeakReference<>(bean));
        }
        return bean;
    }
}
