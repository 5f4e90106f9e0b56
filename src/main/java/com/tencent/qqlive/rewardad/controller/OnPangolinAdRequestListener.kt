/*
 * Callback for ad requests: a video ad list on success, an error code and message on failure, or
 * one reward ad that may be null.
 */
package com.tencent.qqlive.rewardad.controller

import ads.pangle.PangleRewardAd2
import ads.pangle.PangleVideoAd2

interface OnPangolinAdRequestListener {
    fun onRequestPangolinAdSuc(adList: List<PangleVideoAd2>)
    fun onRequestPangolinAdError(errorCode: Int, errorMsg: String?)
    fun onRequestPangolinRewardAdSuc(pangolinRewardAd: PangleRewardAd2?)
}
