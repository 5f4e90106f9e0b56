/*
 * Boolean KV entry. Reads pass the stored default to the KV facade. putSafely catches Errors from
 * the write, but not Exceptions, and reports them through SimpleTracer.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键Boolean型实现
 * <p>
 */
public class KVBool extends BaseKVData<Boolean> {

    public KVBool(String key, Boolean defValue) {
        super(key, defValue);
    }

    @Override
    public void put(Boolean value) {
        KV.put(key, value);
    }

    @Override
    public Boolean getValue() {
        return KV.getBool(key, defValue);
    }

    public void putSafely(Boolean value) {
        try {
            KV.put(key, value);
        } catch (Error e) {
            // Only the Error's cause is added to the message, so with no cause set it reads "put
            // failed: null".
            SimpleTracer.throwOrTrace("KVBool", "",
                    "put failed: " + e.getCause());
        }
    }

}
