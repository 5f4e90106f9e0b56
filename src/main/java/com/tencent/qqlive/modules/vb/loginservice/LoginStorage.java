/*
 * Static facade that forwards key-value reads, writes and change-listener registration to one
 * IVBLoginKV held in a static field. setSupplier has to be called before any other method, because
 * each one calls that field directly.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class LoginStorage {
    /**
     * Shared by every caller, and replaced whenever setSupplier is called again.
     */
    private static IVBLoginKV sLoginKV;

    private LoginStorage() {
    }

    public static void setSupplier(IVBLoginKV supplier) {
        sLoginKV = supplier;
    }

    public static void putString(String key, String value) {
        sLoginKV.putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return sLoginKV.getString(key, defaultValue);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        return sLoginKV.getObject(key, clazz);
    }

    public static void putObject(String key, Object value) {
        sLoginKV.putObject(key, value);
    }

    public static void registerListener(String key, IVBLoginKVListener changeListener) {
        sLoginKV.registerListener(key, changeListener);
    }

    public static void unregisterListener(String key, IVBLoginKVListener changeListener) {
        sLoginKV.unregisterListener(key, changeListener);
    }
}
