/*
 * Storage contract for the typed key-value layer: init runs first, then typed reads that take a
 * default and put overloads for each primitive type, String, byte arrays and objects. KV forwards
 * to one CacheProxy; CommonKV backs it with a KV service, and KVImplDefault stores nothing.
 */
package com.tencent.submarine.basic.kvimpl;

public interface CacheProxy {

    void init();

    void remove(String key);

    void clearAll();

    boolean containsKey(String key);

    long getLong(String key, long defaultValue);

    void put(String key, long value);

    int getInteger(String key, int defaultValue);

    void put(String key, int value);

    float getFloat(String key, float defaultValue);

    void put(String key, float value);

    double getDouble(String key, double defaultValue);

    void put(String key, double value);

    boolean getBool(String key, boolean defaultValue);
    
    void put(String key, boolean value);

    String getString(String key, String defaultValue);

    void put(String key, String value);

    byte[] getBytes(String key);

    void put(String key, byte[] value);

    <T> T getObject(String key, Class<T> clazz);
    
    void putObject(String key, Object object);
}
