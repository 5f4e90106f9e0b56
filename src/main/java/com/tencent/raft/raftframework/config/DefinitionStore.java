package com.tencent.raft.raftframework.config;

/**
 * The service definitions and per-service config values of the app's config file.
 */
public interface DefinitionStore {
    ServiceDefinition getDefinition(String name);

    Object getConfig(String contractClass, String configKey);
}
