/*
 * Forwards typed key-value reads, writes and change-listener calls to one static IVBPlatformInfoKV
 * that setKVImpl installs. Callers use the static methods directly; the constructor adds nothing.
 * Before setKVImpl runs, reads return a fallback, writes are dropped and listener calls report
 * false. So setKVImpl must run before any value meant to persist is stored or any listener is
 * expected to fire.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * VB KV适配类，代理其他的KV实现~
 */
class VBPlatformInfoKV {

    /**
     * Static backing store shared by every caller. It is null until setKVImpl runs, and until then
     * each method returns a fallback or does nothing instead of throwing.
     */
    private static IVBPlatformInfoKV sPlatformInfoKV;

    public VBPlatformInfoKV() {
    }

    public static float getFloat(String key, float defValue) {
        if(sPlatformInfoKV == null) {
            return defValue;
        }
        return sPlatformInfoKV.getFloat(key, defValue);
    }

    public static int getInteger(String key, int defValue) {
        if(sPlatformInfoKV == null) {
            return defValue;
        }
        return sPlatformInfoKV.getInteger(key, defValue);
    }

    /**
     * Returns null when no store is installed, because there is no default parameter to fall back
     * on.
     */
    public static <T> T getObjSync(String key, Class<T> clazz) {
        if(sPlatformInfoKV == null) {
            return null;
        }
        return sPlatformInfoKV.getObjSync(key, clazz);
    }

    public static String getString(String key, String defValue) {
        if(sPlatformInfoKV == null) {
            return "";
        }
        return sPlatformInfoKV.getString(key, defValue);
    }

    /**
     * needFlush is passed through unchanged, so the installed store decides what it means.
     */
    public static void put(String key, float value, boolean needFlush) {
        if(sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.put(key, value, needFlush);
    }

    public static void put(String key, int value, boolean needFlush) {
        if(sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.put(key, value, needFlush);
    }

    public static void put(String key, String value, boolean needFlush) {
        if(sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.put(key, value, needFlush);
    }

    public static void putObjSync(String key, Object value, boolean needFlush) {
        if(sPlatformInfoKV == null) {
            return;
        }
        sPlatformInfoKV.putObjSync(key, value, needFlush);
    }

    /**
     * A listener registered before setKVImpl is neither kept nor replayed later, so it never
     * receives changes.
     */
    public static boolean registerOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {
        if(sPlatformInfoKV == null) {
            return false;
        }
        return sPlatformInfoKV.registerOnChangeListener(listener);
    }

    public static boolean unRegisterOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {
        if(sPlatformInfoKV == null) {
            return false;
        }
        return sPlatformInfoKV.unRegisterOnChangeListener(listener);
    }

    /**
     * 设置KV内部使用实现
     * @param platformInfoKV KV
     */
    public static void setKVImpl(IVBPlatformInfoKV platformInfoKV) {
        // Replaces the store for all callers at once. Listeners registered with the previous store
        // are not moved to the new one.
        VBPlatformInfoKV.sPlatformInfoKV = platformInfoKV;
    }
}
