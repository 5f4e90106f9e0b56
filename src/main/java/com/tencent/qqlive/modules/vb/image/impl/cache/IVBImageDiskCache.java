package com.tencent.qqlive.modules.vb.image.impl.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 磁盘缓存抽象接口类，供扩展使用
 *
 */
public interface IVBImageDiskCache {

    /**
     * 缓存一张图片
     * @param url 图片网络链接
     * @param isPermanent 是否永久缓存
     * @return 是否缓存成功
     */
    boolean cacheNetworkImageSync(String url, boolean isPermanent);

    /**
     * 清除磁盘缓存
     */
    void clearCache();

    /**
     * 获取当前某一个缓存组件的大小
     * @return 缓存占用的磁盘大小
     */
    long getCacheSize();

    /**
     * 根据url返回缓存在本地的图片文件
     * @param url 图片链接
     * @return 本地图片文件，未缓存时返回null
     */
    File getCachedImageFile(String url);

    /**
     * 设置Context，使用此缓存组件前必须调用这个方法设置一下Context
     * @param context
     */
    void setContext(@NonNull Context context);

    /**
     * 主动触发磁盘缓存的压缩
     */
    void trimCache();
}
