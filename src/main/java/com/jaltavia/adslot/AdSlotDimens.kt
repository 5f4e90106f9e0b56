/*
 * Collects the dimension resource ids used by the DLNA slot views in one object. The values are
 * ids to resolve through Resources, not pixel sizes.
 */
package com.jaltavia.adslot

import com.tencent.videolite.android.R

/**
 * The DLNA slot views' sizes.
 */
object AdSlotDimens {
    val cornerRadius = R.dimen.qad_slot_dlna_corner_radius
    val closeButtonWidth = R.dimen.qad_slot_dlna_close_button_width
    val iconSize = R.dimen.qad_slot_dlna_icon_size
    val viewHeight = R.dimen.qad_slot_dlna_view_height
    val playButtonSize = R.dimen.qad_slot_dlna_play_button_size
}
