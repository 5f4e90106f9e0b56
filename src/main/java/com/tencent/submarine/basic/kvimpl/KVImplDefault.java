/*
 * No-op CacheProxy that KV uses before init: writes are discarded, and reads ignore the supplied
 * default and return fixed values.
 */
package com.tencent.submarine.basic.kvimpl;

public class KVImplDefault implements CacheProxy {
    @Override
    public void init() {

    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void clearAll() {

    }

    @Override
    public boolean containsKey(String key) {
        // Always false, consistent with storing nothing.
        return false;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        // Returns 0 rather than defaultValue, so a caller passing 5 still gets 0.
        return 0;
    }

    @Override
    public void put(String key, long value) {

    }

    @Override
    public int getInteger(String key, int defaultValue) {
        // 0 whatever defaultValue is.
        return 0;
    }

    @Override
    public void put(String key, int value) {

    }

    @Override
    public float getFloat(String key, float defaultValue) {
        // 0 whatever defaultValue is.
        return 0;
    }

    @Override
    public void put(String key, float value) {

    }

    @Override
    public double getDouble(String key, double defaultValue) {
        // 0 whatever defaultValue is.
        return 0;
    }

    @Override
    public void put(String key, double value) {

    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        // Always false, so a default of true is never honoured.
        return false;
    }
    
    @Override
    public void put(String key, boolean value) {

    }

    @Override
    public String getString(String key, String defaultValue) {
        // Empty string, not defaultValue and not null; KV.getObjSync therefore passes "" to
        // fromJson.
        return "";
    }

    @Override
    public void put(String key, String value) {

    }

    @Override
    public byte[] getBytes(String key) {
        // A new zero-length array on each call, never null.
        return new byte[0];
    }

    @Override
    public void put(String key, byte[] value) {

    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        // Always null, so object reads yield nothing until a real proxy is installed.
        return null;
    }

    @Override
    public void putObject(String key, Object object) {

    }
}
