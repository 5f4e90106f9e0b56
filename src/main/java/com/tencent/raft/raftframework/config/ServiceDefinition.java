package com.tencent.raft.raftframework.config;

import java.util.HashMap;
import java.util.Map;

/**
 * A service as the config file defines it: the service's name and the values it gives for
 * constructor arguments, factory arguments and fields (by name). A value that is itself a mapping
 * with a "service" entry is read as a nested definition.
 */
public class ServiceDefinition {
    public String name;
    public Map<String, Object> constructorArgs;
    public Map<String, Object> factoryArgs;
    public Map<String, Object> properties;

    public ServiceDefinition(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static ServiceDefinition fromMap(String name, Map<String, Object> map) {
        ServiceDefinition definition = new ServiceDefinition(name);
        if (map != null) {
            definition.constructorArgs = readValues(map.get("constructorArgs"));
            definition.factoryArgs = readValues(map.get("factoryArgs"));
            definition.properties = readValues(map.get("properties"));
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readValues(Object section) {
        if (!(section instanceof Map)) {
            return null;
        }
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) section).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map && ((Map<String, Object>) value).get("service") instanceof String) {
                Map<String, Object> nested = (Map<String, Object>) value;
                value = fromMap((String) nested.get("service"), nested);
            }
            values.put(entry.getKey(), value);
        }
        return values;
    }
}
