/*
 * Definitions are parsed from the "services" section on first request and cached by name. Config
 * values are read from the "configs" section on every call and are not cached.
 */
package com.tencent.raft.raftframework.appconfig;

import com.tencent.raft.raftframework.config.DefinitionStore;
import com.tencent.raft.raftframework.config.ServiceDefinition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads service definitions and config values from the app config; with no config every lookup
 * answers null.
 */
public class DefinitionStoreImpl implements DefinitionStore {
    private final AccountStore appConfig;
    private final Map<String, ServiceDefinition> definitions = new ConcurrentHashMap<>();

    public DefinitionStoreImpl(AccountStore appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ServiceDefinition getDefinition(String name) {
        if (appConfig == null || name == null) {
            return null;
        }
        ServiceDefinition definition = definitions.get(name);
        if (definition == null) {
            Object map = appConfig.getSection("services").get(name);
            // A missing name or an entry that is not a mapping answers null and is not cached, so
            // each later request reads the section again.
            if (!(map instanceof Map)) {
                return null;
            }
            definition = ServiceDefinition.fromMap(name, (Map<String, Object>) map);
            definitions.put(name, definition);
        }
        return definition;
    }

    @Override
    public Object getConfig(String contractClass, String configKey) {
        if (appConfig == null) {
            return null;
        }
        // The contract class name keys the "configs" section; a missing contract, a non-mapping
        // entry or a missing key all answer null.
        Object configs = appConfig.getSection("configs").get(contractClass);
        return configs instanceof Map ? ((Map<?, ?>) configs).get(configKey) : null;
    }
}
