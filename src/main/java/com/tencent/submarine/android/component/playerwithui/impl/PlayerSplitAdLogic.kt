/*
 * Connects a split-screen follow ad manager with the player. A player message delivers the
 * ISplitFollowAdMgr, and the class then reacts to its callbacks. These show the ad view on the
 * right, pause or resume the video, switch to a gold-only UI with the SplitAdPanel when the
 * countdown starts, and tear all of that down on close. In the other direction, it reports playing
 * and paused status to the manager and tells it once that the ad loaded, when the UI first enters
 * an immersive state. The observers use observeForever, so release must be called to detach them.
 */
package com.tencent.submarine.android.component.playerwithui.impl

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.qqlive.mediaad.controller.split.ISplitFollowAdMgr
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.player.api.PlayerMessage
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel
import java.util.EnumSet

class PlayerSplitAdLogic(val player: PlayerWithUi, val activity: Activity?) {
    companion object {
        const val TAG = "PlayerSplitAdLogic"
    }
    private var splitAdMgr: ISplitFollowAdMgr? = null // 分屏跟随广告管理
    /**
     * Limits notifyLoadAdSuccess to one call per manager and is reset whenever a new manager
     * arrives.
     */
    private var hasNotifyLoadAdSuccess = false

    private val playerMessageConsumer = Consumer<PlayerMessage> {
        if (it == null) {
            return@Consumer
        }

        if (it.event == 16) {
            QQLiveLog.i(TAG, "AD_SPLIT_INIT")
            handleSplitInit(it)
        }
    }

    /**
     * Runs on every UI state change while registered; for example, when the state first becomes
     * PURE the manager is notified and the flag is set, so later GOLD_ONLY or PURE changes do
     * nothing.
     */
    private val playerUiStateObserver = Observer<PlayerUiState> {
        if (splitAdMgr != null && !hasNotifyLoadAdSuccess) {
            if (isImmersiveState(it)) {
                QQLiveLog.i(TAG, "notifyImmersive")
                splitAdMgr?.notifyLoadAdSuccess()
                hasNotifyLoadAdSuccess = true
            }
        }
    }

    /**
     * Stays registered until release but does nothing while no manager is held, as after closeAd;
     * playing is reported as 1, paused as 2, and other statuses are not reported.
     */
    private val playerStatusObserver = Observer<Player.PlayerStatus> {
        splitAdMgr ?: return@Observer
        when (it) {
            Player.PlayerStatus.STATUS_PLAYING -> {
                QQLiveLog.i(TAG, "notifyPlaying")
                splitAdMgr?.notifyPlayStatusChange(1)
            }
            Player.PlayerStatus.STATUS_PAUSED -> {
                QQLiveLog.i(TAG, "notifyPause")
                splitAdMgr?.notifyPlayStatusChange(2)
            }
            else -> {}
        }
    }

    private val splitAdListener = object : ISplitFollowAdMgr.ISplitFollowAdListener {
        override fun showAd(adPlayerView: View?) {
            QQLiveLog.i(TAG, "showAd")
            handleSplitAdView(adPlayerView)
        }

        override fun pauseVideo() {
            QQLiveLog.i(TAG, "pauseVideo")
            player.pausePlay()
        }

        override fun resumeVideo() {
            QQLiveLog.i(TAG, "resumeVideo")
            player.startPlay()
        }

        override fun onAdCountDownStart() {
            QQLiveLog.i(TAG, "onAdCountDownStart")
            handleAdCountDown()
        }

        override fun closeAd() {
            QQLiveLog.i(TAG, "closeAd")
            handleCloseAd()
        }
    }

    init {
        player.registerPlayerMsgConsumer(playerMessageConsumer)
        player.getLiveDataGetter().getLivePlayerStatus().observeForever(playerStatusObserver)
    }

    private fun handleAdCountDown() {
        QQLiveLog.i(TAG, "handleAdCountDown")
        // GOLD_ONLY is one of the two states isImmersiveState accepts.
        player.setPlayerUiState(PlayerUiState.GOLD_ONLY)
        player.getLayerManager().showPanel("SplitAdPanel")

        // 如果有pendantPanel的话隐藏掉
        (activity as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it).get(PendantPanelViewModel::class.java).let {
                it.setNeedShow(false)
            }
        }
        player.getPlayerStatusHolder()?.let {
            it.setSplitAdPlaying(true)
        }
    }

    /**
     * Undoes what handleSplitInit and handleAdCountDown set up: clearing splitAdMgr turns the
     * status observer into a no-op, and the UI-state observer is removed, until a new init message
     * arrives.
     */
    private fun handleCloseAd() {
        handleSplitAdView(null)
        splitAdMgr = null
        player.getLayerManager().hidePanel("SplitAdPanel")
        // 关闭广告后继续播放
        if (!player.isPlayingVideo()) {
            player.startPlay()
        }
        player.getLiveDataGetter().getLiveUiState().removeObserver(playerUiStateObserver)

        // 关闭广告后显示pendantPanel
        (activity as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it).get(PendantPanelViewModel::class.java).let {
                it.setNeedShow(true)
            }
        }
        player.getPlayerStatusHolder()?.let {
            it.setSplitAdPlaying(false)
        }
    }

    private fun handleSplitAdView(adPlayerView: View?) {
        QQLiveLog.i(TAG, "handleSplitAdView")
        player.showRightView(adPlayerView)
    }

    /**
     * A param of any other type is ignored and the current manager is kept. A new manager replaces
     * the old one without removing the listener from the old one.
     */
    private fun handleSplitInit(playerMessage: PlayerMessage) {
        QQLiveLog.i(TAG, "handleSplitInterface param=${playerMessage.param}")
        val playFlag = playerMessage.param
        if (playFlag is ISplitFollowAdMgr) {
            splitAdMgr = playFlag
            hasNotifyLoadAdSuccess = false
            playFlag.setSplitFollowAdListener(splitAdListener)
            player.getLiveDataGetter().getLiveUiState().observeForever(playerUiStateObserver)
        }
    }

    /**
     * Returns false for null and for every state other than GOLD_ONLY and PURE.
     */
    private fun isImmersiveState(playerUiState: PlayerUiState?): Boolean {
        return EnumSet.of<PlayerUiState>(PlayerUiState.GOLD_ONLY, PlayerUiState.PURE).contains(playerUiState)
    }

    /**
     * Only detaches the consumer and observers; splitAdMgr, the right view and the SplitAdPanel
     * are left as they are.
     */
    fun release() {
        player.unregisterPlayerMsgConsumer(playerMessageConsumer)
        player.getLiveDataGetter().getLiveUiState().removeObserver(playerUiStateObserver)
        player.getLiveDataGetter().getLivePlayerStatus().removeObserver(playerStatusObserver)
    }
}
