package com.tencent.qqlive.qadcore.widget.shake.report

import android.content.Context
import android.view.View

/**
 * desc: 摇一摇VR上报接口
 */
interface IShakeVRReport {

    /**
     * 上报摇一摇曝光
     *
     * @param view 摇一摇视图
     * @param orderParams 其他上报参数
     */
    fun reportOriginalExposure(view: View?, orderParams: Map<String, Any>?)

    /**
     * 上报离开页面汇总的摇一摇结果
     *
     * @param view 摇一摇视图
     * @param context 上下文
     */
    fun reportWhenPageOut(view: View?, context: Context)

    /**
     * 开始摇时调用，统计摇动幅度和次数的最大值
     *
     * @param shakeValue 摇动的参数
     * @param shakenCount 摇动的次数
     */
    fun onShaking(shakeValue: Double, shakenCount: Int)

    /**
     * 摇和点击成功时调用
     *
     * @param view      摇一摇视图
     * @param isShake   是否是摇一摇上报
     * @param isSuccess 摇一摇是否成功
     */
    fun reportWhenSuccess(view: View?, context: Context, isShake: Boolean, isSuccess: Boolean)

    /**
     * 重置上报数据，需要在每次开始/结束摇一摇、发生点击时调用
     */
    fun reset()

    /**
     * 设置其他参数获取器
     *
     * @param paramsGetter 参数获取器
     */
    fun setShakeOtherParamsGetter(paramsGetter: IShakeOtherParamsGetter)

    /**
     * 其他参数获取接口
     */
    fun interface IShakeOtherParamsGetter {
        // Any entries returned here are merged into the click report last, so a key that is
        // already set, such as ad_act_status, is overwritten. Return null to add nothing.
        fun getShakeOtherParams(isShake:Boolean):Map<String, Any>?
    }
}
