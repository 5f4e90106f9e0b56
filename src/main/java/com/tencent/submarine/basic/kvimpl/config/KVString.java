/*
 * String KV entry that forwards writes to KV.put and reads to KV.getString with the entry's
 * default.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键String型实现
 * <p>
 */
public class KVString extends BaseKVData<String> {

    public KVString(final String key, final String defValue) {
        super(key, defValue);
    }

    @Override
    public void put(String value) {
        KV.put(key, value);
    }

    @Override
    public String getValue() {
        return KV.getString(key, defValue);
    }

}
