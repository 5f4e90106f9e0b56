package com.tencent.submarine.android.component.player.api

/**
 * 页面ID和Tab ID。Tab ID是子tab的ID。
 *
 * @param pgid 页面id
 * @param tabid 页面下tab key id
 */
data class SourcePageItem @JvmOverloads constructor(
    var pgid: String,
    var tabid: String? = null
)
