/*
 * Shows a split-ad overlay with a play button and a tappable layer over the player. A double tap
 * on the layer toggles pause and play, and the play button starts playback. The player's status
 * LiveData hides the button while playing and shows it when paused. initLayer must run before the
 * views exist, and release removes the status observer only after initLayer has set isInit.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerHelper
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiPanel
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager

class SplitAdPanel : PlayerUiPanel {

    companion object {
        const val SPLIT_AD_PANEL_NAME = "SplitAdPanel"
        /**
         * Milliseconds allowed between two layer taps for them to count as a double tap.
         */
        const val DOUBLE_CLICK_GAP = 500L
    }

    private var isInit: Boolean = false
    override fun isInit(): Boolean = isInit
    override fun getLayoutId(): Int = R.layout.panel_split_ad

    private var isShow: Boolean = false
    override fun isShow(): Boolean = isShow
    private var layerView: View? = null
    override fun getLayerView(): View? = layerView
    private var playBtn: View? = null
    private var player: RichPlayer? = null
    private var statusLiveDataGetter: PlayerStatusLiveDataGetter? = null
    /**
     * Time of the previous counted tap; it is reset to 0 after a double tap, so a third quick tap
     * starts a new pair.
     */
    private var lastClickTime: Long = 0

    /**
     * Null or other statuses leave the button as it is; only playing and paused change it.
     */
    private val observer: Observer<Player.PlayerStatus?> = Observer { status: Player.PlayerStatus? ->
        if (status == Player.PlayerStatus.STATUS_PLAYING) {
            playBtn?.visibility = View.GONE
            return@Observer
        }
        if (status == Player.PlayerStatus.STATUS_PAUSED) {
            playBtn?.visibility = View.VISIBLE
        }
    }
    /**
     * Example: taps at 1000 and 1300 are 300 apart, which is at most 500, so playback toggles and
     * lastClickTime becomes 0; a tap at 1600 is then 1600 after 0, so it only records 1600.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        var curClickTime: Long = System.currentTimeMillis()
        if (curClickTime - lastClickTime <= DOUBLE_CLICK_GAP) {
            handleDoubleClick()
            curClickTime = 0L
        }
        lastClickTime = curClickTime
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * If no player is set, isPlaying is null and neither branch runs.
     */
    private fun handleDoubleClick() {
        val isPlaying = player?.isPlayingVideo()
        if (isPlaying == true) {
            player?.pausePlay()
        } else if (isPlaying == false) {
            player?.startPlay()
        }
    }

    override fun hide() {
        layerView?.visibility = View.GONE
        isShow = false
    }

    /**
     * The layout is inflated with attachToRoot false, so the layer is not attached to
     * rootViewNoAttach here.
     */
    override fun initLayer(rootViewNoAttach: ViewGroup, player: RichPlayer) {
        this.player = player
        layerView = AsyncInflateManager.getInstance().getInflatedView(
            rootViewNoAttach.context, layoutId, rootViewNoAttach,
            { context, layoutId, container, attachToRoot ->
                LayoutInflater.from(context).inflate(layoutId, container, false)
            }, false)
        playBtn = layerView?.findViewById(R.id.play_btn)
        // The button only starts playback; pausing comes from a double tap on the layer.
        playBtn?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            player.startPlay()
            EventCollector.getInstance().onViewClicked(view)
        }
        layerView?.setOnClickListener(onClickListener)
        isInit = true
    }

    override fun isSamePanel(paneName: String): Boolean {
        return SPLIT_AD_PANEL_NAME == paneName
    }

    /**
     * This removes the observer from the getter stored by setPlayerStatusLiveDataGetter.
     */
    override fun release() {
        if (!isInit) {
            return
        }
        statusLiveDataGetter?.getLivePlayerStatus()?.removeObserver(observer)
    }

    /**
     * observeForever keeps the observer until release removes it.
     */
    override fun setPlayerStatusLiveDataGetter(statusLiveDataGetter: PlayerStatusLiveDataGetter) {
        statusLiveDataGetter.getLivePlayerStatus().observeForever(observer)
        this.statusLiveDataGetter = statusLiveDataGetter
    }

    override fun show() {
        layerView?.visibility = View.VISIBLE
        isShow = true
    }

    /**
     * Showing with parameters goes through PlayerLayerHelper instead of the plain show().
     */
    override fun show(params: Map<String, Any>?) {
        PlayerLayerHelper.showLayer(this, params)
    }
}
