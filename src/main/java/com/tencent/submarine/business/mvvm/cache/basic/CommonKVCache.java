/*
 * Provides the single process-wide store, identified by FILE_NAME, that BaseCache uses for evicted
 * entries. Construction calls clearAll before first use, in line with each BaseCache starting with
 * an empty mEvictedKeys that could not reach older entries anyway.
 */
package com.tencent.submarine.business.mvvm.cache.basic;

import com.tencent.submarine.basic.kvimpl.CommonKV;

/**
 * 自定义CommonKV，实现通用的磁盘缓存
 */
public class CommonKVCache extends CommonKV {
    private static final String FILE_NAME = "SubmarineCacheKV";
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile CommonKVCache sInstance;

    private CommonKVCache() {
        super.init();
        this.clearAll();
    }

    public static CommonKVCache getInstance() {
        if (sInstance == null) {
            synchronized (CommonKVCache.class) {
                if (sInstance == null) {
                    sInstance = new CommonKVCache();
                }
            }
        }

        return sInstance;
    }

    @Override
    public String getMMId() {
        // Supplies FILE_NAME as the id the base class reads.
        return FILE_NAME;
    }
}
