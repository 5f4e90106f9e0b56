/*
 * Base data for one download. The constructor copies URL, original size, MD5, level, extra map and
 * target file name from a DownloadBuilder, while subclasses supply runtime values such as state,
 * data lengths, path, key and transport.
 */
package com.tencent.submarine.basic.download.meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.download.base.DownloadBuilder;

import java.util.Map;

/**
 * 一个下载单元数据实现，用于描述一个下载文件的属性。
 */
public abstract class DownloadRecord {

    /**
     * Holds the builder's own map instance, not a copy, so entries changed through either one are
     * visible to the other.
     */
    public Map<String, Object> mExtraMap;

    public Level mLevel;

    public String mOriginalMD5;

    public long mOriginalSize;

    /**
     * The constructor replaces this "" default with the builder's file name, which is null when
     * fileName was never given a non-empty value.
     */
    public String mTargetFileName = "";

    public String mUrl;

    public DownloadRecord(@NonNull DownloadBuilder builder) {
        setDownloadBuilder(builder);
    }

    /**
     * 获取当前下载数据大小
     */
    public abstract long getCurrentDataLen();

    /**
     * 获取文件存储路径
     */
    @Nullable
    public abstract String getFilePath();

    @NonNull
    public abstract String getRecordKey();

    /**
     * 获取下载开始时间
     */
    public abstract long getStartTime();

    /**
     * 获取当前下载状态。
     */
    @NonNull
    public abstract DownloadState getState();

    /**
     * 获取目标文件名
     */
    public abstract String getTargetFileName();

    /**
     * 获取下载文件大小
     */
    public abstract long getTotalDataLen();

    /**
     * 获取下载方式
     */
    public abstract TransportType getTransport();

    /**
     * 获取下载地址
     */
    @NonNull
    public String getDownloadUrl() {
        return mUrl;
    }

    /**
     * 获取下载传递数据集合
     */
    @Nullable
    public Map<String, Object> getExtraMap() {
        return mExtraMap;
    }

    /**
     * 获取下载等级
     */
    @NonNull
    public Level getLevel() {
        return mLevel;
    }

    /**
     * 获取原始文件文件MD5
     */
    @Nullable
    public String getOriginalMD5() {
        return mOriginalMD5;
    }

    /**
     * 获取下载文件大小
     */
    public long getOriginalSize() {
        return mOriginalSize;
    }

    /**
     * Overwrites all six copied fields at once. It is called from the constructor and can be
     * called again with another builder.
     */
    public void setDownloadBuilder(@NonNull DownloadBuilder builder) {
        mUrl = builder.getUrl();
        mOriginalSize = builder.getFileSize();
        mOriginalMD5 = builder.getOriginalMD5();
        mLevel = builder.getLevel();
        mExtraMap = builder.getExtraMap();
        mTargetFileName = builder.getFileName();
    }

    @Override
    public String toString() {
        // Also reads the reason code of the current state. A result looks like "DownloadRecord
        // :[url=u, transport=HTTP, Level=ALL, state=[PAUSE, 203] , file=p]".
        return "DownloadRecord :" +
                "[url=" + getDownloadUrl() +
                ", transport=" + getTransport() +
                ", Level=" + getLevel() +
                ", state=" + "[" + getState() + ", " + getState().reason + "] , file=" + getFilePath() + "]";
    }
}
