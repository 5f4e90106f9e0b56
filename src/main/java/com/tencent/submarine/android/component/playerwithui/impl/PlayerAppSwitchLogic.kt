/*
 * Stops a paused or prepared player after the app has stayed in the background for a configured
 * delay. A listener registered at construction posts a delayed runnable when the app goes to the
 * background and removes it when the app returns to the front, so only an uninterrupted background
 * stay reaches the stop. Before stopping, the current position is saved as the video's skip-start,
 * and the caller's listener runs afterwards. release unregisters the listener and cancels any
 * pending stop.
 */
package com.tencent.submarine.android.component.playerwithui.impl

import com.tencent.qqlive.utils.AppSwitchObserver
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper

/**
 * 播放器前后台切换的逻辑
 */
class PlayerAppSwitchLogic(val player: PlayerWithUi, val listener: Runnable) {
    companion object {
        const val TAG = "PlayerAppSwitchLogic"
    }

    // 长时间后台之后超时场景触发时间
    private val longTimeBackgroundMs =
        TabManagerHelper.getConfigInt("config_player_error_long_time_background_second")
    private val stopRunnable: Runnable = Runnable { stopWhenLongTimeBackground() }

    /**
     * True only when the options config value is 2 or 4; otherwise switching to the background
     * schedules nothing.
     */
    private val needStopWhenLongTimeBackground: Boolean

    init {
        val configOptions =
            TabManagerHelper.getConfigInt("config_player_error_optimize_options")
        needStopWhenLongTimeBackground = (2 == configOptions || 4 == configOptions)
    }

    private val frontBackgroundSwitchListener: AppSwitchObserver.IFrontBackgroundSwitchListener =
        object : AppSwitchObserver.IFrontBackgroundSwitchListener {
            override fun onSwitchBackground() {
                QQLiveLog.i(TAG, "onSwitchBackground")

                if (needStopWhenLongTimeBackground) {
                    QQLiveLog.i(TAG, "doStop delayed $longTimeBackgroundMs")
                    HandlerUtils.postDelayed(stopRunnable, longTimeBackgroundMs.toLong())
                }
            }

            override fun onSwitchFront() {
                QQLiveLog.i(TAG, "onSwitchFront")
                HandlerUtils.removeCallbacks(stopRunnable)
            }
        }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below
     * frontBackgroundSwitchListener; placed earlier, it would register a listener that is not yet
     * assigned.
     */
    init {
        AppSwitchObserver.register(frontBackgroundSwitchListener)
    }

    /**
     * Any status other than paused or prepared is left alone, and a missing status holder or
     * missing video info also aborts. For example, paused at position 120000, the video info's
     * skip-start becomes 120000 before the internal stop.
     */
    private fun stopWhenLongTimeBackground() {
        QQLiveLog.i(TAG, "stopWhenLongTimeBackground begin")
        val playerStatusHolder = player.getPlayerStatusHolder()
        if (playerStatusHolder == null) {
            return
        }
        val playerStatus = playerStatusHolder.getPlayerStatus()

        if (Player.PlayerStatus.STATUS_PAUSED == playerStatus || Player.PlayerStatus.STATUS_PREPARED == playerStatus) {
            val videoInfo = player.getVideoInfo()
            if (videoInfo == null) {
                return
            }

            videoInfo.setVideoSkipStart(player.getCurrentPos())

            QQLiveLog.i(TAG, "stopWhenLongTimeBackground doStop")
            player.internalStopPlay()

            listener.run()
        }
    }

    fun release() {
        AppSwitchObserver.unregister(frontBackgroundSwitchListener)
        HandlerUtils.removeCallbacks(stopRunnable)
    }
}
