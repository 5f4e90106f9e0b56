/*
 * Stops playback when buffering lasts too long while the network is down, but only if a tab config
 * option turns this on. The config is read once, at construction, into needStopWhenNoNetwork.
 * onPlayerBufferBegin posts stopPlayRunnable on HandlerUtils with a 3000 ms delay, and
 * onPlayerBufferEnd or release removes it, so the runnable runs only if buffering has not ended
 * within that window. When it runs, it checks the flag and the network again, stops the player and
 * stores an error info on the status holder.
 */
package com.tencent.submarine.android.component.playerwithui.impl

import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper

class PlayerWeakNetLogic (val player: PlayerWithUi) {
    private val needStopWhenNoNetwork: Boolean

    /**
     * The network is checked when the delay runs out, not when buffering starts, so a connection
     * that came back during the wait leaves playback alone.
     */
    private val stopPlayRunnable = Runnable {
        QQLiveLog.i(TAG, "stopRunnable begin needStop:$needStopWhenNoNetwork")
        if (!needStopWhenNoNetwork) {
            return@Runnable
        }
        val playerStatusHolder = player.playerStatusHolder
        // A null status holder also skips the stop, even with no network.
        if (playerStatusHolder != null && !NetworkUtil.isNetworkActive()) {
            QQLiveLog.i(TAG, "stopRunnable do stop")
            player.stopPlay()
            val error = PlayerErrorInfo(
                200,
                111013,
                ""
            )
            player.playerStatusHolder?.playerErrorInfo = error
        }
    }

    init {
        // Stopping on a lost network is only enabled by the weak-network and all options
        val config = TabManagerHelper.getConfigInt("config_player_error_optimize_options")
        val configNeedStopWhileWeakNet = config == ERROR_OPTIMIZE_WEAK_NETWORK || config == ERROR_OPTIMIZE_ALL
        needStopWhenNoNetwork = configNeedStopWhileWeakNet
    }

    fun onPlayerBufferBegin() {
        if (!needStopWhenNoNetwork) {
            return
        }
        // Runs 3000 ms later unless onPlayerBufferEnd or release removes it first.
        HandlerUtils.postDelayed(stopPlayRunnable, LONGEST_BUFFER_TIME_WHEN_NO_NETWORK_MS)
    }

    fun onPlayerBufferEnd() {
        HandlerUtils.removeCallbacks(stopPlayRunnable)
    }

    /**
     * Call when the player is torn down, so the delayed runnable cannot stop a player that is no
     * longer in use.
     */
    fun release() {
        HandlerUtils.removeCallbacks(stopPlayRunnable)
    }

    companion object {
        const val TAG = "PlayerWeakNetLogic"
        const val ERROR_OPTIMIZE_APP_BACKGROUND = 2
        const val ERROR_OPTIMIZE_WEAK_NETWORK = 3
        const val ERROR_OPTIMIZE_ALL = 4

        const val LONGEST_BUFFER_TIME_WHEN_NO_NETWORK_MS = 3000L
    }
}
