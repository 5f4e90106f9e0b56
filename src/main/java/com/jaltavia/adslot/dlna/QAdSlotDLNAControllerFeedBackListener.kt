/*
 * Supplies the feedback dialog's option listener for a DLNA controller; each invoke builds a new
 * listener object.
 */
package com.jaltavia.adslot.dlna

import android.view.View
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem

internal class QAdSlotDLNAControllerFeedBackListener(
    private val controller: QAdSlotDLNAController
) : Function0<IQADFeedBackDialog.OnOptionClickListener?> {

    override fun invoke(): IQADFeedBackDialog.OnOptionClickListener {
        return object : IQADFeedBackDialog.OnOptionClickListener {
            /**
             * Choosing any option closes the ad through the controller's close listener, if one is
             * set, and then sends the feedback report; the complain, confirm and cancel callbacks
             * do nothing.
             */
            override fun onOptionClick(feedBackItem: FeedBackItem?) {
                controller.closeListener?.onClose()
                controller.sendFeedBackReport()
            }

            override fun onComplainClick(
                complainView: View?,
                feedBackItem: ComplainFeedbackItem?
            ) {
            }

            override fun onConfirmClick(confirmView: View?, dislikeItem: DislikeItem?) {
            }

            override fun onCancelClick() {
            }

            override fun onCancelClick(cancelView: View?) {
            }
        }
    }
}
