package com.tencent.qqlive.rewardad.data

import com.tencent.qqlive.rewardad.data.video.PointVrReport

/**
 * VR report data of a reward ad: the params of the page that opened it and the point it plays at.
 */
class RewardVrReportData {
    var mPageVrParams: HashMap<String, Any>? = null
    var mPointVrReport: PointVrReport? = null
}
