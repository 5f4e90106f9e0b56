/*
 * Describes one pendant as parsed from config: display text, image and jump URLs, display duration
 * and optional schedule values.
 */
package com.tencent.submarine.promotionevents.pendant.data

data class PendantItemState(
    val title: String,
    val imageUrl: String,
    val jumpUrl: String,
    val displayDuration: Int,
    val id: String? = null,
    val scheduleList: MutableList<Long> = arrayListOf(),
    val tips: String,
    val finishDesc: String,
    val animImageUrl: String,
    val defaultImageUrl: String
)
