/*
 * KV entry holding an object as JSON, whose target class is taken from the default value. It
 * offers synchronous and asynchronous writes and reads through KV's object methods.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV键JSON对象实现
 * <p>
 */
public class KVObject<T> extends BaseKVData<T> {

    private Class<T> clz;

    public KVObject(String key, T defValue) {
        super(key, defValue);
        // defValue must be non-null, or getClass throws NullPointerException. The runtime class is
        // used, so a subclass default makes reads parse into that subclass.
        clz = (Class<T>) defValue.getClass();
    }

    @Override
    public void put(T value) {
        KV.putObjSync(key, value);
    }

    public void putValueAsync(T value) {
        KV.putObjAsync(key, value);
    }

    /**
     * Catches Throwable, so both Errors and Exceptions from the synchronous write go to the
     * tracer.
     */
    public void putSafely(T value) {
        try {
            KV.putObjSync(key, value);
        } catch (Throwable e) {
            SimpleTracer.throwOrTrace("KVObject", "",
                    "putObjSync failed: " + e.getCause());
        }
    }

    @Override
    public T getValue() {
        return KV.getObjSync(key, clz);
    }

    /**
     * The read result is delivered to the listener rather than returned.
     */
    public void getValueAsync(final KV.OnGetValueListener<T> listener) {
        KV.getObjAsync(key, clz, listener);
    }

}
