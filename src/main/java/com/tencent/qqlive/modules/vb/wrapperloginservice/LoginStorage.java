/*
 * Holds one process-wide ConfigStore in a static field and forwards string, object and listener
 * calls to it.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.ConfigListener;
import com.tencent.qqlive.modules.vb.loginservice.ConfigStore;

class LoginStorage {

    /**
     * Null until setStorage runs, so every other method throws NullPointerException if called
     * first; a later setStorage call replaces the store for all callers.
     */
    private static ConfigStore storage;

    public static void setStorage(ConfigStore storage) {
        LoginStorage.storage = storage;
    }

    public static void putString(String key, String value) {
        storage.putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return storage.getString(key, defaultValue);
    }

    public static void putObject(String key, Object value) {
        storage.put(key, value);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        return storage.get(key, clazz);
    }

    public static boolean checkValue(String key, ConfigListener callBack) {
        return storage.registerListener(key, callBack);
    }


}
