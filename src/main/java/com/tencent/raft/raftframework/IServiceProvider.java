package com.tencent.raft.raftframework;

import com.tencent.raft.raftframework.service.api.ServiceWrapper;

/**
 * Hands a caller-built service, with its scope, to RAApplicationContext.getService.
 */
public interface IServiceProvider {
    ServiceWrapper provide();
}
