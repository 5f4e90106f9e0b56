package com.tencent.raft.raftframework.service.api;

import android.content.Context;

import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.service.meta.ServiceDescriptor;

/**
 * Where the populators find how to build a service.
 */
public interface ServiceRegistry {
    ServiceDescriptor getDescriptor(String name);

    Object createService(ServiceDefinition definition);

    Context getContext();
}
