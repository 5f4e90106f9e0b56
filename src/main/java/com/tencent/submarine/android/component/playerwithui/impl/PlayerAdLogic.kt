/*
 * Turns ad-unlock player messages into UI and playback changes on the wrapped PlayerWithUi. A
 * consumer registered at construction handles three event codes. One shows or hides a tips view in
 * the bottom tips area, one shows or hides the AdUnlockPanel layer with a supplied view, and one
 * allows or forbids play operations and starts or pauses playback to match. The id of the last
 * tips shown is kept so that each later tips message can hide it first. release must be called to
 * unregister the consumer.
 */
package com.tencent.submarine.android.component.playerwithui.impl

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.android.component.player.api.PlayerMessage
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerBottomTipsHelper
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerTipsType
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.TipsData
import com.tencent.submarine.android.component.playerwithui.panel.AdUnlockPanel
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.log.QQLiveLog

class PlayerAdLogic(val player: PlayerWithUi) {

    companion object {
        const val TAG = "PlayerAdLogic"
    }

    /**
     * Builds a frame that is as wide as its content and R.dimen.d40 high, pinned to the bottom
     * with a start margin of R.dimen.d04, to hold the ad's tips view before it goes to the tips
     * helper.
     */
    private fun generateUnlockTipsContainer(context: Context): ViewGroup {
        return FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.d40).toInt(),
                Gravity.BOTTOM,
            )
            val paddingLeft = context.resources.getDimension(R.dimen.d04).toInt()
            (this.layoutParams as FrameLayout.LayoutParams).marginStart = paddingLeft
        }
    }

    /**
     * Null messages are dropped, and event codes other than the three below are ignored.
     */
    private val playerMessageConsumer = Consumer<PlayerMessage> {
        QQLiveLog.i(TAG, "onPlayerMessage=$it")
        if (it == null) {
            return@Consumer
        }

        when (it.event) {
            13 -> {
                QQLiveLog.i(TAG, "AD_UNLOCK_TIPS")
                handleAdUnlockTips(it)
            }
            14 -> {
                QQLiveLog.i(TAG, "AD_UNLOCK_PANEL")
                handleAdUnlockPanel(it)
            }
            15 -> {
                QQLiveLog.i(TAG, "AD_UNLOCK_PLAY ")
                handleAdPlayEvent(it)
            }
            else -> {}
        }
    }

    /**
     * A param that is not a Boolean is ignored entirely; true both permits play operations and
     * starts playback, while false forbids them and pauses.
     */
    private fun handleAdPlayEvent(playerMessage: PlayerMessage) {
        QQLiveLog.i(TAG, "handleAdPlayEvent param=${playerMessage.param}")
        val playFlag = playerMessage.param
        if (playFlag is Boolean) {
            player.setAllowPlayOperation(playFlag)
            if (playFlag) {
                player.startPlay()
            } else {
                player.pausePlay()
            }
        }
    }

    private fun handleAdUnlockPanel(playerMessage: PlayerMessage) {
        QQLiveLog.i(TAG, "handleAdUnlockPanel param=${playerMessage.param}")
        val layerManager = player.getLayerManager()
        val panelLayer = layerManager.getLayer(PlayerLayerType.AD_UNLOCK_PANEL)
        // Nothing happens unless the AD_UNLOCK_PANEL layer is an AdUnlockPanel.
        if (panelLayer !is AdUnlockPanel) {
            QQLiveLog.e(TAG, "handleAdUnlockPanel panel isn't AdUnlockPanel!")
            return
        }

        // A null param clears the panel's view and hides the panel, a View shows the panel and
        // then hands it the view, and any other param only logs.
        val adView = playerMessage.param
        if (adView == null) {
            panelLayer.updateAdView(null)
            layerManager.hidePanel("AdUnlockPanel")
        } else if (adView is View) {
            layerManager.showPanel("AdUnlockPanel")
            panelLayer.updateAdView(adView)
        } else {
            QQLiveLog.e(TAG, "handleAdUnlockPanel param isn't view!")
        }
    }

    /**
     * Id returned by PlayerBottomTipsHelper.showTips for the ad tips now on screen; it is passed
     * to hideTips before any new tips is shown and is still null before the first show.
     */
    var unlockTipsId: String? = null

    /**
     * Requires the control layer to be a BasePlayerControlUI, because the container's context is
     * later taken from its layerView. A null param only hides the current tips, while a View
     * replaces it.
     */
    private fun handleAdUnlockTips(playerMessage: PlayerMessage) {
        QQLiveLog.i(TAG, "handleAdUnlockTips param=${playerMessage.param}")
        val layerManager = player.getLayerManager()
        val controlLayer = layerManager.getLayer(PlayerLayerType.CONTROL_LAYER)
        if (controlLayer !is BasePlayerControlUI) {
            QQLiveLog.e(TAG, "handleAdUnlockTips  layer isn't controlLayer!")
            return
        }

        val tipsView = playerMessage.param
        if (tipsView == null) {
            PlayerBottomTipsHelper.hideTips(unlockTipsId)
        } else if (tipsView is View) {
            PlayerBottomTipsHelper.hideTips(unlockTipsId)
            // The previous tips are hidden at once and again just before the new one is built on
            // a later handler turn. The context is read at that time, and if the control layer
            // has no view by then, nothing is shown.
            HandlerUtils.post {
                PlayerBottomTipsHelper.hideTips(unlockTipsId)
                val context = controlLayer.layerView?.context
                showAdUnlockTips(context, playerMessage.param as View)
            }
        } else {
            QQLiveLog.e(TAG, "handleAdUnlockPanel param isn't view!")
        }
    }

    /**
     * Returns without showing anything when no context is available.
     */
    private fun showAdUnlockTips(context: Context?, unlockTipsView: View) {
        context ?: return
        // 需要先从原parent中移除
        if (unlockTipsView.parent != null) {
            // Android allows a view only one parent, so addView below would throw if the view were
            // still attached elsewhere, such as to a container from an earlier show.
            val parent = unlockTipsView.parent as ViewGroup
            ViewHooker.onRemoveView(parent, unlockTipsView)
            parent.removeView(unlockTipsView)
        }
        val container = generateUnlockTipsContainer(context)
        container.addView(unlockTipsView)
        // The container is shown as advertise-type tips with 0L and null as the remaining TipsData
        // arguments, and the returned id replaces the previous one.
        unlockTipsId = PlayerBottomTipsHelper.showTips(player, TipsData(container, PlayerTipsType.TIPS_TYPE_ADVERTISE_TIPS.value, 0L, null))
    }

    /**
     * This block sits after every property initializer, so playerMessageConsumer is already built
     * when it is registered.
     */
    init {
        player.registerPlayerMsgConsumer(playerMessageConsumer)
    }

    /**
     * Only stops message handling; any tips or panel already on screen is left as it is.
     */
    fun release() {
        player.unregisterPlayerMsgConsumer(playerMessageConsumer)
    }
}
