/*
 * Base class for watching one key: the constructor requires a non-empty key, and subclasses
 * override the empty onChanged and onRemoved hooks.
 */
package com.tencent.qqlive.modules.vb.kv.callback;

import android.text.TextUtils;

/**
 * KV存储key的观察回调
 */
public abstract class KVListener {

    public final String key;
    public Object value;
    public String label;

    public KVListener(String key) {
        // TextUtils.isEmpty is true for both null and "", so either one throws here.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key must not be empty");
        }
        this.key = key;
    }

    public void onChanged() {}

    public void onRemoved() {}
}
