package com.tencent.qqlive.mediaad.controller.carousel

import android.content.Context
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter
import com.tencent.qqlive.protocol.pb.CommodityVoucherReward
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.common.kotlin.extensions.toIntString
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.qadutils.QAdLog

/**
 * The commodity voucher carousel of the feed player: the scheduled ad manager hands it each voucher
 * reward, which QAdCarouselTitleViewController shows as a carousel tip; the voucher cards of the
 * pages report their exposure and clicks and open "my coupons" through it.
 */
class QAdSubmarineCommodityVoucherManager private constructor() {

    companion object {
        private const val TAG = "QAdSubmarineCommodityVoucherManager"
        private const val PARAM_EID = "eid"
        private const val PARAM_IS_UNLOCK = "is_unlock"

        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QAdSubmarineCommodityVoucherManager() }

        @JvmStatic
        fun getInstance(): QAdSubmarineCommodityVoucherManager = sInstance
    }

    private val mController = QAdCarouselTitleViewController()

    fun setContext(context: Context?) {
        mController.mContext = context
    }

    /**
     * Shows the reward in the carousel, built in the given context or, without one, in the last
     * context set.
     */
    fun updateMessage(rewardInfo: CommodityVoucherReward, context: Context?) {
        QAdLog.i(TAG, "updateMessage")
        mController.updateMessage(rewardInfo, context ?: mController.mContext)
    }

    fun hideCarouselView() {
        mController.hideView()
    }

    fun onCommodityVoucherExposure(data: Map<String, Any?>) {
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.AD_IMP, HashMap(data))
    }

    fun onCommodityVoucherClick(data: Map<String, Any?>, eid: String, isUnlock: Boolean) {
        val params = HashMap(data)
        params[PARAM_EID] = eid
        params[PARAM_IS_UNLOCK] = isUnlock.toIntString()
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.CLICK, params)
    }

    /**
     * Reports the click and opens the coupon link (a scheme the host's service handler opens).
     */
    fun openMiniProgram(data: Map<String, Any?>, link: String) {
        QAdVideoReportUtils.reportEvent(VRReportDefine.ReportKey.CLICK, HashMap(data))
        val context = mController.mContext ?: QADUtilsConfig.getAppContext()
        val opened = QADLandPageServiceAdapter.handleIntentUri(context, link, false)
        QAdLog.i(TAG, "openMiniProgram, opened = $opened")
    }
}
