/*
 * Fades a player's volume in from zero to the level it had when start was called. The fade runs
 * over totalTime ms in interval steps shaped by a decelerating curve and then restores that level.
 * Set player before calling start; stop cancels the fade early and also restores the level.
 */
package com.tencent.qqlive.qadfeed.usercenter.volume

import android.os.CountDownTimer
import android.view.animation.DecelerateInterpolator
import com.tencent.qadsdk.IQADPlayer
import com.tencent.qqlive.qadutils.QAdLog

class QAdVolumeLinearConfigurator(
    val interval : Int = INTERVAL,
    val totalTime : Long = TOTAL_TIME) {

    private val interceptor = DecelerateInterpolator()
    private var defaultVolume : Float? = null
    var player : IQADPlayer? = null
    var isRunning = false

    /**
     * Ticks every totalTime / interval ms, so the defaults give 2000 / 10 = 200 ms.
     */
    private val mTimer = object : CountDownTimer(totalTime , totalTime / interval){

        override fun onTick(millisUntilFinished: Long) {
            defaultVolume?.let {
                // At 1500 ms remaining of 2000, percent is 0.25, and the decelerate curve gives 1
                // - 0.75² = 0.4375 of the saved volume.
                val percent = 1.0f - millisUntilFinished * 1.0f / totalTime
                val interPercent =  interceptor.getInterpolation(percent)
                val volume = it * interPercent
                QAdLog.d(TAG,"interPercent:$interPercent, volume:$volume")
                player?.setVolume(volume)
            }
        }

        override fun onFinish() {
            resetVolume()
            isRunning = false
        }
    }

    private fun resetVolume(){
        defaultVolume?.let {
            player?.setVolume(it)
        }

    }

    fun start(){
        // Saved before the timer restarts; with a null player no level is saved, so the ticks and
        // the restore then do nothing.
        defaultVolume = player?.getVolume()
        mTimer.cancel()
        mTimer.start()
        isRunning = true
    }

    fun stop(){
        mTimer.cancel()
        // 恢复成原来的音量
        resetVolume()
        isRunning = false
    }

    companion object {
        private const val TAG = "QAdLinearVolumeConfigurator"
        private const val INTERVAL = 10
        private const val TOTAL_TIME = 2000L
    }
}
