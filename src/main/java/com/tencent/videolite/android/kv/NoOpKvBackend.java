/*
 * Backend that stores nothing: every put is discarded, contains reports false and every get hands
 * back the default it was given. KvStore uses it until a real backend is set, so reads before
 * setup yield defaults and writes are lost.
 */
package com.tencent.videolite.android.kv;

public class NoOpKvBackend implements KvBackend {

    @Override
    public void init() {

    }

    @Override
    public boolean contains(String key) {
        // This is false for every key, so while this backend is active KvSyncer skips all observed
        // keys.
        return false;
    }

    @Override
    public void putString(String key, String value) {

    }

    @Override
    public String getString(String key, String defValue) {
        return defValue;
    }

    @Override
    public void putInt(String key, int value) {

    }

    @Override
    public int getInt(String key, int defValue) {
        return defValue;
    }

    @Override
    public void putLong(String key, long value) {

    }

    @Override
    public long getLong(String key, long defValue) {
        return defValue;
    }

    @Override
    public void putFloat(String key, float value) {

    }

    @Override
    public float getFloat(String key, float defValue) {
        return defValue;
    }

    @Override
    public double getDouble(String key, double defValue) {
        return defValue;
    }

    @Override
    public void putBool(String key, boolean value) {

    }

    @Override
    public boolean getBool(String key, boolean defValue) {
        return defValue;
    }

}
