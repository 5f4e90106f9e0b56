/*
 * Forwards seek bar events to a PlayerDragSeekbarController. Progress changes refresh the tracking
 * text and reset the player's seek progress. Starting a drag shows the tracking views. Stopping a
 * drag commits the seek position from the bar and then hides those views.
 */
package com.tencent.submarine.android.component.playerwithui.controller

import com.tencent.submarine.android.component.playerwithui.view.common.PlayerSeekBar
import com.tencent.submarine.basic.log.QQLiveLog

open class PlayerDragSeekbarListener(private val playerDragSeekbarController: PlayerDragSeekbarController) : PlayerSeekBar.OuterListener{

    private val TAG = "PlayerDragSeekbarListener"

    override fun onProgress(seekBar: PlayerSeekBar?, progress: Int, fromUser: Boolean) {
        //隐藏/开始拖动的时候 更新时间显示控件
        playerDragSeekbarController.setTrackingProgressText()
        playerDragSeekbarController.resetPlayerSeekProgress()
    }

    override fun onTrackStart(seekBar: PlayerSeekBar?) {
        QQLiveLog.d(TAG, "onStartTrackingTouch:showTracking views")
        playerDragSeekbarController.showTrackingViews()
    }

    override fun onTrackStop(seekBar: PlayerSeekBar?) {
        //通知播放器对象 为Seek状态
        playerDragSeekbarController.setPlayerSeekProgress(seekBar)
        // Runs after the seek position has been read from the bar, so the views are hidden only
        // once the seek is committed.
        playerDragSeekbarController.hideTrackingViews()
    }
}
