package com.tencent.qqlive.rewardad.controller

import pangolin.PangleRewardAd2
import pangolin.PangleVideoAd2

/**
 * Results of a Pangolin request: a feed ad list, a reward ad, or an error.
 */
interface OnPangolinAdRequestListener {
    fun onRequestPangolinAdSuc(adList: List<PangleVideoAd2>)
    fun onRequestPangolinAdError(errorCode: Int, errorMsg: String)
    fun onRequestPangolinRewardAdSuc(pangolinRewardAd: PangleRewardAd2)
}
