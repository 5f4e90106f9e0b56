/*
 * Integer KV entry that forwards writes to KV.put and reads to KV.getInteger with the entry's
 * default.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键Integer型实现
 * <p>
 */
public class KVInteger extends BaseKVData<Integer> {
    public KVInteger(String key, Integer defValue) {
        super(key, defValue);
    }

    @Override
    public void put(Integer value) {
        KV.put(key, value);
    }

    @Override
    public Integer getValue() {
        return KV.getInteger(key, defValue);
    }
}
