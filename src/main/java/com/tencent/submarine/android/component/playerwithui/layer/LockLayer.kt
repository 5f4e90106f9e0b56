/*
 * Draws a lock button over the player and, while locked, a bottom bar with a progress bar. Tapping
 * the button flips the lock flag, writes it to the shared live-data lock value and sets the
 * player's UI state to GOLD_ONLY when locking or SHOW_CONTROL_BAR when unlocking. While locked,
 * the bottom bar slides in and hides itself after FADE_OUT_ELAPSE, and root taps toggle it.
 * Duration, progress and buffer live data drive the bar. initLayer must run first so the views
 * exist, and every observer added in setPlayerStatusLiveDataGetter is removed in release.
 */
package com.tencent.submarine.android.component.playerwithui.layer

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.basic.log.QQLiveLog

class LockLayer : AbstractPlayerLayer {
    constructor() {
    }

    /**
     * With a view passed in, initLayer skips inflation and only looks up the child views.
     */
    constructor(layerView: View) : this() {
        this.layerView = layerView
    }

    private var iconView: ImageView? = null
    private var progressView: ProgressBar? = null
    private var bottomView: View? = null
    /**
     * Set from liveIsLock by onLockChanged and flipped locally by the icon tap.
     */
    private var isLock = false
    private var layerView: View? = null
    override fun getLayerView(): View? = layerView
    private var hasInitAnimation: Boolean = false
    private var player: RichPlayer? = null
    /**
     * Hides the icon at once and slides the bottom bar out. startAutoFadeOut posts it with a
     * delay, and a root tap while the icon is visible runs it directly.
     */
    private val fadeOutRunnable = Runnable {
        iconView?.visibility = View.GONE
        fadeOut()
    }
    /**
     * The observers are kept as fields so release can remove the same instances.
     */
    private val durationChanged = androidx.lifecycle.Observer<Long> {
        onDurationChanged(it)
    }
    private val progressChanged = androidx.lifecycle.Observer<Long> {
        onProgressChanged(it)
    }
    private val bufferChanged = androidx.lifecycle.Observer<Long> {
        onBufferChanged(it)
    }
    private val lockStateChanged = androidx.lifecycle.Observer<Boolean> {
        onLockChanged(it)
    }
    private val activeStateChanged = androidx.lifecycle.Observer<Boolean> {
        onActiveChanged(it)
    }
    private val playerUiStateChanged = androidx.lifecycle.Observer<PlayerUiState?> {
        onPlayerUiStateChanged(it)
    }
    private val playerUIEventConsumer = Consumer<PlayerUIEvent> {
        onPlayerUIEvent(it)
    }

    override fun getLayoutId(): Int = R.layout.lock_layout

    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null

