/*
 * Key-value config storage with string and typed getters and setters, plus per-key change
 * listeners.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface ConfigStore {
    void putString(String key, String value);

    String getString(String key, String def);

    void put(String key, Object input);

    <T> T get(String key, Class<T> clazz);

    boolean registerListener(String key, ConfigListener listener);

}
