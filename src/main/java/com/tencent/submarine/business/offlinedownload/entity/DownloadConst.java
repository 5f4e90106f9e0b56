/*
 * Integer codes for the offline download flow: task states (-1 to 4), task operation results (1001
 * to 1010), network and storage exception kinds, storage card states, and a success code. The task
 * operation codes and the exception codes both use 1001 to 1004, so a bare int only has meaning
 * next to the field or callback it came from.
 */
package com.tencent.submarine.business.offlinedownload.entity;

/**
 * Task states 0 to 4 are the values passed straight through by onDownloadStatusChange. The codes
 * from 1001 are produced by translateStatus from an operation type and an error code.
 */
public class DownloadConst {

    // ------------------------
    // -以下***事件部分
    // ------------------------
    public static final int STATE_NONE = -1;
    /**
     * 等待
     */
    public static final int STATE_WAITING = 0;
    /**
     * 下载中
     */
    public static final int STATE_DOWNLOADING = 1;
    /**
     * 暂停
     */
    public static final int STATE_PAUSE = 2;
    /**
     * 完成
     */
    public static final int STATE_FINISH = 3;
    /**
     * 错误
     */
    public static final int STATE_ERROR = 4;
    /**
     * 添加任务成功
     */
    public static final int STATE_ADD_SUCCESS = 1001;
    /**
     * 添加任务失败
     */
    public static final int STATE_ADD_FAIL = 1002;
    /**
     * 开始下载任务成功
     */
    public static final int STATE_START_SUCCESS = 1003;
    /**
     * 开始下载任务失败
     */
    public static final int STATE_START_FAIL = 1004;
    /**
     * 暂停下载任务成功
     */
    public static final int STATE_STOP_SUCCESS = 1005;
    /**
     * 暂停下载任务失败
     */
    public static final int STATE_STOP_FAIL = 1006;
    /**
     * 删除任务成功
     */
    public static final int STATE_REMOVE_SUCCESS = 1007;
    /**
     * 删除任务失败
     */
    public static final int STATE_REMOVE_FAIL = 1008;
    /**
     * 添加任务请求成功(未回调成功)
     */
    public static final int STATE_PRE_ADD_SUCCESS = 1009;

    /**
     * 暂停中(未回调成功)
     */
    public static final int STATE_PRE_PAUSE = 1010;


    // ------------------------
    // -以下***异常部分
    // ------------------------
    public static final int EXCEPTION_MOBILE_NETWORK = 1001;                // 手机网络

    /**
     * This code has the same value as STATE_ADD_FAIL, so never compare it against a task status.
     */
    public static final int EXCEPTION_NO_NETWORK = 1002;                    // 网络中断

    public static final int EXCEPTION_STORAGE = 1003;                    // Sd卡相关异常

    /**
     * Exception codes 1001 to 1004 are one sequence, and the storage states below start again from
     * 0.
     */
    public static final int EXCEPTION_UNICOM_APN = 1004;                    // 联通代理

    // 存储卡状态 正常
    public static final int STORAGE_NORMAL = 0;
    // 移除
    public static final int STORAGE_REMOVE = 1;
    // 可用空间不足
    public static final int STORAGE_FULL = 2;

    /**
     * Zero means success here, the same value that translateStatus tests as a literal when it
     * picks each success or fail state.
     */
    public static final int CODE_OK = 0;


}
