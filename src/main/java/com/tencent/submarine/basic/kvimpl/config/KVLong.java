/*
 * Long KV entry that forwards writes to KV.put and reads to KV.getLong with the entry's default.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键Long型实现
 * <p>
 */
public class KVLong extends BaseKVData<Long> {

    public KVLong(String key, Long defValue) {
        super(key, defValue);
    }

    @Override
    public void put(Long value) {
        KV.put(key, value);
    }

    @Override
    public Long getValue() {
        return KV.getLong(key, defValue);
    }

}
