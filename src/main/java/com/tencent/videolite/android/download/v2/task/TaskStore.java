package com.tencent.videolite.android.download.v2.task;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.List;

/**
 * 任务在持久层上的CRUD操作接口
 */
public interface TaskStore<P extends DownloadParams, T extends DownloadRecord> {

    /**
     * 创建并持久化下载记录
     */
    T createRecord(P downloadParams, DownloadStateV2 state, DownloadErrorCode errorCode);

    /**
     * 获取所有的下载记录
     */
    List<T> getAllRecords();

    /**
     * 更新记录
     */
    boolean updateRecord(T record);

    /**
     * 更新标记为对应状态
     */
    T markRecord(String taskId, DownloadStateV2 downloadState, DownloadErrorCode errorCode);

    /**
     * 持久化新增该记录
     */
    boolean addRecord(T record);

    /**
     * 从持久层获取该记录
     */
    T getRecord(String taskId);

    /**
     * 从持久层删除该key的记录并返回它
     */
    T removeRecord(String taskId);
}
