/*
 * Declares the controller for a pause ad's shake interaction. It loads the light-interaction info
 * and order item, binds a shake view by type with its action text, starts shaking, toggles
 * visibility and releases. It reports progress through the nested listener: initial show, delayed
 * and finished show with a guide style, and shake completion.
 */
package com.tencent.qqlive.mediaad.pause.shake

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo

interface IQAdPauseAdShakeController {
    /**
     * 加载数据
     */
    fun loadAd(lightInteractionInfo: AdPauseLightInteractionInfo?, orderItem: AdOrderItem?, listener: OnPauseAdShakeListener?)

    /**
     * 绑定shake view
     */
    public fun bindShakeView(shakeViewType: Int, actionText: String?)

    /**
     * 开始摇摇
     */
    fun startShake()

    /**
     * 让交互元素隐藏或者显示
     * @param isVisible 是否可见
     */
    fun viewVisible(isVisible: Boolean)

    fun releaseAd()

    /**
     * 交互回调：如：摇一摇的下载引导，摇一摇结果展示
     */
    interface OnPauseAdShakeListener {

        /**
         * 初始展示回调
         */
        fun onInitialShow()

        /**
         * 延迟展示回调
         */
        fun onDelayShow(guideStyle: Int)

        /**
         * 隐藏操作回调
         */
        fun onFinishShow(guideStyle: Int)

        /**
         * 摇一摇完成回调
         */
        fun onShakeComplete(isShake: Boolean)
    }
}
