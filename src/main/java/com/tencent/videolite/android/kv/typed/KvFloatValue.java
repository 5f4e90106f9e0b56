/*
 * Float handle over KvStore's float getter and setter, with Safely variants that absorb Errors on
 * read and on write.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.log2.TraceLog;

public class KvFloatValue extends KvValue<Float> {

    @Override
    protected Float readValue() {
        return readFloat();
    }

    public KvFloatValue(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    protected Float readFloat() {
        return KvStore.getFloat(key, defaultValue);
    }

    /**
     * Unlike get, an Error here returns the default without logging, and exceptions are not
     * caught.
     */
    public Float getValueSafely() {
        try {
            return KvStore.getFloat(key, defaultValue);
        } catch (Error e) {
            return getDefaultValue();
        }
    }

    public void setValue(Float value) {
        KvStore.putFloat(key, value);
    }

    public void setValueSafely(Float value) {
        try {
            KvStore.putFloat(key, value);
        } catch (Error e) {
            TraceLog.illegalTrace("KVFloat", "",
                    "put failed: " + e.getCause());
        }
    }
}
