/*
 * Abstract unit of one download that exposes its DownloadRecord and lifecycle operations; start
 * returns an int, and close discards the task's underlying data.
 */
package com.tencent.submarine.basic.download.base;

import com.tencent.submarine.basic.download.meta.DownloadRecord;

/**
 * 下载任务
 */
public abstract class DownloadTask {

    public abstract DownloadRecord getRecord();

    public abstract int start();

    public abstract void pause();

    /**
     * 恢复任务
     */
    public abstract void resume();

    public abstract void cancel();

    /**
     * close，销毁task原始数据
     */
    public abstract void close();
}
