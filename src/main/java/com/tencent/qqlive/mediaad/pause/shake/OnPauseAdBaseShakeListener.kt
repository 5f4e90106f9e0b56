package com.tencent.qqlive.mediaad.pause.shake

/**
 * Base for shake listeners that handle only some of the callbacks; the others do nothing.
 */
abstract class OnPauseAdBaseShakeListener : IQAdPauseAdShakeController.OnPauseAdShakeListener {

    override fun onInitialShow() {
    }

    override fun onDelayShow(guideStyle: Int) {
    }

    override fun onFinishShow(guideStyle: Int) {
    }

    override fun onShakeComplete(isShake: Boolean) {
    }
}
