/*
 * Tracks the largest shake amplitude and shake count seen through onShaking, and turns them, plus
 * extra parameters from a registered getter, into VR click reports. It also sends a separate
 * "ad_turn" origin exposure report. The two peak fields are shared state: onShaking raises them,
 * reset returns them to 1.1 and 0, and getReportMap, getShakeFailReason and isShakeFail read them.
 * reportWhenSuccess always reports, while reportWhenPageOut reports a failed shake only when
 * isShakeFail finds a partial attempt, so reset must run between attempts or old peaks carry into
 * the next report.
 */
package com.tencent.qqlive.qadcore.widget.shake.report

import android.content.Context
import android.view.View

import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils

/**
 * desc: 摇一摇VR上报
 */
class QAdShakeVRReport constructor(private val mShakeThreshold: Float,
                                   private val mShakeCount: Int = DEFAULT_SHAKE_COUNT):IShakeVRReport {

    /**
     * Starts at 1.1 rather than 0, so onShaking only raises it for amplitudes above 1.1, and
     * isShakeFail reads a value still at 1.1 as no shaking seen.
     */
    private var mMaxShakeValue: Float = DEFAULT_SHAKE_VALUE
    private var mMaxShakeCount: Int = 0
    private var mOtherReportParamsGetter:IShakeVRReport.IShakeOtherParamsGetter? = null

    private fun getReportMap(context: Context, isShake: Boolean, isSuccess: Boolean): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["ad_act_status"] = if (isShake) "shake" else "clck"
        if (isShake) {
            params["turn_result"] = if (isSuccess) "1" else "0"
            params["max_acc"] = mMaxShakeValue
            params["max_count"] = mMaxShakeCount
        }
        //点击不上报失败原因
        if (isShake && !isSuccess) {
            params["turn_fail_reason"] = getShakeFailReason(context)
        }
        // Getter entries go in after the built-in keys, so a getter returning "ad_act_status"
        // replaces the value set above; a null getter or null map adds nothing.
        mOtherReportParamsGetter?.getShakeOtherParams(isShake)?.let {
            params.putAll(it)
        }
        return params
    }

    /**
     * 获取摇动失败原因
     */
    private fun getShakeFailReason(context: Context): Int {
        // The first matching check wins: with threshold 2.0 and target count 3, a peak of 1.5 with
        // count 1 gives the speed reason 2, not the count reason 3. Unlike isShakeFail, this check
        // has no 1.1 floor.
        if (mMaxShakeValue < mShakeThreshold) {
            return FAIL_REASON_SPEED_NOT_REACH_TARGET
        }
        if (mMaxShakeCount < mShakeCount) {
            return FAIL_REASON_COUNT_NOT_REACH_TARGET
        }
        if (!QAdDeviceUtils.isSupportGyros(context)) {
            return FAIL_REASON_GYROSCOPE_DISABLE
        }
        return FAIL_REASON_OTHER
    }

    /**
     * Failed means some shaking was seen but fell short: threshold 2.0, target 3 and peak 1.5 give
     * true, while untouched state (1.1, 0) gives false, so leaving without shaking sends nothing.
     * With the default target of 1, the range 1 until 1 is empty, so only amplitude can fail.
     */
    private fun isShakeFail(): Boolean {
        //摇动幅度的阈值
        val isSpeedNotReachTarget = mMaxShakeValue > DEFAULT_SHAKE_VALUE && mMaxShakeValue < mShakeThreshold
        //摇动次数阈值
        val isCountNotReachTarget = mMaxShakeCount in DEFAULT_SHAKE_COUNT until mShakeCount
        //满足以上任意一项即为摇动失败
        return isSpeedNotReachTarget || isCountNotReachTarget
    }

    /**
     * 清除VR上报数据
     */
    override fun reset() {
        mMaxShakeValue = DEFAULT_SHAKE_VALUE
        mMaxShakeCount = 0
    }

    override fun setShakeOtherParamsGetter(paramsGetter: IShakeVRReport.IShakeOtherParamsGetter) {
        mOtherReportParamsGetter = paramsGetter
    }

    override fun onShaking(shakeValue: Double, shakenCount: Int) {
        // Keeping maxima means weaker later readings in the same attempt never lower the reported
        // peak.
        mMaxShakeValue = Math.max(mMaxShakeValue, shakeValue.toFloat())
        mMaxShakeCount = Math.max(mMaxShakeCount, shakenCount)
    }

    override fun reportOriginalExposure(view: View?, orderParams: Map<String, Any>?) {
        val vrReportParams: QAdVrReportParams = QAdVrReportParams().newBuilder().build()
        QAdVideoReportUtils.paramsForView(view)?.let {
            vrReportParams.addReportParams(it)
        }
        orderParams?.let {
            vrReportParams.addReportParams(it)
        }
        QAdVrReport.reportOriginExposure(view, vrReportParams, "ad_turn")
    }

    override fun reportWhenPageOut(view: View?, context: Context) {
        if (!isShakeFail()) {
            return
        }
        QAdVrReport.reportClickWithParams(view,getReportMap(context, true, false))
    }

    override fun reportWhenSuccess(view: View?, context: Context, isShake: Boolean, isSuccess: Boolean) {
        val params = getReportMap(context, isShake, isSuccess)
        QAdVrReport.reportClickWithParams(view, params)
    }

    private companion object {

        /**
         * 达到最大次数但最大速度没达到目标值
         * 场景：用户摇的幅度没预期大
         */
        @Deprecated("用QAdVrReport.FAIL_REASON_SPEED_NOT_REACH_TARGET代替")
        private const val FAIL_REASON_SPEED_NOT_REACH_TARGET = 2

        /**
         * 达到最大速度但最大次数没达到预期值
         * 场景：用户摇的太慢了
         */
        @Deprecated("用QAdVrReport.FAIL_REASON_COUNT_NOT_REACH_TARGET代替")
        private const val FAIL_REASON_COUNT_NOT_REACH_TARGET = 3

        /**
         * 未达到效果 & 缺少陀螺仪
         * 场景：设备禁用了陀螺仪
         */
        @Deprecated("用QAdVrReport.FAIL_REASON_GYROSCOPE_DISABLE代替")
        private const val FAIL_REASON_GYROSCOPE_DISABLE = 4

        /**
         * 兜底状态
         * 场景：其他未知情况
         */
        @Deprecated("用QAdVrReport.FAIL_REASON_OTHER代替")
        private const val FAIL_REASON_OTHER = 5

        /**
         * 摇动幅度最大值的初始值
         */
        @Deprecated("用QAdVrReport.DEFAULT_SHAKE_VALUE代替")
        private const val DEFAULT_SHAKE_VALUE = 1.1f

        /**
         * 理论最小摇次数
         */
        @Deprecated("用QAdVrReport.DEFAULT_SHAKE_COUNT代替")
        private const val DEFAULT_SHAKE_COUNT = 1
    }
}
