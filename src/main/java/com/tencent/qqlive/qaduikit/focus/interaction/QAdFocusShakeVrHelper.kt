/*
 * Tracks the strongest shake reading seen during a VR ad's shake interaction and turns it,
 * together with a turn status, into report parameters. Callers feed readings through
 * setMaxShakeValue, which only ever raises the stored maximum. getReportMap and isShakeFail
 * compare that maximum with the threshold divided by 100. reset restores the starting state
 * between interactions.
 */
package com.tencent.qqlive.qaduikit.focus.interaction

import android.content.Context
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils

/**
 * vr广告和crossAdVr等vr广告摇一摇相关
 */
class QAdFocusShakeVrHelper(private val mContext: Context, private val mShakeThreshold: Int) {

    private var mMaxShakeValue = DEFAULT_SHAKE_VALUE
    var  mAdTurnStatus = 0

    private companion object {

        private const val DEFAULT_SHAKE_VALUE = 1.1f
        private const val SHAKE_SUCCESS = 0
        private const val SHAKE_FAIL_SPEED_NOT_REACH_TARGET = 2
        private const val SHAKE_FAIL_OTHER = 3

    }

    private fun getShakeFailReason(isSuccess: Boolean): Int {
        if (isSuccess) {
            return SHAKE_SUCCESS
        }
        // The threshold is in hundredths, e.g. threshold 250 gives 2.5, so a failed shake peaking
        // at 1.8 reports reason 2 and one peaking at 3.0 reports 3.
        if (mMaxShakeValue < mShakeThreshold / 100f) {
             return SHAKE_FAIL_SPEED_NOT_REACH_TARGET
        }
        return SHAKE_FAIL_OTHER
    }

    fun getReportMap(isShake: Boolean, isSuccess: Boolean): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        params["ad_turn_status"] = mAdTurnStatus
        params["ad_act_status"] = if (isShake) "shake" else "clck"

        if (isShake) {
            // 摇一摇结果上报
            params["turn_result"] = if (isSuccess) "1" else "0"
            params["gyroscope_status"] = if (QAdDeviceUtils.isSupportGyros(mContext)) 2 else 1
            params["turn_fail_reason"] = getShakeFailReason(isSuccess)
            params["max_acc"] = mMaxShakeValue
        }

        return params
    }

    fun isShakeFail(): Boolean {
        // Only true when some reading rose above the 1.1 start value yet stayed under the
        // threshold, so no recorded movement is not counted as a failed shake.
        return mMaxShakeValue > DEFAULT_SHAKE_VALUE && mMaxShakeValue < mShakeThreshold / 100f
    }

    fun reset() {
        mMaxShakeValue = DEFAULT_SHAKE_VALUE
        mAdTurnStatus = 0
    }

    fun setMaxShakeValue(shakeValue: Double) {
        mMaxShakeValue = Math.max(mMaxShakeValue, shakeValue.toFloat())
    }

}
