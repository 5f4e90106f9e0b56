/*
 * Actions applied to several downloads at once: delete, start or pause.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

/**
 * 离线下载(缓存)Action
 *
 */

public enum DownloadV2BatchAction {
    BATCH_DELETE,
    BATCH_START,
    BATCH_PAUSE,
}
