package com.tencent.raft.raftframework.appconfig;

import org.yaml.snakeyaml.Yaml;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The app's RAFT config file (YAML), read once. Its top-level sections are "services" (service
 * name to definition), "configs" (contract class to its config values) and "declares" (global
 * values that definitions name as "$declares.KEY").
 */
public class AccountStore {
    private final Map<String, Object> root;

    @SuppressWarnings("unchecked")
    public AccountStore(InputStream inputStream) {
        Object loaded = new Yaml().load(inputStream);
        root = loaded instanceof Map ? (Map<String, Object>) loaded : Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getSection(String name) {
        Object section = root.get(name);
        return section instanceof Map ? (Map<String, Object>) section : Collections.<String, Object>emptyMap();
    }
}
