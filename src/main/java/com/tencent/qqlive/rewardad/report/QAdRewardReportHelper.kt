/*
 * Builds extra report parameters for reward ads and links report views to their logical parents.
 * getExtraReportMap picks a private builder by type and by the count and types of its varargs,
 * returning an empty map when nothing matches; the two logic-parent helpers return early on any
 * null argument and otherwise call QAdVideoReportUtils.setLogicParent.
 */
package com.tencent.qqlive.rewardad.report

import android.view.View
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * 上报中，激励视频填充特定的参数。维护一些上报相关的工具类。
 */
object QAdRewardReportHelper {

    /**
     * 生成弹窗相关的额外上报参数
     */
    private fun generatePopupExtraReportMap(isCurrAdReachUnlockCondition: Boolean): HashMap<String, Any> =
        hashMapOf("ad_popup_lock_time" to if (isCurrAdReachUnlockCondition) 1 else 0)

    /**
     * 生成切换广告相关的额外上报参数
     */
    private fun generateMultiRewardExtraReportMap(mRewardAdLoadInfo: RewardAdLoadInfo?, originProcessNum: Int): HashMap<String, Any> {
        // Without switch-ad info the result is an empty map with none of the count keys.
        val originAdInnerInfo = mRewardAdLoadInfo?.mSwitchAdInnerInfo ?: return HashMap()
        val retReportMap = HashMap<String, Any>()
        val switchAdCid = originAdInnerInfo.cid ?: null
        val switchAdVid = originAdInnerInfo.vid ?: null
        val totalCnt = mRewardAdLoadInfo?.mSwitchAdInnerInfo?.total ?: 1
        // The stored process is moved on by one, defaulting to 1 so a missing value gives 2; with
        // process 2 and originProcessNum 1, ad_num_current is 3 and ad_num_cumulative is 2.
        val processCnt = (mRewardAdLoadInfo?.mSwitchAdInnerInfo?.process ?: 1) + 1
        switchAdCid?.let { retReportMap["ad_unlock_cid"] = it }
        switchAdVid?.let { retReportMap["ad_unlock_vid"] = it }
        retReportMap["ad_num_all"] = totalCnt
        retReportMap["ad_num_cumulative"] = processCnt - originProcessNum
        retReportMap["ad_num_current"] = processCnt
        return retReportMap
    }

    /**
     * 获取激励广告一些额外的上报参数
     * @param type 参数类型
     */
    fun getExtraReportMap(type: QAdExtraParamsType, vararg params: Any?): HashMap<String, Any> {
        // 切换广告
        if (type == QAdExtraParamsType.MULTI_AD &&
            params.size == 2 && params[0] is RewardAdLoadInfo &&
            params[1] is Int) {
            // Requires exactly two arguments in this order; swapping them or passing a null falls
            // through to the empty map.
            return generateMultiRewardExtraReportMap(params[0] as RewardAdLoadInfo, params[1] as Int)
        }
        // 激励广告弹窗
        else if (type == QAdExtraParamsType.POP_UP &&
            params.size == 1 && params[0] is Boolean) {
            // true maps ad_popup_lock_time to 1, false to 0.
            return generatePopupExtraReportMap(params[0] as Boolean)
        }
        return HashMap()
    }

    /**
     * 设置弹窗的 logicParent 信息
     * @param dialog
     * @param adView
     */
    fun setDialogLogicParent(dialog: CloseTipDialog?, adView: View?) {
        dialog ?: return
        adView ?: return

        // A dialog with no window is left without a logic parent.
        dialog.window?.apply {
            QAdVideoReportUtils.setLogicParent(decorView, adView)
        }
    }


    /**
     * 设置某个view的reportView 的 logicParent
     * @param reportView 设置的view
     * @param parentView reportView的parent
     */
    fun setReportViewLogicParent(reportView: View?, parentView: View?) {
        // 设置下 logicParent
        if (reportView == null || parentView == null) {
            return
        }
        QAdVideoReportUtils.setLogicParent(reportView, parentView)
    }
}
