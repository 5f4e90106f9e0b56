/*
 * Reports exposure, click and negative-feedback events for an ad slot shown in a DLNA view, and
 * also receives player pause and resume callbacks. Callers must set context and slotInfo before
 * any callback fires. Attaching sends one exposure right away and may send a second one a second
 * later. Anchor clicks either close the slot or open a feedback dialog whose listener is built
 * once and bound to this controller.
 */
package com.jaltavia.adslot.dlna

import android.app.Activity
import android.content.Context
import android.view.View
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter
import com.tencent.qqlive.protocol.pb.AdSlotDLNAInfo
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils
import com.tencent.qqlive.qadcore.lifecycle.QAdPlayerLifecycleCallback
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadreport.adclick.QAdClickHandler
import com.tencent.qqlive.qadreport.adclick.QAdClickInfo
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo
import com.tencent.qqlive.qadreport.core.QAdFeedBackReportInfo
import com.tencent.qqlive.qaduikit.common.dialog.QADFeedBackDialogBuilder
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog
import com.tencent.qqlive.qadutils.QAdLog

/**
 * AdSlot DLNA 广告控制器，负责曝光、点击与负反馈上报
 */
class QAdSlotDLNAController: DLNAViewListener, QAdPlayerLifecycleCallback.PlayerControllerCallback {
    lateinit var context: Context
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, so it must be
     * assigned before attach, click or feedback calls.
     */
    lateinit var slotInfo: AdSlotDLNAInfo
    var requestId: String? = null
    var closeListener: AdCloseListener? = null

    var dlnaView: QAdDLNABaseView? = null
    private var feedBackDialog: IQADFeedBackDialog? = null

    private var pauseEnabled: Boolean = false

    /**
     * Falls back to the top activity when context is not an Activity, so click handling and the
     * dialog still get an Activity.
     */
    private fun getActivity(): Activity {
        return if (context is Activity) {
            context as Activity
        } else {
            QADActivityServiceAdapter.getTopActivity()
        }
    }

    override fun onAttach() {
        // Computed once and shared by both exposure reports, so the delayed report carries the
        // same data even if requestId changes in the meantime.
        val encryDataWithRequestId = QADAdxEncryDataUtils.encryDataWithRequestId(requestId)
        // 上报曝光
        val report1 =
            QAdStandardExposureReportInfo.createPBExposureInfo(
                slotInfo.ad_order_item,
                1000,
                0,
                encryDataWithRequestId,
                0,
                1
            )
        report1?.sendReport(null)

        // 判断是否曝光超过1秒，如果超过1秒补报飞点
        QAdThreadManager.execOnUiThreadDelay({
            // Runs on the UI thread 1000 ms after attach. If dlnaView is null or not shown by
            // then, the 1001 report is skipped and only the 1000 report remains.
            if (dlnaView != null && dlnaView?.isShown == true) {
                // 上报超1s曝光
                val report2 =
                    QAdStandardExposureReportInfo.createPBExposureInfo(
                        slotInfo.ad_order_item,
                        1001,
                        0,
                        encryDataWithRequestId,
                        0,
                        0
                    )
                report2?.sendReport(null)
            }
        }, 1000)
    }

    override fun onDetach() {
    }

    /**
     * A null anchor becomes a close request for closeListener, and nothing happens if no listener
     * is set. A non-null anchor opens the dialog on it.
     */
    override fun onAnchorClick(anchorView: View?) {
        if (anchorView == null) {
            closeListener?.onClose()
        } else {
            showFeedBackDialog(anchorView)
        }
    }

    // 负反馈上报
    internal fun sendFeedBackReport() {
        QAdFeedBackReportInfo.createPBFeedBackReportInfo(
            slotInfo.ad_order_item, 5001.toString()
        )?.sendReport(null)
    }

    fun pausePlayback() {
        QAdLog.i(TAG, "pause")
    }

    fun resumePlayback() {
        QAdLog.i(TAG, "resume")
    }

    /**
     * Both player hooks forward only while pauseEnabled is true.
     */
    override fun onPlayerPause() {
        if (pauseEnabled) {
            pausePlayback()
        }
    }

    override fun onPlayerResume() {
        if (pauseEnabled) {
            resumePlayback()
        }
    }

    /**
     * The click takes slotInfo's action and order item, action type 1014 and third-party
     * reporting.
     */
    override fun onPosterClick(clickExtraInfo: QAdStandardClickReportInfo.ClickExtraInfo) {
        QAdClickHandler.doClick(
            QAdClickInfo.Builder()
                .setAdAction(slotInfo.ad_action)
                .setAdOrderItem(slotInfo.ad_order_item)
                .setExtraInfo(clickExtraInfo)
                .setReportActionType(1014)
                .setReportThirdParty(true)
                .build(getActivity())
        )
    }

    fun showFeedBackDialog(anchor: View) {
        // The id is the order item's hash code, or 0 when there is no order item.
        val dislikeItem = FeedBackItem(
            1, slotInfo.ad_order_item?.hashCode() ?: 0, ""
        )
        val builder = QADFeedBackDialogBuilder()
            .setDialogStyle(1)
            .setActivity(getActivity())
            .setDislikeItem(dislikeItem)
            .setUISizeType(0)
            .setFeedBackOptionClickListener(feedBackListener)
        // Keeps only the latest dialog, replacing any earlier reference.
        builder.build().also { feedBackDialog = it }.show(anchor)
    }

    /**
     * Built on first dialog creation and reused after that, so every dialog shares one listener
     * bound to this instance.
     */
    private val feedBackListener by lazy { QAdSlotDLNAControllerFeedBackListener(this).invoke() }


    companion object {
        private const val TAG = "QAdSlotDLNAController"
    }
}
