/*
 * Integer handle: reads go through KvStore.getInt, which unboxes the default so it must be
 * non-null, and setValue writes through putInt.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.kv.KvStore;

public class KvIntValue extends KvValue<Integer> {

    @Override
    protected Integer readValue() {
        return readInt();
    }

    public KvIntValue(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    protected Integer readInt() {
        return KvStore.getInt(key, defaultValue);
    }

    public void setValue(Integer value) {
        KvStore.putInt(key, value);
    }
}
