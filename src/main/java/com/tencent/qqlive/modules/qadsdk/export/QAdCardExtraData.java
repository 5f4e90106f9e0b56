package com.tencent.qqlive.modules.qadsdk.export;

import java.util.HashMap;
import java.util.Map;

/**
 * Named extras that the host hands to an ad card (sizes, theme, report params …).
 */
public class QAdCardExtraData {

    private final Map<String, Object> mExtras = new HashMap<>();

    public synchronized void setExtra(String key, Object value) {
        mExtras.put(key, value);
    }

    /**
     * The value stored under key, or defaultValue when there is none.
     */
    public synchronized Object getExtra(String key, Object defaultValue) {
        Object value = mExtras.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Takes over the extras of other in place of its own.
     */
    public void setExtras(QAdCardExtraData other) {
        if (other == null || other == this) {
            return;
        }
        Map<String, Object> copy;
        synchronized (other) {
            copy = new HashMap<>(other.mExtras);
        }
        synchronized (this) {
            mExtras.clear();
            mExtras.putAll(copy);
        }
    }
}
