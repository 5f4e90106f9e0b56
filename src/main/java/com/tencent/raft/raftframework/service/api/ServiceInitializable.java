package com.tencent.raft.raftframework.service.api;

/**
 * A service that wants a call once it has been built.
 */
public interface ServiceInitializable {
    void init(Object service);
}
