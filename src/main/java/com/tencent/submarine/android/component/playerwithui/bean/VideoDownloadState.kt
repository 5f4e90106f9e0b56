/*
 * Lists the states a cached video takes in download selection.
 */
package com.tencent.submarine.android.component.playerwithui.bean

/**
 * @Description 缓存视频下载状态
 */
enum class VideoDownloadState {
    SELECTED,
    UNSELECTED,
    DOWNLOADING,
    FINISHED,
    ERROR,
    DISABLE
}
