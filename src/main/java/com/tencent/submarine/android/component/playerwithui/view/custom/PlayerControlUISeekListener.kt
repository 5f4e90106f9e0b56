/*
 * Puts the player control UI into seek-bar-only mode while the user drags the seek bar and returns
 * it to the earlier mode when dragging ends. onTrackStart saves the current state before replacing
 * it, and onTrackStop writes that saved state back, so the two must come in pairs. The start of
 * each drag is also reported as a click event tagged by how the drag began.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom

import android.view.View

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState
import com.tencent.submarine.android.component.playerwithui.controller.PlayerDragSeekbarController
import com.tencent.submarine.android.component.playerwithui.controller.PlayerDragSeekbarListener
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI
import com.tencent.submarine.android.component.playerwithui.view.common.PlayerSeekBar
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils

class PlayerControlUISeekListener(
    playerDragSeekbarController: PlayerDragSeekbarController,
    private val basePlayerControlUI: BasePlayerControlUI
) : PlayerDragSeekbarListener(playerDragSeekbarController) {

    companion object {
        private const val TAG = "PlayerControlUISeekListener"
    }

    // 默认状态
    private var lastPlayerUiState = PlayerUiState.GOLD_ONLY

    // 上报用户的拖动 or 轻扫seek
    private fun reportClick(view: View, eid: String) {
        // Sends a click event carrying the element id and the page id looked up from the view.
        VideoReportUtils.reportEventInNewThread(
            "clck",
            mapOf(
                "eid" to eid,
                "dt_pgid" to VideoReportUtils.getPageId(view)
            )
        )
    }

    private fun reportSeekbar(seekBar: PlayerSeekBar?) {
        // Source 0 reports "drag_bar" and 1 reports "player_pan_gesture"; any other value, or a
        // null seek bar, is only logged.
        val trackSource = seekBar?.trackSource
        QQLiveLog.i(TAG, "onTrackStart:$trackSource")
        when (trackSource) {
            0 -> seekBar?.let { reportClick(it, "drag_bar") }
            1 -> seekBar?.let { reportClick(it, "player_pan_gesture") }
        }
    }

    override fun onTrackStart(seekBar: PlayerSeekBar?) {
        super.onTrackStart(seekBar)
        basePlayerControlUI.run {
            // A null current state leaves the saved value as it was, so the next stop restores the
            // earlier saved state, or GOLD_ONLY if none was saved yet.
            playerUiState?.let {
                lastPlayerUiState = it
            }
            playerUiState = PlayerUiState.SEEK_BAR_ONLY
        }

        reportSeekbar(seekBar)
    }

    override fun onTrackStop(seekBar: PlayerSeekBar?) {
        super.onTrackStop(seekBar)
        // 如果当前是移动网络暂停状态，就不恢复之前的状态
        if (basePlayerControlUI.playerUiState == PlayerUiState.MOBILE_NETWORK_PAUSE) {
            // Leaves the mobile-network pause in place, and the saved state is not restored for
            // this drag.
            return
        }
        basePlayerControlUI.playerUiState = lastPlayerUiState
    }


}
