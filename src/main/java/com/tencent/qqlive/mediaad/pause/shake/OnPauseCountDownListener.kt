package com.tencent.qqlive.mediaad.pause.shake

/**
 * Told by [QAdPauseCountDown] when a countdown of the given type has run out.
 */
interface OnPauseCountDownListener {
    fun onCountDownFinish(countDownType: Int)
}
