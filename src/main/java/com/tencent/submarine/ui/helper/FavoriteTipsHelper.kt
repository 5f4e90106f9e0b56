/*
 * Looks up the video currently loaded in the player behind attachPlayerProxy and, when there is
 * one, logs its cid and favorite object type and then calls setShowFavoriteTips on the player's
 * status holder.
 */
package com.tencent.submarine.ui.helper

import com.tencent.submarine.android.component.playerwithui.layer.controlui.CommonPlayerControlUI
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.mvvm.attachable.BaseFeedsAttachPlayerProxy

private const val TAG = "TrailerTipsHelper"

class FavoriteTipsHelper {
    var attachPlayerProxy: BaseFeedsAttachPlayerProxy<CommonPlayerControlUI>? = null

    fun showFavoriteTips() {
        // A null at any step (no proxy, no player, no video info) makes the method do nothing at
        // all.
        val player = attachPlayerProxy?.getPlayer()
        val videoInfo = player?.getVideoInfo()
        if (videoInfo != null) {
            QQLiveLog.i(
                TAG,
                "showTrailerOrderTips: ${videoInfo.getCid()}, ${videoInfo.getFavoriteObjectType()}"
            )
            player?.getPlayerStatusHolder()?.setShowFavoriteTips("")
        }
    }
}
