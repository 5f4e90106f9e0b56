/*
 * Builds the app's first PlayerWithUi, either after preparing its layouts and a pooled player or
 * at once with whatever is already ready. asyncBuildPlayer runs prepare, which starts one deferred
 * per layout and one that waits for the player-init signal and then takes a ReusePlayer from
 * ReusePool. Child coroutines copy each result into a field. doBuildPlayer reads those fields,
 * using a prepared view where one exists and a default layer otherwise. syncBuildPlayer cancels
 * any unfinished preparation, builds at once and caches the result.
 */
package com.tencent.submarine.business.mvvm.launchplay

import android.content.Context
import android.view.View
import androidx.annotation.MainThread
import com.tencent.qqlive.player.reusepool.ReusePool
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi
import com.tencent.submarine.android.component.playerwithui.layer.LockLayer
import com.tencent.submarine.android.component.playerwithui.layer.OccludeLogoLayer
import com.tencent.submarine.android.component.playerwithui.layer.PlayerLoadingUi
import com.tencent.submarine.android.component.playerwithui.layer.PlayerMobileConfirmLayer
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CommonPlayerControlUI
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.mvvm.attachable.ReusePlayer
import com.tencent.submarine.business.tab.manager.ToggleConfigCache
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FirstPlayerBuilder(val context: Context) {
    /**
     * Preparation deferreds run in this scope rather than the caller's, so syncBuildPlayer can
     * cancel all of them with one call. SupervisorJob keeps one failing job from cancelling its
     * siblings here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Only syncBuildPlayer writes this, so repeated sync calls return the same instance.
     */
    private var player: PlayerWithUi? = null
    /**
     * Read once at construction, it decides both whether prepare inflates the lock layout and
     * whether doBuildPlayer adds a lock layer, so the two always agree.
     */
    private val enableLock = ToggleConfigCache.isToggleOn("toggle_lock_screen")

    // 异步初始化相关数据
    private var buildReusePlayerJob: Deferred<ReusePlayer>? = null
    /**
     * Jobs stay null until prepare runs; the lock job also stays null while enableLock is false.
     */
    private var hideLogoLayoutInflateJob: Deferred<View>? = null
    private var controllerLayoutInflateJob: Deferred<View>? = null
    private var lockLayoutInflateJob: Deferred<View>? = null
    private var loadingLayoutInflateJob: Deferred<View>? = null
    private var mobileLayoutInflateJob: Deferred<View>? = null
    /**
     * Null here means not ready or cancelled. doBuildPlayer then falls back to a default layer, or
     * for reusedPlayer to a synchronous pool lookup.
     */
    private var reusedPlayer: ReusePlayer? = null
    private var hideLogoLayout: View? = null
    private var playerControllerLayout: View? = null
    private var lockLayout: View? = null
    private var loadingLayout: View? = null
    private var mobileLayout: View? = null

    /**
     * Suspends until every result is stored, because coroutineScope does not return before its
     * launch children finish and each child awaits its deferred. The value returned is the Job of
     * the last launch, already complete by then.
     */
    @MainThread
    private suspend fun prepare() = coroutineScope {
        QQLiveLog.i(TAG, "prepare")
        // The pool lookup starts only after PlayerInitObserver fires. The cast assumes the pool
        // holds a ReusePlayer under PRE_CREATE_PLAYER_KEY.
        buildReusePlayerJob = scope.async {
            waitPlayerInit()
            QQLiveLog.i(TAG, "after waitPlayerInit")
            (ReusePool.getInstance().getReuseObject(
                PRE_CREATE_PLAYER_KEY,
                "",
                false
            ) as ReusePlayer).also { it.setObjectReused() }
        }
        // Each layout is inflated with a null parent and attachToRoot false, so the view stays
        // detached until doBuildPlayer hands it to its layer.
        hideLogoLayoutInflateJob = scope.async {
            val hideLogoLayout = BasicInflater(
                context
            ).inflate(R.layout.occlude_logo_layout, null, false)
            hideLogoLayout
        }

        controllerLayoutInflateJob = scope.async {
            val controllerLayout = BasicInflater(
                context
            ).inflate(R.layout.controller_layout, null, false)
            controllerLayout
        }

        // When the toggle is off this is skipped entirely, leaving lockLayoutInflateJob null.
        if (enableLock) {
            lockLayoutInflateJob = scope.async {
                val lockLayout = BasicInflater(
                    context
                ).inflate(R.layout.lock_layout, null, false)
                lockLayout
            }
        }

        loadingLayoutInflateJob = scope.async {
            val loadingLayout = BasicInflater(
                context
            ).inflate(R.layout.loading_layer_layout, null, false)
            loadingLayout
        }

        mobileLayoutInflateJob = scope.async {
            val mobileLayout = BasicInflater(
                context
            ).inflate(R.layout.mobile_confirm_to_play_layout, null, false)
            mobileLayout
        }
        // These children belong to coroutineScope, not scope. Once scope is cancelled, a pending
        // await throws, so that field stays null while fields already copied keep their views.
        launch {
            hideLogoLayout = hideLogoLayoutInflateJob?.await()
            QQLiveLog.i(TAG, "after hideLogoLayout await $hideLogoLayout coroutine ${isActive}")
        }
        launch {
            playerControllerLayout = controllerLayoutInflateJob?.await()
            QQLiveLog.i(
                TAG,
                "after playControllerLayout await $playerControllerLayout coroutine $isActive"
            )
        }

        if (enableLock) {
            launch {
                lockLayout = lockLayoutInflateJob?.await()
                QQLiveLog.i(TAG, "after lockLayout await $lockLayout coroutine ${isActive}")
            }
        }
        launch {
            loadingLayout = loadingLayoutInflateJob?.await()
            QQLiveLog.i(TAG, "after loadingLayout await $loadingLayout coroutine ${isActive}")
        }
        launch {
            mobileLayout = mobileLayoutInflateJob?.await()
            QQLiveLog.i(TAG, "after mobileLayout await $mobileLayout coroutine ${isActive}")
        }

        launch {
            reusedPlayer = buildReusePlayerJob?.await()
            QQLiveLog.i(TAG, "after buildPlayer await $reusedPlayer coroutine ${isActive}")
        }
    }

    /**
     * Suspends until PlayerInitObserver runs the registered callback, then returns true. There is
     * no timeout, so the wait lasts as long as that notification takes.
     */
    private suspend fun waitPlayerInit(): Boolean {
        QQLiveLog.i(TAG, "waitPlayerInit")
        return suspendCancellableCoroutine { continuation ->
            PlayerInitObserver.registerObserver(Runnable {
                QQLiveLog.i(TAG, "playerInit notify")
                // Skips resuming once the continuation has completed or been cancelled, since a
                // second resume would throw.
                if (!continuation.isCompleted) {
                    continuation.resume(true)
                }
            })

        }
    }

    @MainThread
    suspend fun asyncBuildPlayer(): PlayerWithUi {
        QQLiveLog.i(TAG, "asyncBuildPlayer before prepare")
        // prepare has already waited for all its children, so join returns at once. Unless scope
        // was cancelled, the build then sees every layout and the pooled player.
        prepare().join()
        QQLiveLog.i(TAG, "asyncBuildPlayer after prepare")
        return doBuildPlayer()
    }

    /**
     * Builds without waiting. For example, if only the controller layout had arrived before the
     * cancel, the controller uses it and every other layer is a default.
     */
    @MainThread
    fun syncBuildPlayer(): PlayerWithUi {
        QQLiveLog.i(TAG, "syncBuildPlayer")
        // A failure to cancel is logged and ignored, so the build still goes ahead.
        try {
            scope.cancel()
        } catch (e: Exception) {
            QQLiveLog.e(TAG, "cancel scope e=$e")
        }
        if (player != null) {
            return player!!
        }
        player = doBuildPlayer()
        return player!!
    }

    @MainThread
    private fun doBuildPlayer(): PlayerWithUi {
        QQLiveLog.i(TAG, "doBuildPlayer")
        val builder = PlayerBuilder(context)
        // Layers are added in a fixed order: hide logo, controller, optional lock, loading,
        // indicator, mobile confirm, then the panels. Each one except the indicator and the panels
        // uses its prepared view when present.
        if (hideLogoLayout == null) {
            builder.withDefaultLayer(PlayerLayerType.HIDE_LOGO_LAYER)
        } else {
            QQLiveLog.i(TAG, "doBuildPlayer has hideLogoLayout")
            builder.withLayer { OccludeLogoLayer(hideLogoLayout) }
        }
        if (playerControllerLayout == null) {
            builder.withDefaultLayer(PlayerLayerType.CONTROL_LAYER)
        } else {
            QQLiveLog.i(TAG, "doBuildPlayer has playerControllerLayout")
            builder.withLayer { CommonPlayerControlUI(playerControllerLayout) }
        }

        if (enableLock) {
            if (lockLayout == null) {
                builder.withDefaultLayer(PlayerLayerType.LOCK_LAYER)
            } else {
                QQLiveLog.i(TAG, "doBuildPlayer has lockLayout")
                builder.withLayer { LockLayer(lockLayout!!) }
            }
        }
        if (loadingLayout == null) {
            builder.withDefaultLayer(PlayerLayerType.LOADING_LAYER)
        } else {
            QQLiveLog.i(TAG, "doBuildPlayer has loadingLayout")
            builder.withLayer { PlayerLoadingUi(loadingLayout) }
        }
        // The indicator has no prepared layout, so it is always the default one.
        builder.withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
        if (mobileLayout == null) {
            builder.withDefaultLayer(PlayerLayerType.CONFIRM_MOBILE_PLAY_NO_TITLE_LAYER)
        } else {
            QQLiveLog.i(TAG, "doBuildPlayer has mobileLayout")
            builder.withLayer { PlayerMobileConfirmLayer(mobileLayout) }
        }
        // The panels are never prepared and always come from defaults.
        builder.withDefaultLayer(PlayerLayerType.MORE_PANEL)
            .withDefaultLayer(PlayerLayerType.SPLIT_AD_PANEL)
            .withDefaultLayer(PlayerLayerType.EPISODE_PANEL)
            .withDefaultLayer(PlayerLayerType.DOWNLOAD_CHOICE_PANEL)
            .withDefaultLayer(PlayerLayerType.AD_UNLOCK_PANEL)
            .withDefaultLayer(PlayerLayerType.VIDEO_INTRO_PANEL)
        // Uses the player fetched during prepare if it arrived. Otherwise the player is taken from
        // ReusePool on this thread without waiting for player init, and it is stored in
        // reusedPlayer.
        reusedPlayer?.let {
            QQLiveLog.i(TAG, "doBuildPlayer has reusePlayer")
            builder.setPlayer(it.player)
        } ?: run {
            reusedPlayer = (ReusePool.getInstance().getReuseObject(
                PRE_CREATE_PLAYER_KEY,
                "",
                false
            ) as ReusePlayer).also { it.setObjectReused() }
            builder.setPlayer(reusedPlayer!!.player)
        }
        QQLiveLog.i(TAG, "doBuildPlayer end")

        return builder.build()
    }

    companion object {
        private const val TAG = "FirstPlayerBuilder"
        /**
         * Both pool lookups use this key with an empty second argument and false.
         */
        private const val PRE_CREATE_PLAYER_KEY = "pre_create_player_key"
    }

}
