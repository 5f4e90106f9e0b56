/*
 * Key-value storage for strings and booleans, with caller-supplied defaults on read.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

public interface PreferenceStore {
    void putString(String key, String value);
    void putBoolean(String key, boolean value);

    String getString(String key, String defaultValue);
    boolean getBoolean(String key, boolean defaultValue);
}
