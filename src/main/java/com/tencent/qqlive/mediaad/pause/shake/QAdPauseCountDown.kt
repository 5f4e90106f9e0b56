/*
 * Counts down on QAdMediaMessageThread in 200 ms ticks and calls onCountDownFinish with the stored
 * type when the time runs out. initCountDown only sets it up in a paused state, and startCountDown
 * or resumeCountDown begins ticking. A pause makes the next tick stop the chain. Each start posts
 * a tick tagged with a new generation, so only the latest tick advances.
 */
package com.tencent.qqlive.mediaad.pause.shake

import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.util.QAdMediaMessageThread

class QAdPauseCountDown(var mCountDownListener: OnPauseCountDownListener?) {

	companion object {
		const val TAG = "[QAd]ShakeCountDown"
		const val COUNT_DOWN_INTERVAL: Long = 200
	}

	private var mCountDownType: Int = 0
	@Volatile
	private var mIsPausedCountdown: Boolean = false
	private var mCurrentCountdownTimes: Long = 0
	/**
	 * Incremented on every start; ticks posted earlier carry an older value and are ignored.
	 */
	private var mTickGeneration: Int = 0


	@Synchronized
	private fun handleCountDown() {
		// A paused tick ends the chain without rescheduling; only a later start resumes it,
		// keeping the remaining time.
		if (mIsPausedCountdown) {
			QAdLog.i(TAG, "handleCountDown, pause count down")
			return
		}

		// For example, 500 ms gives 300, 100, then -100, so finish fires on the third tick, about
		// 600 ms after start.
		mCurrentCountdownTimes -= COUNT_DOWN_INTERVAL
		QAdLog.d(TAG, "handleCountDown, mCurrentCountdownTimes = ${mCurrentCountdownTimes}, mCountDownType = ${mCountDownType}")
		if (mCurrentCountdownTimes > 0) {
			startCountDown()
		} else {
			mCountDownListener?.onCountDownFinish(mCountDownType)
		}
	}

	@Synchronized
	fun initCountDown(countDownType: Int, countDownTimes: Long) {
		// The countdown starts paused, so no tick runs until startCountDown is called.
		mIsPausedCountdown = true
		mCountDownType = countDownType
		mCurrentCountdownTimes = countDownTimes
	}

	@Synchronized
	fun pauseCountDown() {
		mIsPausedCountdown = true
	}

	@Synchronized
	fun resumeCountDown() {
		startCountDown()
	}

	@Synchronized
	fun startCountDown() {
		QAdLog.i(TAG, "startCountDown, value = ${mCurrentCountdownTimes}, mCountDownType = ${mCountDownType}")
		// A zero or negative time never starts ticks, so finish is not reported for it.
		if (mCurrentCountdownTimes <= 0) {
			return
		}
		mIsPausedCountdown = false
		val generation = ++mTickGeneration
		QAdMediaMessageThread.getInstance().postDelayed(Runnable {
			synchronized(this@QAdPauseCountDown) {
				// Only the most recently posted tick continues the chain.
				if (generation == mTickGeneration) {
					handleCountDown()
				}
			}
		}, COUNT_DOWN_INTERVAL)
	}

}
