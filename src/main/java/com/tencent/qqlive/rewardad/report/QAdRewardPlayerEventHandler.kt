/*
 * Installs the reporter for reward-ad player events: when an event carries an AdOrderItem,
 * reporter becomes an anonymous QAdSpaUVPlayerEventReporter whose initializer fills its VR
 * play-report map from that item; other events leave reporter unchanged.
 */
package com.tencent.qqlive.rewardad.report

import com.tencent.qqlive.protocol.pb.AdOrderItem
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory
import com.tencent.qqlive.qadreport.universal.BaseUVPlayerEventHandler
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent
import com.tencent.qqlive.qadreport.universal.report.QAdSpaUVPlayerEventReporter

/**
 * 激励广告的播放器事件处理器。
 */
class QAdRewardPlayerEventHandler : BaseUVPlayerEventHandler() {

    override fun createReporter(event: UVPlayerEvent?) {
        // A null event returns before reporter is touched.
        event ?: return
        if (event.extraData is AdOrderItem) {
            val adOrderItem = event.extraData as AdOrderItem
            reporter = object : QAdSpaUVPlayerEventReporter(adOrderItem) {
                init {
                    // The map is created first because the putAll below is a safe call and would
                    // otherwise drop the parsed values.
                    if (mVRPlayReportParams == null) {
                        mVRPlayReportParams = HashMap()
                    }
                    // 填充AdOrderItem中的VR上报参数
                    VRParamParserFactory.createParser(event.extraData as AdOrderItem).parseVRReportParams(9)
                        ?.apply {
                            mVRPlayReportParams?.putAll(this)
                        }
                }
            }
        }
    }
}
