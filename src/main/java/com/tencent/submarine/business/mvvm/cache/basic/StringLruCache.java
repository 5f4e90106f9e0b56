/*
 * Stores a recency-ordered list of strings as one comma-terminated string in a CommonKV under a
 * caller-given key, oldest first. put appends values not yet present, get moves a found value to
 * the end, and trimToSize drops values from the front while size exceeds maxSize. size is an
 * in-memory count that initValueSize reloads from storage. get and put set lruCacheKey, and
 * trimToSize works on that key, so trimming applies to the key most recently passed to either.
 */
package com.tencent.submarine.business.mvvm.cache.basic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.kvimpl.CommonKV;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 实现了一个简单的固定大小列表, 超过规定大小后, 旧数据自动移除.
 * 旧数据, 指的是一个列表中最久未使用的数据.
 */
public class StringLruCache {
    private static final String TAG = "StringLruCache";

    private static final int MAX_SIZE_DEFAULT = 100;
    private static final String KEY_COMMA = ",";

    private final CommonKV cacheKV;

    private int size;
    /**
     * Stays 100 when the constructor gets a non-positive size.
     */
    private int maxSize = MAX_SIZE_DEFAULT;

    private String lruCacheKey;

    public StringLruCache(int maxSize) {
        if (maxSize > 0) {
            this.maxSize = maxSize;
        }
        cacheKV = new CommonKV();
        cacheKV.init();
    }

    /**
     * Guards against an overridden sizeOf returning a negative size.
     */
    private int safeSizeOf(String key, String value) {
        int result = sizeOf(key, value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    /**
     * @return 单个条目的大小，默认为1
     */
    public int sizeOf(String key, String value) {
        return 1;
    }

    public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
        QQLiveLog.i(TAG, "entryRemoved oldValue: " + oldValue + ", newValue: " + newValue);
    }

    /**
     * 返回key必须和put时的key一样
     */
    public String get(@NonNull String key, String value) {
        synchronized (this) {
            lruCacheKey = key;
            String oldString = cacheKV.getString(lruCacheKey, "");
            // The leading comma lets the first entry match the same ",value," pattern as the
            // others.
            String padded = KEY_COMMA + oldString;
            // Values are matched as whole comma-delimited entries. A hit moves the value to the end,
            // making it most recently used. For example, "a,b,c," after get("b") becomes "a,c,b,".
            if (!TextUtils.isEmpty(oldString) && padded.contains(KEY_COMMA + value + KEY_COMMA)) {
                String newString = padded.replace(KEY_COMMA + value + KEY_COMMA, KEY_COMMA)
                        .substring(1) + value + KEY_COMMA;
                cacheKV.put(lruCacheKey, newString);
                return value;
            }
        }
        // A miss returns "", not the default passed in.
        return "";
    }

    /**
     * 根据已存储的内容重新初始化 size 的值.
     */
    public void initValueSize(String key) {
        String oldString = cacheKV.getString(key, "");
        if (TextUtils.isEmpty(oldString)) {
            return;
        }
        // split drops the trailing empty piece, so "a,b,c," gives three entries and size 3. This
        // method does not set lruCacheKey.
        String[] keyArray = oldString.split(KEY_COMMA);
        if (keyArray == null || keyArray.length == 0) {
            return;
        }
        synchronized (this) {
            size = keyArray.length;
        }
    }

    /**
     * 所有 value 以 , 作为分隔符拼接后存储在 key 下，
     * 所以 value 里面不能包含 , 否则取数据时可能有问题
     */
    public String put(@NonNull String key, String value) {
        String previous;
        synchronized (this) {
            lruCacheKey = key;
            // Added before the duplicate check and subtracted again below for a duplicate, so the
            // net change is zero.
            size += safeSizeOf(key, value);

            String oldString = cacheKV.getString(lruCacheKey, "");
            if (!TextUtils.isEmpty(oldString)
                    && (KEY_COMMA + oldString).contains(KEY_COMMA + value + KEY_COMMA)) {
                // A value already present is left where it is; unlike get, put does not move it to
                // the end.
                previous = value;
            } else {
                // For example, "a,b," with value "c" becomes "a,b,c,".
                String newString = oldString + value + KEY_COMMA;
                cacheKV.put(lruCacheKey, newString);
                previous = null;
            }

            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }

        if (previous != null) {
            // Called outside the lock with evicted=false, so overriding hooks do not run while the
            // instance lock is held.
            entryRemoved(false, key, previous, value);
        }

        trimToSize(maxSize);
        return previous;
    }

    /**
     * Sets the size of the cache.
     * @param maxSize The new maximum size.
     */
    public void resize(int maxSize) {
        if (maxSize <= 0) {
            QQLiveLog.e(TAG, "resize maxSize <= 0");
            return;
        }

        synchronized (this) {
            this.maxSize = maxSize;
        }
        trimToSize(maxSize);
    }

    public final synchronized int size() {
        return size;
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at
     * or below the requested size.
     * @param maxSize the maximum size of the cache before returning.
     */
    public void trimToSize(int maxSize) {
        while (true) {
            String key;
            synchronized (this) {
                String oldString = cacheKV.getString(lruCacheKey, "");
                // A negative count, or an empty list with a non-zero count, means sizeOf and the
                // stored list disagree.
                if (size < 0 || (TextUtils.isEmpty(oldString) && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }

                if (size <= maxSize) {
                    break;
                }
                String[] keyArray = oldString.split(KEY_COMMA);
                if (keyArray == null || keyArray.length == 0) {
                    break;
                }

                // Evicts the oldest entry: "a,b,c," with size 3 and max 2 drops "a", leaving
                // "b,c," and size 2, which ends the loop.
                key = keyArray[0];
                String newString = oldString.substring(keyArray[0].length() + KEY_COMMA.length());
                cacheKV.put(lruCacheKey, newString);
                // The evicted value is passed as both key and value to sizeOf.
                size -= safeSizeOf(key, key);
            }
            // The key argument here is the evicted value, not the storage key, and the hook runs
            // outside the lock.
            entryRemoved(true, key, key, null);
        }
    }
}
