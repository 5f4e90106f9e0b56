/*
 * Double KV entry that forwards writes to KV.put and reads to KV.getDouble with the entry's
 * default.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键Double型实现
 * <p>
 */
public class KVDouble extends BaseKVData<Double> {

    public KVDouble(String key, Double defValue) {
        super(key, defValue);
    }

    @Override
    public void put(Double value) {
        KV.put(key, value);
    }

    @Override
    public Double getValue() {
        return KV.getDouble(key, defValue);
    }
}
