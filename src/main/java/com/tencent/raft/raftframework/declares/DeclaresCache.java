package com.tencent.raft.raftframework.declares;

/**
 * Global values declared in the app config.
 */
public interface DeclaresCache {
    /** The cached value, or null when it has not been loaded. */
    Object getValue(String key);

    /** Reads the value from the config, caches it and returns it. */
    Object loadValue(String key);
}
