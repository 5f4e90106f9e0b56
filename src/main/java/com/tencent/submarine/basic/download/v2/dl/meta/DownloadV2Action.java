package com.tencent.submarine.basic.download.v2.dl.meta;

/**
 * 下载的相关操作
 */
public enum DownloadV2Action {

    /*未知的操作*/
    UNKNOWN,

    /*添加一个下载任务*/
    ADD,

    /*开始一个下载任务*/
    START,

    /*暂停一个下载任务*/
    PAUSE,

    /*删除一个下载任务*/
    DELETE,

    /*下载任务已经完成*/
    FINISH
}
