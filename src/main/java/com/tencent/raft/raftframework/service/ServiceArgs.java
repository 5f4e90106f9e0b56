package com.tencent.raft.raftframework.service;

import java.util.Map;

/**
 * Lets a caller change the resolved arguments (by property name) of the service it asks for.
 */
public interface ServiceArgs {
    Map<String, Object> buildArgs(Map<String, Object> args);
}
