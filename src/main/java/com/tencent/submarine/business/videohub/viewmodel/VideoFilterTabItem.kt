/*
 * Holds one node of a filter tab tree that nests through sub_items, and is Serializable so the
 * whole tree can be passed on.
 */
package com.tencent.submarine.business.videohub.viewmodel

import java.io.Serializable

data class VideoFilterTabItem(
    var item_name: String,
    var item_id: Int,
    var sub_items: List<VideoFilterTabItem>?,
    var channel_id: String?,
    var select_status: Int) : Serializable {

    companion object {
        const val STATUS_UNSELECT = 0
        const val STATUS_SELECT = 1
    }

    /**
     * Only item_id decides equality, so a copy with another name, children or select_status still
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is VideoFilterTabItem) {
            return item_id == other.item_id
        }
        return false
    }

    override fun hashCode(): Int {
        return item_id
    }
}
