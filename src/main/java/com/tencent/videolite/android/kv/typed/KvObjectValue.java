/*
 * Stores any object as serialized text under one key and reads it back as the runtime class of the
 * default value.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.log2.TraceLog;

public class KvObjectValue<T> extends KvValue<T> {

    private Class<T> valueClass;

    @Override
    protected T readValue() {
        return KvStore.getObject(key, valueClass);
    }

    public KvObjectValue(String key, T defaultValue) {
        super(key, defaultValue);
        // defaultValue must be non-null. If it is a subclass instance, reads deserialize into that
        // subclass.
        valueClass = (Class<T>) defaultValue.getClass();
    }

    public void setValue(T value) {
        KvStore.putObject(key, value);
    }

    public void setValueSafely(T value) {
        try {
            KvStore.putObject(key, value);
        } catch (Throwable e) {
            TraceLog.illegalTrace("KVObject", "",
                    "putObjSync failed: " + e.getCause());
        }
    }

    public void setValueAsync(T value){
        KvStore.putObjectAsync(key,value);
    }
}
