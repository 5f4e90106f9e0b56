package com.tencent.videolite.android.preload.item;

/**
 * Lets PreloadManager attach a generated key to data and read it back.
 */
public interface PreloadIdStore<T> {
    /**
     * 获取数据的Id
     *
     * @param data 数据
     * @return 另一个获取数据的Key
     */
    String getKey(T data);

    /**
     * 设置数据的Id
     *
     * @param data 数据
     * @param key  另一个获取数据的Key
     */
    void setKey(T data, String key);
}
