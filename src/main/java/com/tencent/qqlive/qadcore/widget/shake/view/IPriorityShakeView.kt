/*
 * Declares what a shake widget must offer so a caller can pick among several by getPriority
 * (larger wins), start and stop detection, pass it config and data, and hear about clicks, the
 * view becoming visible again, or detachment.
 */
package com.tencent.qqlive.qadcore.widget.shake.view

import android.view.View

import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeConfig
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData

/**
 * 摇一摇功能view，需要实现此接口
 */
interface IPriorityShakeView {
    fun setShakeListener(onShakeListener: OnShakeListener)

    fun startShake()

    fun stopShake()

    fun startShakingAnimation(onShakingEnd: () -> Unit)

    fun setShakeConfig(shakeConfig: QAdShakeConfig)

    /**
     * 摇动view，或者Tips按钮文本容器
     */
    fun getTargetView():View?

    /**
     * 上报摇动事件的view，及上报点击区域的view
     */
    fun getShakeReportView():View?

    /**
     * 展示位置的优先级，越大越优先
     */
    fun getPriority():Int

    fun isShown():Boolean
    fun isVisible():Boolean

    fun setData(shakeData: QAdShakeData)

    fun reBindView(shakeData: QAdShakeData,showShakeIcon:Boolean)

    fun setOnClickListener(clickListener: (clickView: View) -> Unit)

    /**
     * Both listeners receive the widget itself, so one callback can tell which of several
     * competing views fired.
     */
    fun setOnViewReVisibleListener(reVisibleListener: (priorityShakeView: IPriorityShakeView) -> Unit)

    fun setOnViewDetachListener(detachListener: (priorityShakeView: IPriorityShakeView) -> Unit)
}
