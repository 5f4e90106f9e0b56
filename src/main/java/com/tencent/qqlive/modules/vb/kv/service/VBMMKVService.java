/*
 * Exposes a key-value store as a service by forwarding most calls (typed puts and gets, objects,
 * string sets, locking and housekeeping) to the VBMMKV held in mVBMMKV, which init fills from the
 * factory during construction. Beyond plain forwarding, it adapts a second family of callback
 * types. KVListener registrations are bridged to OnValueChangeListener objects kept in a weak map.
 * PutCallback and ResultCallback are wrapped as the store's own put and get listeners. Both
 * listener registration paths are synchronized on the service, so the map and the store's
 * registrations change together.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.adapter.VBMMKV;
import com.tencent.qqlive.modules.vb.kv.adapter.VBMMKVFactory;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.callback.PutCallback;
import com.tencent.qqlive.modules.vb.kv.callback.ResultCallback;
import com.tencent.qqlive.modules.vb.kv.export.OnGetValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnPutValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.WeakHashMap;

@RServiceImpl(bindInterface = IVBKVService.class)
public class VBMMKVService implements IVBKVService {
    /**
     * Public and non-final so a subclass such as the ashmem service can assign its own store; most
     * methods dereference it without a null check.
     */
    public VBMMKV mVBMMKV;

    public VBMMKVService() {
        this(VBKVServiceInitTask.getDefaultKVFileName());
    }

    public VBMMKVService(String mmapID) {
        // Because init is overridable and called from this constructor, a subclass override runs
        // before that subclass's own constructor body.
        init(mmapID);
    }

    public void init(String mmapID) {
        mVBMMKV = VBMMKVFactory.create(mmapID);
    }

    @Override
    public synchronized boolean registerListener(OnValueChangeListener listener) {
        // Synchronized like the KVListener overloads, so both registration paths serialize on this
        // service instance.
        return mVBMMKV.register(listener);
    }

    @Override
    public synchronized boolean unRegisterListener(OnValueChangeListener listener) {
        return mVBMMKV.unRegister(listener);
    }

    @Override
    public void put(@NonNull String key, int value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, String value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, long value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, float value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, double value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, boolean value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, byte[] value) {
        mVBMMKV.put(key, value);
    }

    @Override
    public void put(@NonNull String key, String value, boolean sync) {
        // The sync flag is passed to the store unchanged; its effect is decided there.
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, int value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, long value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, float value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, double value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, boolean value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, byte value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public void put(@NonNull String key, byte[] value, boolean sync) {
        mVBMMKV.put(key, value, sync);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mVBMMKV.getString(key, defaultValue);
    }

    @Override
    public int getInteger(String keyName, int defaultValue) {
        return mVBMMKV.getInteger(keyName, defaultValue);
    }

    @Override
    public long getLong(String keyName, long defaultValue) {
        return mVBMMKV.getLong(keyName, defaultValue);
    }

    @Override
    public float getFloat(String keyName, float defaultValue) {
        return mVBMMKV.getFloat(keyName, defaultValue);
    }

    @Override
    public double getDouble(String keyName, double defaultValue) {
        return mVBMMKV.getDouble(keyName, defaultValue);
    }

    @Override
    public boolean getBool(String keyName, boolean defaultValue) {
        return mVBMMKV.getBool(keyName, defaultValue);
    }

    @Override
    public byte[] getBytes(String keyName) {
        return mVBMMKV.getBytes(keyName);
    }

    @Override
    public void remove(String keyName) {
        mVBMMKV.remove(keyName);
    }

    @Override
    public void clear() {
        mVBMMKV.clear();
    }

    @Override
    public void commit() {
        mVBMMKV.commit();
    }

    @Override
    public void apply() {
        mVBMMKV.apply();
    }

    @Override
    public <T> T getObjSync(String keyName, Class<T> tClass) {
        return mVBMMKV.getObjSync(keyName, tClass);
    }

    @Override
    public <T> void getObjAsync(final String keyName, final Class<T> tClass, final OnGetValueListener<T> listener) {
        mVBMMKV.getObjAsync(keyName, tClass, listener);
    }

    @Override
    public void putObjSync(@NonNull String keyName, Object value) {
        mVBMMKV.putObjSync(keyName, value);
    }

    @Override
    public void putObjSync(@NonNull String keyName, Object value, boolean commit) {
        // The commit flag goes to the store as given.
        mVBMMKV.putObjSync(keyName, value, commit);
    }

    @Override
    public void putObjAsync(@NonNull String keyName, Object value, OnPutValueListener listener) {
        mVBMMKV.putObjAsync(keyName, value, listener);
    }

    @Override
    public void putObjAsync(@NonNull String keyName, Object value, OnPutValueListener listener, boolean commit) {
        mVBMMKV.putObjAsync(keyName, value, listener, commit);
    }

    @Override
    public void putStringSet(@NonNull String key, @Nullable Set<String> values) {
        mVBMMKV.putStringSet(key, values);
    }

    @Override
    public void putStringSet(@NonNull String key, @Nullable Set<String> values, boolean sync) {
        mVBMMKV.putStringSet(key, values, sync);
    }

    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValues) {
        return mVBMMKV.getStringSet(key, defaultValues);
    }

    @Override
    public void trim() {
        mVBMMKV.trim();
    }

    @Override
    public boolean containsKey(String key) {
        return mVBMMKV.containsKey(key);
    }

    @Override
    public void importFromSharedPreferences(SharedPreferences preferences) {
        mVBMMKV.importFromSharedPreferences(preferences);
    }

    @Override
    public String getName() {
        return mVBMMKV.getName();
    }

    @Override
    public long count() {
        return mVBMMKV.count();
    }

    @Override
    public String[] allKeys() {
        return mVBMMKV.allKeys();
    }

    @Override
    public void lock() {
        // This class does no locking of its own; lock, unlock and tryLock act only on the store.
        mVBMMKV.lock();
    }

    @Override
    public void unlock() {
        mVBMMKV.unlock();
    }

    @Override
    public boolean tryLock() {
        return mVBMMKV.tryLock();
    }

    /**
     * KVListeners are told through an OnValueChangeListener of the same key, held here for as long
     * as the KVListener is registered: the store itself keeps its listeners only weakly.
     */
    private final WeakHashMap<KVListener, OnValueChangeListener> mKVListeners = new WeakHashMap<>();

    @Override
    public synchronized boolean registerListener(final KVListener listener) {
        // Null and already-registered listeners return false, so one KVListener never gets two
        // bridges.
        if (listener == null || mKVListeners.containsKey(listener)) {
            return false;
        }
        // The map holds its values strongly, so a bridge that held the listener strongly would
        // keep the map's weak key alive forever; the WeakReference lets an unreferenced KVListener
        // be collected and its entry dropped.
        final WeakReference<KVListener> listenerRef = new WeakReference<>(listener);
        OnValueChangeListener bridge = new OnValueChangeListener(listener.key) {
            @Override
            public void onValueUpdateSuccess() {
                // Once the listener has been collected, events are ignored.
                KVListener target = listenerRef.get();
                if (target == null) {
                    return;
                }
                // The bridge's updateValue and mCallerProcessName are copied onto the listener
                // first, so onChanged and onRemoved can read them.
                target.value = updateValue;
                target.label = mCallerProcessName;
                // A null updateValue means the key was removed; any non-null value counts as a
                // change.
                if (updateValue == null) {
                    target.onRemoved();
                } else {
                    target.onChanged();
                }
            }
        };
        // The entry is added before the store registration, so unRegisterListener can later find
        // the bridge by the same KVListener.
        mKVListeners.put(listener, bridge);
        return mVBMMKV.register(bridge);
    }

    @Override
    public synchronized boolean unRegisterListener(KVListener listener) {
        // Removing the entry first means an unknown or null listener returns false without
        // touching the store.
        OnValueChangeListener bridge = mKVListeners.remove(listener);
        return bridge != null && mVBMMKV.unRegister(bridge);
    }

    @Override
    public void putObjAsync(@NonNull String keyName, Object value, final PutCallback callback) {
        // isFastPut defaults to false.
        putObjAsync(keyName, value, callback, false);
    }

    @Override
    public void putObjAsync(@NonNull String keyName, Object value, final PutCallback callback, boolean isFastPut) {
        // A null callback passes a null listener rather than a wrapper. isFastPut goes in the
        // argument position that the OnPutValueListener overload above names commit.
        mVBMMKV.putObjAsync(keyName, value, callback == null ? null : new OnPutValueListener() {
            @Override
            public void onPutValue(String key, Object obj) {
                callback.onComplete(key, obj);
            }
        }, isFastPut);
    }

    @Override
    public <T> void getObjAsync(String keyName, Class<T> tClass, final ResultCallback<T> callback) {
        // As with puts, a null callback becomes a null get listener; otherwise the value is handed
        // to onResult as delivered.
        mVBMMKV.getObjAsync(keyName, tClass, callback == null ? null : new OnGetValueListener<T>() {
            @Override
            public void onGetValue(T value) {
                callback.onResult(value);
            }
        });
    }
}
