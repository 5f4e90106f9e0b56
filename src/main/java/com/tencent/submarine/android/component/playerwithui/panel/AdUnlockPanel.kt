/*
 * A player panel that lays a supplied ad view over the player. initLayer must run first: it builds
 * a touch-swallowing frame that starts hidden, and keeps the player. updateAdView then replaces
 * the frame's content, and show and hide toggle the frame's visibility while reporting the panel
 * state to the player.
 */
package com.tencent.submarine.android.component.playerwithui.panel

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerHelper
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiPanel
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout

class AdUnlockPanel : PlayerUiPanel {

    private var richPlayer: RichPlayer? = null

    private var panelLayout: FrameLayout? = null

    private var isInit = false

    override fun show(params: Map<String, Any?>?) {
        // Delegates to the shared layer helper with the given parameters; the no-argument show()
        // below is what makes the frame visible.
        PlayerLayerHelper.showLayer(this, params)
    }

    override fun isSamePanel(paneName: String): Boolean {
        return PANEL_NAME == paneName
    }

    override fun getLayerView(): View? {
        return panelLayout
    }

    override fun hide() {
        panelLayout?.visibility = View.GONE

        // Reports the hide to the player once the frame is gone.
        richPlayer?.onPanelHide()
    }

    override fun setPlayerStatusLiveDataGetter(statusLiveDataGetter: PlayerStatusLiveDataGetter) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initLayer(rootViewNoAttach: ViewGroup, player: RichPlayer) {
        panelLayout = DisallowInterceptFrameLayout(rootViewNoAttach.context).apply {
            // Returning true consumes every touch, so gestures do not pass through to the player
            // views underneath.
            setOnTouchListener { v, event -> true }
            visibility = View.GONE
        }
        richPlayer = player

        isInit = true
    }

    override fun getLayoutId(): Int {
        return PlayerLayerHelper.getLayerPriority(this)
    }

    override fun isInit(): Boolean {
        return isInit
    }

    override fun isShow(): Boolean {
        // False before initLayer, since the frame is still null then.
        return panelLayout?.visibility == View.VISIBLE
    }

    override fun release() {
        // Before initLayer there is no player reference to drop.
        if (!isInit) {
            return
        }
        richPlayer = null
    }

    override fun show() {
        panelLayout?.visibility = View.VISIBLE

        // 面板展示，则控件区隐藏
        richPlayer?.setPlayerUiState(PlayerUiState.SHOW_PANEL)
    }

    fun updateAdView(adView: View?) {
        panelLayout?.run {
            // Clears any previous ad first, so at most one ad view is attached; passing null just
            // leaves the frame empty.
            removeAllViews()
        }
        adView?.let {
            // MATCH_PARENT in both directions makes the ad fill the whole frame.
            panelLayout?.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    companion object {
        /**
         * Compared against in isSamePanel to find this panel by name.
         */
        const val PANEL_NAME = "AdUnlockPanel"

        const val TAG = PANEL_NAME
    }
}
