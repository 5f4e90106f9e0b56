/*
 * Drives a shake interaction through three steps: the initial show, a delayed show and the end of
 * showing, reporting each step to IShakeTimeListener. startCheck fires the initial callback,
 * stores both durations and starts a delay countdown, or handles the delay as already finished.
 * Each countdown finish comes back through one shared listener to handleCountDownFinish, which
 * starts the show-duration countdown or reports the finish. Only one QAdPauseCountDown is held at
 * a time; visibility changes pause or resume it, and release drops it.
 */
package com.tencent.qqlive.mediaad.pause.shake

import com.tencent.qqlive.qadutils.QAdLog

/**
 * 摇一摇、点亮区域展示时机控制的Handler
 */
open class QAdShakeTimeHandler(
    var mShakeTimeListener: IShakeTimeListener?
) {
    companion object {
        const val TAG = "[QAd]ShakeTimeHandler"
    }

    // 摇一摇交互延迟展示的时长
    private var mDelayShowTime: Long = 0L
    // 摇一摇交互展示的时长
    private var mShowDuration: Long = 0L
    /**
     * Replaced by each createPauseCountDown and null after release, so pause and resume do nothing
     * until a new countdown exists.
     */
    private var mShakeCountDown: QAdPauseCountDown? = null

    /**
     * Marks Int parameters that must hold one of the values below.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CountDownType {
        companion object {
            // 初始化状态
            var AD_SHAKE_UNKNOWN = 0
            // 延迟展示倒计时
            var AD_SHAKE_DELAY_SHOW = 1
            // 展示时长倒计时
            var AD_SHAKE_SHOW_FINISH = 2
        }
    }

    interface IShakeTimeListener {
        // 初始化展示
        fun onInitialShow()
        // 延迟展示时长结束回调
        fun onDelayShow()
        // 展示时长结束回调
        fun onFinishShow()
    }

    /**
     * Created once and shared by every countdown this handler creates, so all finishes reach
     * handleCountDownFinish.
     */
    private val mDelayShowRunnable by lazy {
        object: OnPauseCountDownListener {
            // 转换时长跟步骤
            override fun onCountDownFinish(countDownType: Int) {
                handleCountDownFinish(countDownType)
            }
        }
    }

    /**
     * A delay finish only moves on when mShowDuration > 0. For example, startCheck(0, 5000) calls
     * onDelayShow at once and onFinishShow after a 5000 countdown, but startCheck(3000, 0) stops
     * silently after the delay.
     */
    internal fun handleCountDownFinish(@CountDownType countDownType : Int) {
        if (mShowDuration > 0 && countDownType == CountDownType.AD_SHAKE_DELAY_SHOW) {
            QAdLog.i(TAG, "step2 delay show onCountDownFinish")
            mShakeTimeListener?.onDelayShow()
            createPauseCountDown(CountDownType.AD_SHAKE_SHOW_FINISH, mShowDuration)
        } else if (countDownType == CountDownType.AD_SHAKE_SHOW_FINISH) {
            QAdLog.i(TAG, "step3 show finish onCountDownFinish")
            mShakeTimeListener?.onFinishShow()
        }
    }

    open fun resumeCountDown() {
        mShakeCountDown?.resumeCountDown()
    }

    private fun pauseCountDown() {
        mShakeCountDown?.pauseCountDown()
    }

    fun release() {
        // Paused before the reference is dropped, so the old countdown is not left running by this
        // handler.
        mShakeCountDown?.pauseCountDown()
        mShakeCountDown = null
    }

    fun createPauseCountDown(@CountDownType countDownType: Int, delayShowTime: Long) {
        // Overwrites any earlier countdown reference; it is initialised before it is started.
        mShakeCountDown = QAdPauseCountDown(mDelayShowRunnable).apply {
            initCountDown(countDownType, delayShowTime)
        }
        mShakeCountDown?.startCountDown()
    }

    /**
     * Lets the countdown follow visibility, so hidden time is not counted as showing time.
     */
    open fun onViewVisible(isVisible: Boolean) {
        if (isVisible) {
            resumeCountDown()
        } else {
            pauseCountDown()
        }
    }

    fun startCheck(delayShowTime: Long, showDuration: Long) {
        // Fires before any timing starts, even when both durations are 0.
        mShakeTimeListener?.onInitialShow()
        mDelayShowTime = delayShowTime
        mShowDuration = showDuration
        // A delay of 0 or less skips the countdown and goes straight to the show step.
        if (mDelayShowTime > 0) {
            QAdLog.i(TAG, "step1 initView")
            createPauseCountDown(CountDownType.AD_SHAKE_DELAY_SHOW, mDelayShowTime)
        } else {
            QAdLog.i(TAG, "mDelayShowTime is $mDelayShowTime")
            this.handleCountDownFinish(CountDownType.AD_SHAKE_DELAY_SHOW)
        }
    }
}
