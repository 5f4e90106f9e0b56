/*
 * Hint settings: how many times to show it, and its image address.
 */
package com.tencent.submarine.ui.entity

data class FavoriteChannelHintConfig(
    val count: Int = 0,
    val image_url: String = ""
)
