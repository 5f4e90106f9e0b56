/*
 * Actions that can be requested on a single download, as carried by DownloadActionRequest.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

/**
 * 离线下载(缓存)Action
 *
 */

public enum DownloadV2Action {
    UNKNOWN,
    ADD,
    START,
    PAUSE,
    DELETE,
    FINISH
}
