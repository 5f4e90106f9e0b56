/*
 * Static bridge from the network code to the PreferenceStore that NetworkSdkInit.init installs.
 * Every accessor delegates to it, so the store must be set before any read or write.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class KeyValueStoreHolder {
    private static PreferenceStore store;

    static void setStore(PreferenceStore store) {
        KeyValueStoreHolder.store = store;
    }

    static void putString(String key, String v) {
        store.putString(key, v);
    }

    static String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    static void putBoolean(String key, boolean v) {
        store.putBoolean(key, v);
    }

    static boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }
}
