/*
 * Implements CacheProxy on top of an IVBKVService obtained from the RAFT application context. init
 * must run before any other method, because every operation dereferences mKV. Primitive, String
 * and byte values pass straight through to the service. Objects are stored as JSON strings
 * produced by the JSONProxy that KVConfig holds. getMMId names the store, and LruKV overrides it
 * so that each cache opens its own store.
 */
package com.tencent.submarine.basic.kvimpl;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.constant.RAFTConstants;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

public class CommonKV implements CacheProxy {

    private static final String KV_SERVICE_SCOPE = RAFTConstants.Scope.PROTOTYPE.getAlias();

    private IVBKVService mKV;

    @Override
    public void init() {
        // The lambda creates a service named by getMMId() and wraps it with KV_SERVICE_SCOPE; a
        // subclass override of getMMId therefore decides which store opens.
        mKV = RAApplicationContext.getInstance().getService(IVBKVService.class, () -> {
            IVBKVService kvService = VBKVServiceFactory.create(getMMId());
            return new ServiceWrapper<>(kvService, KV_SERVICE_SCOPE);
        });
    }

    /**
     * Default store id, used whenever a subclass does not override this method.
     */
    public String getMMId() {
        return "SubmarineKV";
    }

    @Override
    public void remove(String key) {
        mKV.remove(key);
    }

    @Override
    public void clearAll() {
        mKV.clear();
    }

    @Override
    public boolean containsKey(String key) {
        return mKV.containsKey(key);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mKV.getLong(key, defaultValue);
    }

    @Override
    public void put(String key, long value) {
        mKV.put(key, value);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return mKV.getInteger(key, defaultValue);
    }

    @Override
    public void put(String key, int value) {
        mKV.put(key, value);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mKV.getFloat(key, defaultValue);
    }

    @Override
    public void put(String key, float value) {
        mKV.put(key, value);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return mKV.getDouble(key, defaultValue);
    }

    @Override
    public void put(String key, double value) {
        mKV.put(key, value);
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return mKV.getBool(key, defaultValue);
    }

    @Override
    public void put(String key, boolean value) {
        mKV.put(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mKV.getString(key, defaultValue);
    }

    @Override
    public void put(String key, String value) {
        mKV.put(key, value);
    }

    @Override
    public byte[] getBytes(String key) {
        return mKV.getBytes(key);
    }

    /**
     * Not part of CacheProxy; LruKV uses it to enumerate stored entries when it reloads its cache.
     */
    public String[] allKeys() {
        return mKV.allKeys();
    }

    @Override
    public void put(String key, byte[] value) {
        mKV.put(key, value);
    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        // A missing key yields "", which is passed to fromJson; what that returns depends on the
        // JSONProxy in use.
        String jsonStr = mKV.getString(key, "");
        return KVConfig.getJSONProxy().fromJson(jsonStr, clazz);
    }

    @Override
    public void putObject(String key, Object object) {
        // A null object is written as a null String through put rather than through remove.
        String jsonStr = null;
        if (object != null) {
            jsonStr = KVConfig.getJSONProxy().toJson(object);
        }
        mKV.put(key, jsonStr);
    }
}
