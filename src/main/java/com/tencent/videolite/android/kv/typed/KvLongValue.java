/*
 * Long handle: reads go through KvStore.getLong, which unboxes the default so it must be non-null,
 * and setValue writes through putLong.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.kv.KvStore;

public class KvLongValue extends KvValue<Long> {

    @Override
    protected Long readValue() {
        return readLong();
    }

    public KvLongValue(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    protected Long readLong() {
        return KvStore.getLong(key, defaultValue);
    }

    public void setValue(Long value) {
        KvStore.putLong(key, value);
    }
}
