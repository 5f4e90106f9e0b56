/*
 * String handle: reads go through KvStore.getString and writes through putString. A null read is
 * replaced by the default in KvValue.get.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.kv.KvStore;

public class KvStringValue extends KvValue<String> {

    @Override
    protected String readValue() {
        return readString();
    }

    public KvStringValue(String key, String defaultValue) {
        super(key, defaultValue);
    }

    protected String readString() {
        return KvStore.getString(key, defaultValue);
    }

    public void setValue(String value) {
        KvStore.putString(key, value);
    }
}
