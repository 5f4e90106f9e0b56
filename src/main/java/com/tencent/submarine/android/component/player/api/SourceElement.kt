package com.tencent.submarine.android.component.player.api

/**
 * 内容单元ID
 */
data class SourceElement(
    var eid: String
)
