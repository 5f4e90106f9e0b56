/*
 * Runs the shake interaction of a pause ad. loadAd stores the ad data and listener, builds a
 * QAdPriorityShakeController from the light-interaction info and creates a QAdShakeTimeHandler
 * that reports to mShakeTimeListener. bindShakeView then creates one of three shake views, binds
 * its icon container to that controller and shows its initial state. startShake starts the timing
 * check and shake detection; the timer callbacks later move the views to their delayed and final
 * states, while viewVisible and releaseAd pause or tear detection down. loadAd must run before
 * bindShakeView, which otherwise creates a view but never binds or shows it.
 */
package com.tencent.qqlive.mediaad.pause.shake

import android.content.Context
import android.view.ViewGroup
import com.tencent.qqlive.imagelib.utils.UIUtils
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils
import com.tencent.qqlive.qadcore.common.kotlin.extensions.dpF
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadcore.widget.shake.QAdPriorityShakeController
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData
import com.tencent.qqlive.qadcore.widget.shake.ShakeViewType
import com.tencent.qqlive.qadcore.widget.shake.report.QAdShakeVRReport
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils
import com.tencent.qqlive.qadstorage.QAdExpiredStorage
import com.tencent.qqlive.qadutils.QAdLog

/**
 * Shake results, from a real shake or from a click on a view or the controller, all reach the
 * listener through onShakeComplete.
 */
