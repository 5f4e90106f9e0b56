/*
 * Settles a price auction between Pangle ads and an AMS price, then reports the outcome back to
 * the Pangle ad objects. The list and single-ad overloads mirror each other: compare with
 * isPangolinBiddingWin, then call notifyPangolinWin or notifyPangolinLoss on the same ads. Every
 * loss report carries the same reason code and winner string.
 */
package com.tencent.qqlive.rewardad.utils

import ads.pangle.PangleRewardAd2
import ads.pangle.PangleVideoAd2
import com.tencent.qqlive.qadutils.QAdLog

private const val TAG = "QAdRewardBidding"
private const val WIN_BIDDER_YLH = "ylh"
private const val BILLING_LOST_THE_AUCTION = "102"

/**
 * 返回穿山甲是否赢了竞价 - 列表
 */
fun isPangolinBiddingWin(pangolinAds: List<PangleVideoAd2?>?, amsPrice: Double): Boolean {
    if (pangolinAds.isNullOrEmpty()) {
        QAdLog.i(TAG, "bidding: pangolinAds is empty. ams win")
        return false
    }
    val firstPangolinAd: PangleVideoAd2? = pangolinAds[0]
    if (firstPangolinAd == null) {
        QAdLog.i(TAG, "bidding: firstPangolinAd is null. ams win")
        return false
    }
    // Only the first ad's price counts, and a tie goes to AMS: a price of 10.0 against an amsPrice
    // of 10.0 returns false.
    return firstPangolinAd.price > amsPrice
}

/**
 * 返回穿山甲是否赢了竞价 - 单广告
 */
fun isPangolinBiddingWin(pangolinAd: PangleRewardAd2, amsPrice: Double): Boolean {
    return  pangolinAd.price > amsPrice
}

/**
 * 通知穿山甲竞价失败 - 列表
 */
fun notifyPangolinLoss(pangolinAds: List<PangleVideoAd2?>?) {
    if (pangolinAds.isNullOrEmpty()) {
        return
    }
    QAdLog.i(TAG, "notifyLoss")
    // Every non-null ad in the list gets the report, not only the first one whose price was
    // compared.
    for (pangolinAd in pangolinAds) {
        if (pangolinAd == null) {
            continue
        }
        pangolinAd.loss(null, BILLING_LOST_THE_AUCTION, WIN_BIDDER_YLH)
    }
}

/**
 * 通知穿山甲竞价成功 - 列表
 */
fun notifyPangolinWin(pangolinAds: List<PangleVideoAd2?>?) {
    if (pangolinAds.isNullOrEmpty()) {
        return
    }
    QAdLog.i(TAG, "notifyWin")
    for (pangolinAd in pangolinAds) {
        if (pangolinAd == null) {
            continue
        }
        pangolinAd.win(null)
    }
}

/**
 * 通知穿山甲竞价失败 - 单广告
 */
fun notifyPangolinLoss(pangolinAd: PangleRewardAd2) {
    QAdLog.i(TAG, "notifyLoss")
    pangolinAd.loss(null, BILLING_LOST_THE_AUCTION, WIN_BIDDER_YLH)
}

/**
 * 通知穿山甲竞价成功 - 单广告
 */
fun notifyPangolinWin(pangolinAd: PangleRewardAd2) {
    QAdLog.i(TAG, "notifyWin")
    pangolinAd.win(null)
}
