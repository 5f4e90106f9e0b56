/*
 * Collects the drawable resource ids for the DLNA slot's close, muted, unmuted and play icons in
 * one object.
 */
package com.jaltavia.adslot

import com.tencent.videolite.android.R

/**
 * The DLNA slot views' icons.
 */
object AdSlotDrawables {
    val closeIcon = R.drawable.ad_feedback_close
    val mutedIcon = R.drawable.qad_feed_user_center_mute_on
    val unmutedIcon = R.drawable.qad_feed_user_center_mute_off
    val playIcon = R.drawable.player_icon_play
}
