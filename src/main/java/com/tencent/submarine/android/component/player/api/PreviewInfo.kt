package com.tencent.submarine.android.component.player.api

/**
 * 试看对象
 */
class PreviewInfo {
    /**
     * 试看是否结束
     */
    val isPreviewEnd = true
}
