/*
 * Adapts a KV storage service to the CacheProxy interface by forwarding every read and write to
 * one static IVBKVService. init must run before any other method, because it fills that static
 * field from the RAFT application context. It passes a factory that builds the service on the
 * "VideoLiteKV" file in prototype scope. Objects are stored as JSON strings through the JSON proxy
 * held by KVConfig, so getObject and putObject also need KVConfig to be set up. The field is
 * static, so all instances share one service, and the last init call wins.
 */
package com.tencent.submarine.basic.kvimpl;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.constant.RAFTConstants;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

/**
 * 直接持有服务，上层不感知
 * <p>
 */
public class NXKVServiceImpl implements CacheProxy {

    /**
     * Storage file name handed to VBKVServiceFactory when the factory lambda builds the service.
     */
    private static final String FILE_NAME = "VideoLiteKV";

    /**
     * Scope alias that goes into the ServiceWrapper together with the created service.
     */
    private static final String KV_SERVICE_SCOPE = RAFTConstants.Scope.PROTOTYPE.getAlias();

    /**
     * Stays null until init assigns it, and every other method dereferences it directly.
     */
    private static IVBKVService sVBKVService;

    public void clearAll() {
        sVBKVService.clear();
    }

    public boolean containsKey(String key) {
        return sVBKVService.containsKey(key);
    }

    public String[] getAllKey() {
        return sVBKVService.allKeys();
    }

    public boolean getBool(String key, boolean defaultValue) {
        return sVBKVService.getBool(key, defaultValue);
    }

    public byte[] getBytes(String key) {
        return sVBKVService.getBytes(key);
    }

    public double getDouble(String key, double defaultValue) {
        return sVBKVService.getDouble(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sVBKVService.getFloat(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        return sVBKVService.getInteger(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sVBKVService.getLong(key, defaultValue);
    }

    public <T> T getObject(String key, Class<T> clz) {
        // A missing key reads as the empty string, and that string goes to the JSON proxy as is.
        String defaultValue = "";
        String json = sVBKVService.getString(key, defaultValue);

        return KVConfig.getJSONProxy().fromJson(json, clz);
    }

    public String getString(String key, String defaultValue) {
        return sVBKVService.getString(key, defaultValue);
    }

    @Override
    public void init() {
        // The lambda is given to the context as a factory, and the service it returns is stored in
        // the shared static field.
        sVBKVService = RAApplicationContext.getInstance()
                .getService(IVBKVService.class, () -> {
                    IVBKVService vbkvService = VBKVServiceFactory.create(FILE_NAME);
                    return new ServiceWrapper(vbkvService, KV_SERVICE_SCOPE);
                });
    }

    public void put(String key, String value) {
        sVBKVService.put(key, value);
    }

    public void putObject(String key, Object value) {
        // A null value skips serialization, and null is passed straight to the service's string
        // put.
        String json = null;
        if (value != null) {
            json = KVConfig.getJSONProxy().toJson(value);
        }
        sVBKVService.put(key, json);
    }

    public void remove(String key) {
        sVBKVService.remove(key);
    }

    @Override
    public void put(String key, int value) {
        sVBKVService.put(key, value);
    }

    @Override
    public void put(String key, long value) {
        sVBKVService.put(key, value);
    }

    @Override
    public void put(String key, float value) {
        sVBKVService.put(key, value);
    }

    @Override
    public void put(String key, double value) {
        sVBKVService.put(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        sVBKVService.put(key, value);
    }

    @Override
    public void put(String key, byte[] value) {
        sVBKVService.put(key, value);
    }

}
