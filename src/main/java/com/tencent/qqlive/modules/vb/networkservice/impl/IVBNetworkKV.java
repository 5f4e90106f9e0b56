package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * IVBNetworkKV: the operations that its implementations in the project provide.
 */
public interface IVBNetworkKV {
    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);
}
