/*
 * Auto-hides the player controls after a fixed delay. requestResetHideTimer cancels any pending
 * hide and schedules a new one on a single-thread executor. After 5000 ms that task posts to the
 * main thread, which sets the rich player's UI state to GOLD_ONLY. isAllowAutoHide gates
 * scheduling: disallowing also cancels the pending hide, while allowing again starts nothing until
 * the next reset. shutDown cancels the timer, drops the player and shuts the executor down. A
 * reset after that would be rejected by the executor, so shutDown must be the last call.
 */
package com.tencent.submarine.android.component.playerwithui.controller.controllbar

import androidx.annotation.MainThread

import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer
import com.tencent.submarine.basic.log.QQLiveLog

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ControlBarActionHelper : ControlBarActionRequester {

    private val TAG = "ControlBarActionHelper"
    /**
     * Delay in milliseconds before the controls are hidden.
     */
    private val PLAYER_CONTROL_HIDE_TIMEOUT = 5000
    private val executor = ScheduledThreadPoolExecutor(1) //延迟隐藏任务执行器
    /**
     * Holds at most one pending hide, because a reset cancels the old future before scheduling a
     * new one.
     */
    private var hideTimer: ScheduledFuture<*>? = null

    private var richPlayer: RichPlayer? = null
    private var isAllowAutoHide = true


    private fun startHideTimer() {
        if (!isAllowAutoHide) return
        // The executor thread only posts the hide; the UI state itself changes on the main thread.
        hideTimer = executor.schedule(
            {
                //在主线程更新页面
                HandlerUtils.post{
                    requestHideAllControls()
                }
            },
            PLAYER_CONTROL_HIDE_TIMEOUT.toLong(),
            TimeUnit.MILLISECONDS
        )
    }


    @MainThread
    fun setPlayerUiState(playerUiState: PlayerUiState) {
        // Does nothing when no player is set, for example after shutDown.
        richPlayer?.setPlayerUiState(playerUiState)
    }

    fun setRichPlayer(richPlayer: RichPlayer?) {
        this.richPlayer = richPlayer
    }

    fun stopHideTimer() {
        // Has no effect when no hide was scheduled or the scheduled hide has already run.
        hideTimer?.cancel(true)
    }




    override fun requestAllowAutoHide() {
        QQLiveLog.i(TAG, "requestAllowAutoHide")
        // Only re-enables scheduling; the next requestResetHideTimer starts the countdown.
        isAllowAutoHide = true
    }

    override fun requestDisallowAutoHide() {
        QQLiveLog.i(TAG, "requestDisallowAutoHide")
        stopHideTimer()
        isAllowAutoHide = false
    }

    override fun requestHideAllControls() {
        QQLiveLog.i(TAG, "requestHideAllControls")
        setPlayerUiState(PlayerUiState.GOLD_ONLY)
    }

    override fun requestResetHideTimer() {
        QQLiveLog.i(TAG, "requestResetHideTimer")
        stopHideTimer()
        startHideTimer()
    }

    override fun shutDown() {
        QQLiveLog.i(TAG, "shutDown")
        stopHideTimer()
        richPlayer = null
        executor.shutdown()
    }
}
