/*
 * Float KV entry with plain and guarded write and read paths. The guarded ones catch only Error,
 * so runtime exceptions still reach the caller.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键Float型实现
 * <p>
 */
public class KVFloat extends BaseKVData<Float> {

    public KVFloat(String key, Float defValue) {
        super(key, defValue);
    }

    @Override
    public void put(Float value) {
        KV.put(key, value);
    }

    @Override
    public Float getValue() {
        return KV.getFloat(key, defValue);
    }

    public void putSafely(Float value) {
        try {
            KV.put(key, value);
        } catch (Error e) {
            SimpleTracer.throwOrTrace("KVFloat", "",
                    "put failed: " + e.getCause());
        }
    }

    /**
     * Unlike get, which catches Exceptions but not Errors, this catches only Errors and returns
     * the default for them.
     */
    public Float getSafely() {
        try {
            return KV.getFloat(key, defValue);
        } catch (Error e) {
            return getDefaultValue();
        }
    }
}
