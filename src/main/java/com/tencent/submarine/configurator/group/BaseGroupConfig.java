/*
 * Wraps a shared CacheProxy so each subclass sees its own namespace: the typed getters and setters
 * turn a key into "group_key" using the subclass's getGroupName, then forward to the wrapped
 * proxy. Listing and removing keys work only when the wrapped proxy is an NXKVServiceImpl, which
 * can enumerate its keys; with any other proxy they return nothing or do nothing. Several group
 * objects can wrap the same proxy, so keeping groups apart rests on the prefix alone. containsKey,
 * clearAll and remove pass keys through without adding it.
 */
package com.tencent.submarine.configurator.group;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.kvimpl.CacheProxy;
import com.tencent.submarine.basic.kvimpl.NXKVServiceImpl;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseGroupConfig implements CacheProxy {

    private static final String TAG = "BaseGroupConfig";
    /**
     * Separator between group name and key; getRealKey, getAllGroupKeys and removeGroup all use
     * it, so built keys and prefix matches agree.
     */
    public static final String CONNECTOR = "_";
    private CacheProxy mCacheProxy;

    /**
     * Rejects null here so every later call can use the proxy without a check.
     */
    public BaseGroupConfig(CacheProxy cacheProxy) {
        if (cacheProxy == null) {
            throw new IllegalArgumentException("CacheProxy must be not null");
        }
        mCacheProxy = cacheProxy;
    }

    /**
     * 获取组名称
     */
    public abstract String getGroupName();

    /**
     * Builds the stored key: group "login" and key "uid" give "login_uid". Each built key is
     * logged at debug level on every read and write.
     */
    private String getRealKey(String key) {
        StringBuffer realkKeyBuffered = new StringBuffer(getGroupName());
        realkKeyBuffered.append(CONNECTOR);
        realkKeyBuffered.append(key);
        QQLiveLog.d(TAG, "getRealKey===>key: " + realkKeyBuffered);
        return realkKeyBuffered.toString();
    }

    /**
     * Nothing to set up, since the wrapped proxy is passed in already built.
     */
    @Override
    public void init() {

    }

    /**
     * Delegates to the wrapped proxy with no group filter.
     */
    @Override
    public void clearAll() {
        mCacheProxy.clearAll();
    }

    /**
     * Checks the key exactly as given, with no group prefix added, so a caller must pass the full
     * stored key such as "login_uid".
     */
    @Override
    public boolean containsKey(String key) {
        return mCacheProxy.containsKey(key);
    }

    /**
     * 查询组下所有的key
     */
    public String[] getAllGroupKeys() {
        // Returns an empty array, never null, when the store holds no keys or cannot list them.
        String[] allKeys = getAllkeys();
        if (Utils.isEmpty(allKeys)) {
            return new String[0];
        }
        List<String> keys = new ArrayList<>();
        for (String key : allKeys) {
            // Matches stored keys that start with "group_".
            if (!Utils.isEmpty(key) && key.startsWith(getGroupName() + CONNECTOR)) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[keys.size()]);
    }

    /**
     * 查询所有的key
     */
    public String[] getAllkeys() {
        // Only NXKVServiceImpl exposes key listing, so with any other proxy this returns an empty
        // array and both getAllGroupKeys and removeGroup do nothing.
        if (mCacheProxy instanceof NXKVServiceImpl) {
            return ((NXKVServiceImpl)mCacheProxy).getAllKey();
        }
        return new String[0];
    }

    /**
     * Each typed getter adds the group prefix and passes the caller's default through, so an
     * absent key yields that default.
     */
    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return mCacheProxy.getBool(getRealKey(key), defaultValue);
    }

    @Override
    public byte[] getBytes(String key) {
        return mCacheProxy.getBytes(getRealKey(key));
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return mCacheProxy.getDouble(getRealKey(key), defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mCacheProxy.getFloat(getRealKey(key), defaultValue);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return mCacheProxy.getInteger(getRealKey(key), defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mCacheProxy.getLong(getRealKey(key), defaultValue);
    }

    /**
     * No default is passed here, so what comes back for a missing key depends on the wrapped
     * proxy.
     */
    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        return mCacheProxy.getObject(getRealKey(key), clazz);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mCacheProxy.getString(getRealKey(key), defaultValue);
    }

    @Override
    public void put(String key, String value) {
        // Logs the unprefixed key and the value, then writes under the prefixed key.
        QQLiveLog.d(TAG, "putString===>key: " + key + " ; value: " + value);
        mCacheProxy.put(getRealKey(key), value);
    }

    @Override
    public void putObject(String key, Object value) {
        QQLiveLog.d(TAG, "putObject===>key: " + key + " ; value: " + value);
        mCacheProxy.putObject(getRealKey(key), value);
    }

    /**
     * 删除指定的key
     */
    @Override
    public void remove(String key) {
        // Null or empty keys are ignored. Other keys go to the store unchanged, which lets
        // removeGroup pass the full keys it lists.
        if (Utils.isEmpty(key)) {
            return;
        }
        // With any proxy other than NXKVServiceImpl, nothing is removed and nothing is logged.
        if (mCacheProxy instanceof NXKVServiceImpl) {
            ((NXKVServiceImpl)mCacheProxy).remove(key);
            QQLiveLog.i(TAG, "remove key:" + key);
        }
    }

    /**
     * 删除组
     */
    public void removeGroup() {
        // Lists every stored key and removes those with this group's prefix, for example each
        // "login_" key for the login group.
        String[] allKeys = getAllkeys();
        if (Utils.isEmpty(allKeys)) {
            return;
        }
        for (String key : allKeys) {
            if (Utils.isEmpty(key)) {
                continue;
            }
            // Prefix matching keeps groups apart only while no group name plus the separator forms
            // the start of another group's name.
            if (key.startsWith(getGroupName() + CONNECTOR)) {
                remove(key);
            }
        }
    }

    @Override
    public void put(String key, int value) {
        QQLiveLog.d(TAG, "putInteger===>key: " + key + " ; value: " + value);
        mCacheProxy.put(getRealKey(key), value);
    }

    @Override
    public void put(String key, long value) {
        QQLiveLog.d(TAG, "putLong===>key: " + key + " ; value: " + value);
        mCacheProxy.put(getRealKey(key), value);
    }

    @Override
    public void put(String key, float value) {
        QQLiveLog.d(TAG, "putFloat===>key: " + key + " ; value: " + value);
        mCacheProxy.put(getRealKey(key), value);
    }

    @Override
    public void put(String key, double value) {
        QQLiveLog.d(TAG, "putDouble===>key: " + key + " ; value: " + value);
        mCacheProxy.put(getRealKey(key), value);
    }

    @Override
    public void put(String key, boolean value) {
        QQLiveLog.d(TAG, "putBoolean===>key: " + key + " ; value: " + value);
        mCacheProxy.put(getRealKey(key), value);
    }

    @Override
    public void put(String key, byte[] value) {
        final String str;
        // The byte array is turned into text only for the log line, with null logged as an empty
        // string. The array itself is stored as passed.
        if (value == null) {
            str = "";
        } else {
            str = Arrays.toString(value);
        }
        QQLiveLog.d(TAG, "putBytes===>key: " + key + " ; value: " + str);
        mCacheProxy.put(getRealKey(key), value);
    }
}
