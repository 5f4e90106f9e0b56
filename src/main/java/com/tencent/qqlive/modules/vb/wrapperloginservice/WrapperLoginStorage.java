/*
 * Gives static access to a key-value store that setSupplier installs later. Until a store is set,
 * reads log an error and return null, and writes log and are dropped. Listener registrations made
 * before a store exists are queued by key and registered once setSupplier runs.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginKV;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginKVListener;

import java.util.HashMap;
import java.util.Map;

class WrapperLoginStorage {
    private static final String TAG = "WrapperLoginStorage";
    private static IVBLoginKV sLoginKV;
    /**
     * Holds at most one pending listener per key; a later registration for the same key replaces
     * the earlier one.
     */
    private static final HashMap<String, IVBLoginKVListener> mPendingMap = new HashMap<>();

    public static <T> T getObject(String name, Class<T> t) {
        if (sLoginKV == null) {
            WrapperLoginLog.e(TAG, " kv is null, key:" + name);
            return null;
        }
        return sLoginKV.getObject(name, t);
    }

    public static String getString(String name, String defVal) {
        if (sLoginKV == null) {
            WrapperLoginLog.e(TAG, " kv is null, key:" + name);
            // Returns null rather than defVal while no store is set.
            return null;
        }
        return sLoginKV.getString(name, defVal);
    }

    public static void putObject(String name, Object obj) {
        if (sLoginKV == null) {
            WrapperLoginLog.e(TAG, " kv is null, key:" + name);
            return;
        }
        sLoginKV.putObject(name, obj);
    }

    public static void putString(String name, String string) {
        if (sLoginKV == null) {
            WrapperLoginLog.e(TAG, " kv is null, key:" + name);
            return;
        }
        sLoginKV.putString(name, string);
    }

    public static boolean registerListener(String key, IVBLoginKVListener listener) {
        if (sLoginKV == null) {
            WrapperLoginLog.e(TAG, " kv is null, key:" + key);
            synchronized (mPendingMap) {
                // Checked again under the lock, so a registration racing with setSupplier is
                // either queued before the replay or sent straight to the new store.
                if (sLoginKV == null) {
                    mPendingMap.put(key, listener);
                    // Reports success for a queued listener even though no store has accepted it
                    // yet.
                    return true;
                }
            }
        }
        return sLoginKV.registerListener(key, listener);
    }
    /**
     * Replays queued listeners under the same lock that registerListener uses, then empties the
     * queue. A null supplier leaves the queue as it is.
     */
    public static void setSupplier(IVBLoginKV supplier) {
        WrapperLoginLog.i(TAG, "setSupplier kv" + supplier);
        sLoginKV = supplier;
        synchronized (mPendingMap) {
            if (mPendingMap.size() > 0 && sLoginKV != null) {
                // 补上之前没有注册上去的
                for (Map.Entry<String, IVBLoginKVListener> entry : mPendingMap.entrySet()) {
                    sLoginKV.registerListener(entry.getKey(), entry.getValue());
                }
                mPendingMap.clear();
            }
        }
    }
    public static boolean unregisterListener(String key, IVBLoginKVListener listener) {
        if (sLoginKV == null) {
            WrapperLoginLog.e(TAG, " kv is null, key:" + key);
            synchronized (mPendingMap) {
                if (sLoginKV == null) {
                    // While no store is set, this removes whatever listener is queued for the key,
                    // whichever listener was passed.
                    mPendingMap.remove(key);
                    return true;
                }
            }
        }
        return sLoginKV.unregisterListener(key, listener);
    }
}
