/*
 * Boolean handle: reads go through KvStore.getBool with the default, setValue writes straight
 * through, and setValueSafely logs Errors instead of throwing them.
 */
package com.tencent.videolite.android.kv.typed;

import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.log2.TraceLog;

public class KvBoolValue extends KvValue<Boolean> {

    @Override
    protected Boolean readValue() {
        return readBoolean();
    }

    public KvBoolValue(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    protected Boolean readBoolean() {
        // The default is unboxed here, so a null default throws NullPointerException, which
        // KvValue.get catches outside test mode.
        return KvStore.getBool(key, defaultValue);
    }

    public void setValue(Boolean value) {
        KvStore.putBool(key, value);
    }

    public void setValueSafely(Boolean value) {
        try {
            KvStore.putBool(key, value);
        } catch (Error e) {
            TraceLog.illegalTrace("KVBool", "",
                    "put failed: " + e.getCause());
        }
    }
}
