/*
 * Wraps the registered StoreHandler and looks it up on every call, so without a handler puts and
 * removes do nothing and reads return null, and a handler set later takes effect at once.
 */
package com.tencent.videolite.android.component.stats;

public class StoreAccess {

    public static void putValue(Object keyName, Object value) {
        StatsRegistry.StoreHandler storeHandler = StatsRegistry.getStoreHandler();
        if (storeHandler != null) {
            storeHandler.put(keyName, value);
        }
    }

    public static Object getValue(Object name) {
        StatsRegistry.StoreHandler storeHandler = StatsRegistry.getStoreHandler();
        if (storeHandler != null) {
            return storeHandler.get(name);
        }
        return null;
    }

    public static void removeValue(Object keyName) {
        StatsRegistry.StoreHandler storeHandler = StatsRegistry.getStoreHandler();
        if (storeHandler != null) {
            storeHandler.remove(keyName);
        }
    }
}
