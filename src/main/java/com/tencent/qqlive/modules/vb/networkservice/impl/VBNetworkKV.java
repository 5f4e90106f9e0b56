/*
 * Static front to a key-value store. Every get and put forwards to the implementation given to
 * setKVImpl, so call that first; the methods use it without a null check.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkKV {

    private static IVBNetworkKV sKVImpl;

    public VBNetworkKV() {

    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sKVImpl.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sKVImpl.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sKVImpl.putBoolean(key, value);
    }

    public static void putString(String key, String value) {
        sKVImpl.putString(key, value);
    }

    public static void setKVImpl(IVBNetworkKV KVImpl) {
        sKVImpl = KVImpl;
    }

}