    override fun initLayer(rootViewNoAttach: ViewGroup, player: RichPlayer) {
        this.player = player
        if (layerView == null) {
            // attachToRoot is false, so the inflated view is not added to rootViewNoAttach.
            layerView = AsyncInflateManager.getInstance().getInflatedView(rootViewNoAttach.context, layoutId, rootViewNoAttach, { context, resId, rootView, attachToRoot -> BasicInflater(context).inflate(resId, rootView, false) }, false)
        }
        iconView = layerView?.findViewById(R.id.lock_icon)
        progressView = layerView?.findViewById(R.id.lock_progress_bar)
        bottomView = layerView?.findViewById(R.id.lock_bottom)
        iconView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            if (iconView != null) {
                // The toggle runs only when the icon's drawable is an AnimationDrawable. With any
                // other drawable, the tap only reaches the event collector calls.
                if (iconView?.drawable is AnimationDrawable) {
                    val animationDrawable = iconView?.drawable as AnimationDrawable
                    if (animationDrawable.isRunning) {
                        animationDrawable.stop()
                    }
                    // The old isLock value picks the image for the state being entered: locking
                    // sets player_surface_lock. The drawable is read again because
                    // setImageResource replaces it.
                    updateLockView(isLock)
                    val animation = iconView?.drawable as AnimationDrawable
                    animation.start()
                    isLock = isLock.not()
                    // The lockStateChanged observer then writes this same value back into isLock.
                    playerStatusLiveDataGetter?.liveIsLock?.value = isLock
                    if (isLock) {
                        player.setPlayerUiState(PlayerUiState.GOLD_ONLY)
                        fadeIn()
                        startAutoFadeOut()
                    } else {
                        player.setPlayerUiState(PlayerUiState.SHOW_CONTROL_BAR)
                        stopAutoFadeOut()
                        fadeOut()
                    }
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        // Posted to the handler, so it runs after initLayer returns, by which time an observer may
        // already have updated isLock.
        HandlerUtils.post {
            initViewState()
        }

        player.registerUIEventConsumer(playerUIEventConsumer)
    }

    override fun setPlayerStatusLiveDataGetter(statusLiveDataGetter: PlayerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(statusLiveDataGetter)
        // observeForever is not tied to a lifecycle, so these observers stay until release removes
        // them. liveIsLock may be null and is skipped then.
        statusLiveDataGetter.liveDuration.observeForever(durationChanged)
        statusLiveDataGetter.liveProgress.observeForever(progressChanged)
        statusLiveDataGetter.liveBuffer.observeForever(bufferChanged)
        statusLiveDataGetter.liveIsLock?.observeForever(lockStateChanged)
        statusLiveDataGetter.liveIsActive.observeForever(activeStateChanged)
        statusLiveDataGetter.liveUiState.observeForever(playerUiStateChanged)
    }

    override fun release() {
        super.release()
        playerStatusLiveDataGetter.liveDuration.removeObserver(durationChanged)
        playerStatusLiveDataGetter.liveProgress.removeObserver(progressChanged)
        playerStatusLiveDataGetter.liveBuffer.removeObserver(bufferChanged)
        playerStatusLiveDataGetter.liveIsLock?.removeObserver(lockStateChanged)
        playerStatusLiveDataGetter.liveIsActive.removeObserver(activeStateChanged)
        playerStatusLiveDataGetter.liveUiState.removeObserver(playerUiStateChanged)
        player?.unregisterUIEventConsumer(playerUIEventConsumer)
        player = null
    }

    private fun onProgressChanged(playerProgress: Long?) {
        if (playerProgress == null) {
            return
        }
        // Divided by 1000 like max and secondaryProgress, so all three share one unit. For
        // example, 125900 becomes 125, and the remainder is dropped.
        progressView?.progress = (playerProgress / 1000).toInt()
    }

    private fun onDurationChanged(duration: Long?) {
        if (duration == null) {
            return
        }
        progressView?.max = (duration / 1000).toInt()
    }

    private fun onBufferChanged(playerBuffer: Long?) {
        if (playerBuffer == null) {
            return
        }
        progressView?.secondaryProgress = (playerBuffer / 1000).toInt()
    }

    private fun fadeIn() {
        initAnimation()
        // Clearing and resetting first lets a fade-in that interrupts a fade-out start from its
        // beginning.
        bottomView?.clearAnimation()
        fadeInAnimation?.reset()
        bottomView?.animation = fadeInAnimation
        bottomView?.visibility = View.VISIBLE
        fadeInAnimation?.start()
        iconView?.visibility = View.VISIBLE
    }

    private fun fadeOut() {
        initAnimation()
        bottomView?.clearAnimation()
        fadeOutAnimation?.reset()
        bottomView?.animation = fadeOutAnimation
        // The bar stays visible while it slides out. The listener sets it to GONE when the
        // animation ends.
        bottomView?.visibility = View.VISIBLE
        fadeOutAnimation?.start()
    }

    /**
     * Builds both animations once. Fade-in moves the bar from one own height below to its place (Y
     * 1 to 0), fade-out does the reverse, and fillAfter keeps the end position.
     */
    private fun initAnimation() {
        if (hasInitAnimation) {
            return
        }

        run {
            fadeInAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f
            ).apply {
                duration = ANIM_DURATION
                fillAfter = true
            }
        }

        run {
            fadeOutAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f
            ).apply {
                duration = ANIM_DURATION
                fillAfter = true
            }

            fadeOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                // Without this, the bar would stay VISIBLE after sliding off, since fillAfter only
                // holds the translated position.
                override fun onAnimationEnd(animation: Animation?) {
                    bottomView?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }

    private fun initViewState() {
        iconView?.visibility = View.VISIBLE
        // The bottom bar is shown only while locked, and its translationY is reset to 0.
        bottomView?.visibility = if (!isLock) View.GONE else View.VISIBLE
        bottomView?.translationY = 0f
        updateLockView(isLock)
    }

    /**
     * When the player becomes active, the views are re-synced. If locked, the UI state goes to
     * INIT and the auto-hide timer restarts.
     */
    private fun onActiveChanged(isActive: Boolean?) {
        if (isActive == true) {
            initViewState()
            if (isLock) {
                player?.setPlayerUiState(PlayerUiState.INIT)
                startAutoFadeOut()
            }
        }
    }

    /**
     * Only the flag is stored here. Views change on the next tap, activation or initViewState.
     */
    private fun onLockChanged(isLock: Boolean?) {
        if (isLock == null) {
            return
        }
        this.isLock = isLock
    }

    private fun onPlayerUIEvent(playerUIEvent: PlayerUIEvent?) {
        // Only root clicks while locked do anything. A hidden icon brings the icon and bar back
        // and restarts the timer; a visible icon cancels the timer and hides both at once.
        if (playerUIEvent == PlayerUIEvent.PlayerRootClickEvent) {
            if (isLock) {
                if (iconView?.visibility == View.GONE) {
                    fadeIn()
                    startAutoFadeOut()
                } else {
                    stopAutoFadeOut()
                    fadeOutRunnable.run()
                }
            }
        }
    }

    private fun onPlayerUiStateChanged(uiState: PlayerUiState?) {
        if (uiState == null) {
            return
        }
        // While locked, UI-state changes leave the icon alone, including the GOLD_ONLY state set
        // when locking. Unlocked, INIT and SHOW_CONTROL_BAR show the icon, SHOW_PANEL and
        // GOLD_ONLY hide it, and any other state does nothing.
        if (!isLock) {
            when (uiState) {
                PlayerUiState.INIT, PlayerUiState.SHOW_CONTROL_BAR -> {
                    iconView?.visibility = View.VISIBLE
                }
                PlayerUiState.SHOW_PANEL, PlayerUiState.GOLD_ONLY -> {
                    iconView?.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    private fun startAutoFadeOut() {
        // Removing before posting keeps a single pending runnable, so each call restarts the full
        // 5000 ms wait.
        HandlerUtils.removeCallbacks(fadeOutRunnable)
        HandlerUtils.postDelayed(fadeOutRunnable, FADE_OUT_ELAPSE)
    }

    private fun stopAutoFadeOut() {
        HandlerUtils.removeCallbacks(fadeOutRunnable)
    }

    private fun updateLockView(isLock: Boolean) {
        QQLiveLog.d(TAG, "updateLockView isLock=$isLock")
        // The unlock image is shown while locked and the lock image while unlocked.
        if (isLock) {
            iconView?.setImageResource(R.drawable.player_surface_unlock)
        } else {
            iconView?.setImageResource(R.drawable.player_surface_lock)
        }
    }

    companion object {
        const val ANIM_DURATION = 250L
        const val FADE_OUT_ELAPSE = 5000L
        const val TAG = "LockLayer"
    }

    /**
     * Both are empty; visibility here follows the lock, active and UI-state changes instead.
     */
    override fun show() {
    }

    override fun hide() {
    }
}
