/*
 * Contract for typed key-value storage. KvStore calls init when the backend is installed, and each
 * getter returns the caller's default when it has nothing for the key.
 */
package com.tencent.videolite.android.kv;

public interface KvBackend {

    void init();

    //返回Key是否存在
    boolean contains(String key);

    //string
    void putString(String key, String value);
    /**
     * Getters take the caller's fallback, so callers need no null or missing-key checks.
     */
    String getString(String key, String defValue);

    //Int
    void putInt(String key, int value);
    int getInt(String key, int defValue);

    //long
    void putLong(String key, long value);
    long getLong(String key, long defValue);

    //float
    void putFloat(String key, float value);
    float getFloat(String key, float defValue);

    //double
    double getDouble(String key, double defValue);

    //boolean
    void putBool(String key, boolean value);
    boolean getBool(String key, boolean defValue);

}
