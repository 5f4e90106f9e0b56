/*
 * Implements KvBackend on top of an IVBKVService obtained from the RAFT application context. init
 * looks the service up once and passes the store name from MmkvBackend as its "fileName" argument.
 * Each other method forwards one read or write to that service with the given key and default.
 */
package com.tencent.videolite.android.kv2;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.ServiceArgs;
import com.tencent.videolite.android.kv.KvBackend;

import java.util.Map;

public class VbKvBackend implements KvBackend {

    /**
     * Static and null until init runs; calling any other method first throws NullPointerException.
     */
    private static IVBKVService service;

    @Override
    public void init() {
        service = RAApplicationContext.getInstance()
                .getService(IVBKVService.class, new ServiceArgs() {
                    @Override
                    public Map<String,Object> buildArgs(Map<String, Object> extraInfo) {
                        // Adds the store name to whatever extra arguments the framework supplies
                        // and returns that same map, so the service is configured with the file
                        // name MmkvBackend opens through MMKV.
                        extraInfo.put("fileName", MmkvBackend.kvName);
                        return extraInfo;
                    }
                });
    }

    @Override
    public boolean contains(String key) {
        return service.containsKey(key);
    }

    @Override
    public void putString(String key, String value) {
        service.put(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        return service.getString(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        service.put(key, value);
    }

    @Override
    public int getInt(String key, int defValue) {
        return service.getInteger(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        service.put(key, value);
    }

    @Override
    public long getLong(String key, long defValue) {
        return service.getLong(key, defValue);
    }

    @Override
    public void putFloat(String key, float value) {
        service.put(key, value);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return service.getFloat(key, defValue);
    }

    @Override
    public double getDouble(String key, double defValue) {
        return service.getDouble(key, defValue);
    }

    @Override
    public void putBool(String key, boolean value) {
        service.put(key, value);
    }

    @Override
    public boolean getBool(String key, boolean defValue) {
        return service.getBool(key, defValue);
    }
}
