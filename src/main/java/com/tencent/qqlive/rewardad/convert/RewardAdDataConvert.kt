package com.tencent.qqlive.rewardad.convert

import android.content.Context
import com.tencent.ams.xsad.rewarded.RewardedAdListener
import com.tencent.qqlive.protocol.pb.AdActionField
import com.tencent.qqlive.protocol.pb.RewardAdInfo
import com.tencent.qqlive.qadcore.h5.info.QAdRetainDialogInfo
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo
import com.tencent.qqlive.qadreport.adclick.QAdClickInfo
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper

/**
 * Turns a reward ad and a click on it into the click of the ad SDK's click handler.
 */
object RewardAdDataConvert {

    /** The report action type when the click names none. */
    private const val DEFAULT_REPORT_ACTION_TYPE = 1021

    /**
     * The clicked action is the ad's action under the click's action field (the action button when
     * the click names no field); the click point is reported as a tap (down and up at one point).
     */
    @JvmStatic
    fun convertToClickInfo(
        context: Context?,
        rewardAdInfo: RewardAdInfo?,
        clickInfo: RewardedAdListener.ClickInfo?,
        actionInfo: AdClickActionInfo?,
        requestId: String?,
        needDownloadDirect: Boolean,
        jsApiName: String?,
        retainDialogInfo: QAdRetainDialogInfo?,
        vrPageId: String?,
        rewardTaskId: String?
    ): QAdClickInfo {
        val actionField = actionInfo?.mActionClickField ?: AdActionField.AD_ACTION_FIELD_ACTION_BTN
        val extraInfo = QAdStandardClickReportInfo.ClickExtraInfo()
        if (clickInfo != null) {
            extraInfo.downX = clickInfo.clickX.toInt()
            extraInfo.upX = clickInfo.clickX.toInt()
            extraInfo.downY = clickInfo.clickY.toInt()
            extraInfo.upY = clickInfo.clickY.toInt()
            extraInfo.width = clickInfo.width.toInt()
            extraInfo.height = clickInfo.height.toInt()
        }
        return QAdClickInfo.Builder()
            .setAdAction(rewardAdInfo?.action_dict?.get(actionField.value))
            .setAdOrderItem(QAdRewardDataHelper.getAdOrderItem(rewardAdInfo))
            .setRequestId(requestId)
            .setReportActionType(actionInfo?.mReportActionType ?: DEFAULT_REPORT_ACTION_TYPE)
            .setNeedDownloadDirect(needDownloadDirect)
            .setExtraInfo(extraInfo)
            .setJsApiName(jsApiName)
            .setRetainDialogInfo(retainDialogInfo)
            .setVrPageId(vrPageId)
            .setRewardTaskId(rewardTaskId)
            .build(context)
    }
}
