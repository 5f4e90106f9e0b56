package com.tencent.submarine.basic.download.v2.dl.meta;

/**
 * 批量的下载操作
 */
public enum DownloadV2BatchAction {

    /*批量删除*/
    BATCH_DELETE,

    /*批量开始*/
    BATCH_START,

    /*批量暂停*/
    BATCH_PAUSE
}
