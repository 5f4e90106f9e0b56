/*
 * Contract a DownloadTaskV2 uses to report its lifecycle to a scheduler: queueing, running,
 * finishing, releasing and stopping.
 */
package com.tencent.submarine.basic.download.v2.dl.task;

public interface DownloadTaskDispatcher {

    /**
     * 将任务加入下载队列排队
     */
    void enqueue(DownloadTaskV2 downloadTask);


    /**
     * 执行任务
     */
    void execute(DownloadTaskV2 downloadTask);

    /**
     * 当任务执行完成
     */
    void finished(DownloadTaskV2 downloadTask);

    /**
     * 释放任务
     */
    void released(DownloadTaskV2 downloadTask);

    /**
     * 停止任务
     */
    void stop(DownloadTaskV2 downloadTask);
}
