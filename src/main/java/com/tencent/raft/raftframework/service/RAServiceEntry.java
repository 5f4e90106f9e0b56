package com.tencent.raft.raftframework.service;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One contract interface's registration, named by RaftServiceEntryMap. A subclass calls register
 * in its constructor for each implementation: key "" is the default one that RAFT.get(I.class)
 * returns, any other key is reached with RAFT.get(I.class, key). getScope gives the lifetime of
 * the instances ("Singleton", "WeakSingleton" or "Prototype"), getProcess the processes it serves
 * ("ALL" for every process).
 */
public abstract class RAServiceEntry {

    private final Map<String, Class<?>> implementations = new LinkedHashMap<>();
    private final Map<String, String[]> constructorArgNames = new LinkedHashMap<>();

    /**
     * Binds implClass under key. constructorArgNames, if given, name the constructor's parameters
     * in order, so that a caller's ServiceArgs can set them by name.
     */
    protected void register(String key, Class<?> implClass, String... constructorArgNames) {
        String k = key == null ? "" : key;
        implementations.put(k, implClass);
        this.constructorArgNames.put(k, constructorArgNames == null ? new String[0] : constructorArgNames);
    }

    public Map<String, Class<?>> getImplementations() {
        return Collections.unmodifiableMap(implementations);
    }

    public String[] getConstructorArgNames(String key) {
        String[] names = constructorArgNames.get(key == null ? "" : key);
        return names == null ? new String[0] : names;
    }

    public abstract String getKey();

    public abstract String getScope();

    public abstract String[] getProcess();
}
