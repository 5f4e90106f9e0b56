package com.tencent.submarine.basic.download.v2.dl;

import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

import java.util.List;

/**
 * 下载接口类
 */
public abstract class DownloadApiV2 {

    /**
     * Public and assignable, so client() returns whatever was last put here, not always the
     * constructor argument.
     */
    public DownloadClient mClient;

    /**
     * The client is fixed only until mClient is reassigned. The key arguments of the abstract
     * methods are DownloadV2Record keys.
     */
    public DownloadApiV2(DownloadClient client) {
        this.mClient = client;
    }

    /**
     * Same object as mClient.
     */
    public DownloadClient client() {
        return mClient;
    }

    /**
     * 开始下载
     *
     * @param downloadParams 下载参数
     * @param context        下载上下文
     */
    public abstract void start(DownloadParams downloadParams, DownloadContext context);

    /**
     * 恢复下载
     *
     * @param key     {@link com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record#key}
     * @param context 下载上下文
     */
    public abstract void resume(String key, DownloadContext context);

    /**
     * 暂停下载
     *
     * @param key     {@link com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record#key}
     * @param context 下载上下文
     */
    public abstract void pause(String key, DownloadContext context);

    /**
     * 停止下载
     *
     * @param key     {@link com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record#key}
     * @param context 下载上下文
     */
    public abstract void stop(String key, DownloadContext context);

    /**
     * 移除下载
     *
     * @param key     {@link com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record#key}
     * @param context 下载上下文
     */
    public abstract void remove(String key, DownloadContext context);

    /**
     * 批量开始下载
     *
     * @param keys    {@link com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record#key}
     * @param context 下载上下文
     */
    public abstract void batchStart(List<String> keys, DownloadContext context);

    /**
     * 批量停止下载
     *
     * @param keys    {@link com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record#key}
     * @param context 下载上下文
     */
    public abstract void batchStop(List<String> keys, DownloadContext context);

    /**
     * 重置所有的正在下载的任务
     */
    public abstract void resetAllDownload();
}