internal class QAdPauseShakeController(
    var mContext: Context,
    var mParentView: ViewGroup
) : IQAdPauseAdShakeController {


    // 上报用的 ad_turn_status：0 正式展示，1 按钮高亮，2 中间视图延时展示
    private var mAdTurnStatus : Int = 0

    // 引导样式
    private var mGuideStyle : Int = 0

    private var mLightInteractionInfo : AdPauseLightInteractionInfo? = null

    private var mOrderItem : AdOrderItem? = null

    private var mOnPauseAdShakeListener : IQAdPauseAdShakeController.OnPauseAdShakeListener? = null

    /**
     * Holds either the highlight button (type 2) or the bottom button (type 3); a later
     * bindShakeView call replaces it.
     */
    private var mQAdActionShakeBtn: ShakeBaseView? = null

    /**
     * Only created for shake view type 1.
     */
    private var mQAdCenterShakeView: ShakeBaseView? = null

    private var mShakeTimeHandler: QAdShakeTimeHandler? = null

    /**
     * Null before loadAd and after releaseAd, so startShakeInner, viewVisible and bindShakeView do
     * nothing to it then.
     */
    private var mPriorityShakeController: QAdPriorityShakeController? = null

    // 展示时机回调
    private val mShakeTimeListener = object : QAdShakeTimeHandler.IShakeTimeListener {

        // 延时展示相关回调
        override fun onDelayShow() {
            // Listener and view work is passed to the UI thread through QAdThreadManager.
            QAdThreadManager.execOnUiThread {
                mOnPauseAdShakeListener?.onDelayShow(mGuideStyle)
                // The button's delayed state only marks status 1; the center view also restarts
                // shaking and marks 2, so if both exist, whichever callback runs last decides
                // mAdTurnStatus.
                mQAdActionShakeBtn?.showDelayView {
                    QAdLog.i(TAG, "mQAdActionShakeBtn highLight")
                    mAdTurnStatus = 1
                }
                mQAdCenterShakeView?.showDelayView {
                    QAdLog.i(TAG, "onDelayShow, startShake")
                    startShakeInner()
                    mAdTurnStatus = 2
                }
            }
        }

        // 初始展示相关回调
        override fun onInitialShow() {
            QAdThreadManager.execOnUiThread {
                mOnPauseAdShakeListener?.onInitialShow()
            }
            // Runs outside the UI block, on whichever thread the time handler calls from.
            accumulateFrequency()
        }

        // 正式展示相关回调
        override fun onFinishShow() {
            QAdThreadManager.execOnUiThread {
                mOnPauseAdShakeListener?.onFinishShow(mGuideStyle)
                mQAdActionShakeBtn?.showFinalView()
                // Status returns to 0 only through the center view's callback; with a button alone
                // it keeps its earlier value, such as 1.
                mQAdCenterShakeView?.showFinalView {
                    QAdLog.i(TAG, "onFinishShow, startShake")
                    startShakeInner()
                    mAdTurnStatus = 0
                }
            }
        }
    }

    /**
     * Read-then-write counter under "pauseAd_shake": a stored 3 becomes 4, a missing value becomes
     * 1. The two steps are separate calls, so concurrent callers could both write the same amount.
     */
    private fun accumulateFrequency() {
        val amount = QAdExpiredStorage.getLong("pauseAd_shake", 0L, 1) + 1
        QAdLog.i(TAG, "accumulateFrequency, amount = $amount")
        QAdExpiredStorage.putLong("pauseAd_shake", amount)
    }

    // 初始化摇一摇组件
    private fun initPriorityShakeController(lightInteractionInfo: AdPauseLightInteractionInfo?) {
        val priorityShakeController = QAdPriorityShakeController(mContext)
        mPriorityShakeController = priorityShakeController
        priorityShakeController.mInteractionItem = QAdShakeDataConvert.convertShakeItem(lightInteractionInfo)
        // A finished shake reports true and a click on the controller reports false, so the
        // listener can tell the two apart.
        priorityShakeController.mShakingEndListener = {
            mOnPauseAdShakeListener?.onShakeComplete(true)
        }
        priorityShakeController.mOnClickListener = {
            mOnPauseAdShakeListener?.onShakeComplete(false)
        }
        // Threshold and count are read once here, when the report is created.
        priorityShakeController.mShakeVrReport =
            QAdShakeVRReport(
                priorityShakeController.getShakeThreshold(),
                priorityShakeController.getShakeCount()
            )
        // The getter is called at report time, so the params carry the current mAdTurnStatus
        // rather than the value at init.
        priorityShakeController.mShakeVrReport?.setShakeOtherParamsGetter { isShake -> initVRShakeReportParams(isShake) }
    }

    /**
     * Example: a click in the highlight stage on a device with a gyroscope gives ad_turn_status 1,
     * gyroscope_status 2 and ad_act_type 1021. The common params are merged after eid,
     * ad_turn_status, ad_layer, gyroscope_status and is_fullscreen, so they can overwrite those
     * keys.
     */
    private fun initVRShakeReportParams(isShake: Boolean): HashMap<String, Any> {
        val result = java.util.HashMap<String, Any>()
        result["eid"] = "ad_turn"
        result["ad_turn_status"] = mAdTurnStatus
        result["ad_layer"] = 12
        result["gyroscope_status"] = if (QAdDeviceUtils.isSupportGyros(mContext)) {
            2
        } else {
            1
        }
        result["is_fullscreen"] = QAdVrExposedClickUtils.getFullScreen(mContext)
        VRParamParseUtils.getCommonExposureClickParams(mOrderItem)?.let { commonExposureClickParams ->
            result.putAll(commonExposureClickParams)
        }
        // Set after putAll, so the common params can never replace it.
        result["ad_act_type"] =
            if (isShake) 1046 else 1021
        return result
    }

    // 点击事件回调，用分组件View本身的点击事件，点击也算摇一摇算进摇一摇结果回调
    private fun initViewClickListener(shakeView: ShakeBaseView?) {
        val shakeController = mPriorityShakeController
        if (shakeController == null || shakeView == null) {
            return
        }
        shakeView.mOnClickListener = {
            shakeController.mShakeVrReport?.reportWhenSuccess(shakeController.mShakingView?.getShakeReportView(), mContext, false, true)
            mOnPauseAdShakeListener?.onShakeComplete(false)
        }
    }

    // 按样式创建并绑定摇一摇视图
    override fun bindShakeView(shakeViewType: Int, actionText: String?) {
        // Only 1, 2 and 3 are handled; any other value leaves both views unchanged.
        when (shakeViewType) {
            1 -> {
                mQAdCenterShakeView = QAdCenterShakeView(mContext)
                mPriorityShakeController?.let {
                    QAdLog.i(TAG, "bindShakeView, center view")
                    it.bindShakeView(
                        QAdShakeData(
                            targetView = mQAdCenterShakeView?.getShakeIconContainer(),
                            viewType = ShakeViewType.NORMAL,
                            iconSize = Pair(UIUtils.dip2px(60).toFloat(), UIUtils.dip2px(60).toFloat())
                        )
                    )
                    // Uses the guide style taken in loadAd; the center view gets 0 as its
                    // background color.
                    mQAdCenterShakeView?.updateShakeInfo(
                        mGuideStyle, it.getShakeTitle(), actionText, 0
                    )
                    mQAdCenterShakeView?.showInitialView(mParentView)
                    initViewClickListener(mQAdCenterShakeView)
                }
            }
            2 -> {
                mQAdActionShakeBtn = QAdHighLightActionShakeBtn(mContext)
                mPriorityShakeController?.let {
                    QAdLog.i(TAG, "bindShakeView, right bottom view")
                    it.bindShakeView(
                        QAdShakeData(
                            targetView = mQAdActionShakeBtn?.getShakeIconContainer(),
                            viewType = ShakeViewType.NORMAL,
                            iconSize = Pair(20.dpF, 20.dpF)
                        ),
                    )
                    mQAdActionShakeBtn?.updateShakeInfo(
                        mGuideStyle, it.getShakeTitle(), actionText, it.getShakeBgColor(DEFAULT_HIGHLIGHT_COLOR)
                    )
                    mQAdActionShakeBtn?.showInitialView(mParentView)
                    initViewClickListener(mQAdActionShakeBtn)
                }
            }
            3 -> {
                mQAdActionShakeBtn = QAdBottomShakeBtn(mContext)
                mPriorityShakeController?.let {
                    QAdLog.i(TAG, "bindShakeView, right bottom view")
                    it.bindShakeView(
                        QAdShakeData(
                            targetView = mQAdActionShakeBtn?.getShakeIconContainer(),
                            viewType = ShakeViewType.NORMAL,
                            iconSize = Pair(27.dpF, 27.dpF)
                        )
                    )
                    mQAdActionShakeBtn?.updateShakeInfo(
                        mGuideStyle, it.getShakeTitle(), actionText, 0
                    )
                    mQAdActionShakeBtn?.showInitialView(mParentView)
                    initViewClickListener(mQAdActionShakeBtn)
                }
            }
        }

    }

    override fun loadAd(
        lightInteractionInfo: AdPauseLightInteractionInfo?,
        orderItem: AdOrderItem?,
        listener: IQAdPauseAdShakeController.OnPauseAdShakeListener?
    ) {
        mLightInteractionInfo = lightInteractionInfo
        mOrderItem = orderItem
        mOnPauseAdShakeListener = listener
        // The controller is built first, then the guide style is read, and the time handler is
        // created last with the shared listener.
        initPriorityShakeController(lightInteractionInfo)
        mGuideStyle = QAdShakeDataConvert.getGuideStyle(lightInteractionInfo)
        mShakeTimeHandler = QAdShakeTimeHandler(mShakeTimeListener)
        QAdLog.i(TAG, "loadAd, mInteractionItem = ${mPriorityShakeController?.mInteractionItem}")
    }

    /**
     * Synchronized with startShakeInner and viewVisible, so a stop and null-out cannot interleave
     * with a start. The handler and views are kept, not cleared.
     */
    @Synchronized
    override fun releaseAd() {
        QAdLog.i(TAG, "releaseAd")
        mPriorityShakeController?.stopShake()
        mShakeTimeHandler?.release()
        mPriorityShakeController = null
    }

    override fun startShake() {
        // Posted rather than run inline. With no styleInfo, both the start delay and the duration
        // fall back to 2000 before being passed to the time handler.
        QAdThreadManager.postOnUiThread {
            QAdLog.i(TAG, "startShake")
            val  delayTime = mLightInteractionInfo?.styleInfo?.guideStartTime ?: DEFAULT_DELAY_TIME
            val  showDuration = mLightInteractionInfo?.styleInfo?.guideDuration ?: DEFAULT_DURATION_TIME
            QAdLog.i(TAG, "startShake, delayTime = $delayTime, showDuration = $showDuration")
            mShakeTimeHandler?.startCheck(delayTime.toLong(), showDuration.toLong())
            // Detection begins at once; the delay only governs when the delayed and final views
            // appear.
            startShakeInner()
        }
    }

    @Synchronized
    fun startShakeInner() {
        mPriorityShakeController?.startShake()
    }

    @Synchronized
    override fun viewVisible(isVisible: Boolean) {
        QAdLog.i(TAG, "viewVisible isVisible = $isVisible")
        mShakeTimeHandler?.onViewVisible(isVisible)
        if (isVisible) {
            mPriorityShakeController?.startShake()
        } else {
            mPriorityShakeController?.stopShake()
        }
    }

    private companion object {
        const val TAG = "[QAd]ShakePauseController"

        /**
         * Used only when styleInfo or its field is null.
         */
        const val DEFAULT_DELAY_TIME = 2000  // 默认延时时间
        const val DEFAULT_DURATION_TIME = 2_000 // 默认持续显示时间

        /**
         * Fallback background for the type 2 highlight button.
         */
        const val DEFAULT_HIGHLIGHT_COLOR = "#ff6022"
    }
}
