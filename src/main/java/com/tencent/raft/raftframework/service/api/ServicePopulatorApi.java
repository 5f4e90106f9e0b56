/*
 * Builds the named service; ServiceManagerImpl passes a null definition or null args where it has
 * none.
 */
package com.tencent.raft.raftframework.service.api;

import com.tencent.raft.raftframework.config.ServiceDefinition;
import com.tencent.raft.raftframework.service.ServiceArgs;

public interface ServicePopulatorApi {
    Object populate(String name, ServiceDefinition serviceDefinition, ServiceArgs args);
}
