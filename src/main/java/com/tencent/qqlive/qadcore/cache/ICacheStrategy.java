/*
 * Paths are getDir() + name + getSuffixPath(), so getDir must end in a separator.
 */
package com.tencent.qqlive.qadcore.cache;

/**
 * 一类广告视频缓存的存放方式：缓存目录与文件后缀。
 */
public interface ICacheStrategy {
    String getDir();

    String getSuffixPath();
}
