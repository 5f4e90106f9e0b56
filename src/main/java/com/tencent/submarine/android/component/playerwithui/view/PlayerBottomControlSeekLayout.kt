/*
 * Hosts the player's bottom seek bar. Each constructor inflates the seek layout, wraps the found
 * PlayerSeekBar in a PlayerDragSeekbarController and hands that controller out through
 * getController. Whether the bar is enabled depends on two LiveData streams from the getter passed
 * to setLiveDataGetter: an error disables it, and so does a null or stopped play state, so
 * whichever observer fires last decides. The observers are registered with observeForever, so
 * release must be called to detach them and to free the controller's progress state. setPlayer,
 * setProgressState and buildAndSetSeekbarListener only pass their argument on to the controller or
 * the seek bar.
 */
package com.tencent.submarine.android.component.playerwithui.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType
import com.tencent.submarine.android.component.playerwithui.controller.PlayerDragSeekbarController
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI
import com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress.ProgressState
import com.tencent.submarine.android.component.playerwithui.view.common.PlayerSeekBar
import com.tencent.submarine.android.component.playerwithui.view.custom.PlayerControlUISeekListener
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater

class PlayerBottomControlSeekLayout : BaseControlFrameLayout {
    private lateinit var playerSeekBar: PlayerSeekBar
    private lateinit var seekbarController: PlayerDragSeekbarController
    private var liveDataGetter: PlayerStatusLiveDataGetter? = null
    /**
     * These observers are kept as fields so that release can pass the exact same instances to
     * removeObserver. A fresh lambda there would not match, and the registration would remain.
     */
    private val onError = Observer<PlayerErrorInfo> { onError(it) }
    private val onPlayState = Observer<Player.PlayState> { onPlayState(it) }

    constructor(context: Context) : super(context) {
        BasicInflater(getContext()).inflate(R.layout.layout_player_bottom_seek, this)
        // The !! makes construction throw if the layout lacks player_seek_bar. Every later member
        // assumes that both playerSeekBar and seekbarController are set.
        playerSeekBar = findViewById<PlayerSeekBar>(R.id.player_seek_bar)!!
        seekbarController = PlayerDragSeekbarController(playerSeekBar)
        seekbarController.setSeekBarPadding(
            getInVideoAreaControlPaddingLeft(),
            getInVideoAreaControlPaddingRight()
        )
        // Lets child views draw outside this layout's bounds instead of being clipped to them.
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        BasicInflater(getContext()).inflate(R.layout.layout_player_bottom_seek, this)
        playerSeekBar = findViewById<PlayerSeekBar>(R.id.player_seek_bar)!!
        seekbarController = PlayerDragSeekbarController(playerSeekBar)
        seekbarController.setSeekBarPadding(
            getInVideoAreaControlPaddingLeft(),
            getInVideoAreaControlPaddingRight()
        )
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        BasicInflater(getContext()).inflate(R.layout.layout_player_bottom_seek, this)
        playerSeekBar = findViewById<PlayerSeekBar>(R.id.player_seek_bar)!!
        seekbarController = PlayerDragSeekbarController(playerSeekBar)
        seekbarController.setSeekBarPadding(
            getInVideoAreaControlPaddingLeft(),
            getInVideoAreaControlPaddingRight()
        )
        clipChildren = false
    }

    override fun setUIType(uiType: PlayerLayerType) {
    }

    /**
     * Routes seek events from the bar to the given control UI through a
     * PlayerControlUISeekListener that also holds the drag controller.
     */
    fun buildAndSetSeekbarListener(basePlayerControlUI: BasePlayerControlUI) {
        val listener =
            PlayerControlUISeekListener(
                seekbarController,
                basePlayerControlUI
            )
        playerSeekBar.setOuterListener(listener)
    }

    fun getController(): PlayerDragSeekbarController {
        return seekbarController
    }

    /**
     * A null error info means there is no error, so the bar is enabled; any non-null info disables
     * it.
     */
    private fun onError(playerErrorInfo: PlayerErrorInfo?) {
        seekbarController.setSeekBarEnabled(playerErrorInfo == null)
    }

    /**
     * For example, a null state or one whose isStop is true disables the bar. If the user is
     * dragging when any play-state update arrives, the controller's virtual tracking is stopped.
     */
    private fun onPlayState(playState: Player.PlayState?) {
        onEnabled(playState != null && !playState.isStop)
        if (seekbarController.isDraggingSeek) {
            seekbarController.stopVirtualTracking()
        }
    }

    fun onEnabled(enable: Boolean) {
        seekbarController.setSeekBarEnabled(enable)
    }

    /**
     * If setLiveDataGetter was never called, the safe calls skip both removals and only the
     * progress state is released.
     */
    override fun release() {
        liveDataGetter?.liveErrorInfo?.removeObserver(onError)
        liveDataGetter?.livePlayState?.removeObserver(onPlayState)
        seekbarController.releaseProgressState()
    }

    /**
     * observeForever is not tied to a lifecycle, so the registration stays until release removes
     * it. LiveData delivers the current value right away if one is already set.
     */
    override fun setLiveDataGetter(getter: PlayerStatusLiveDataGetter) {
        this.liveDataGetter = getter
        getter.liveErrorInfo?.observeForever(onError)
        this.liveDataGetter?.livePlayState?.observeForever(onPlayState)
    }

    override fun getExpectedMargin(): Float {
        return 0.0f
    }

    fun setPlayer(player: RichPlayer) {
        seekbarController.setPlayer(player)
    }

    fun setProgressState(state: ProgressState) {
        seekbarController.setProgressState(state)
    }

    /**
     * Both padding getters request 0 dp, so the controller receives no side inset on either side.
     */
    private fun getInVideoAreaControlPaddingLeft(): Int {
        return AppUIUtils.dip2px(0.0f)
    }

    private fun getInVideoAreaControlPaddingRight(): Int {
        return AppUIUtils.dip2px(0.0f)
    }
}
