/*
 * Decides whether a Pangolin ad or an Ams ad is shown. It compares the price of the first Pangolin
 * feed ad with the ecpm of the first Ams order item, and writes both numbers back onto the
 * response info for later use. isBiddingEnable and isAmsResponseValid are standalone checks a
 * caller can run first. The two notify methods do not depend on bidding, so the caller picks which
 * one to invoke once it knows the winner.
 */
package com.tencent.qqlive.mediaad.panglead;

import ads.pangle.PangleVideoAd2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

/**
 * Compares the responses of Ams and Pangolin ads and notifies the Pangolin ads of the bidding result.
 */
public class QAdPangolinBiddingUtil {
    private static final String TAG = "[Pangle]QAdPangolinBiddingUtil";
    /**
     * Passed unchanged as the last two arguments of every loss call in notifyPangolinLoss.
     */
    private static final String WIN_BIDDER_YLH = "ylh";
    private static final String BILLING_LOST_THE_AUCTION = "102";

    /**
     * Returns false when the response carries no Pangolin video info; otherwise returns the
     * server's enableBidding flag.
     */
    public static boolean isBiddingEnable(@NonNull QAdInsideDynamicResponseInfo dynamicResponseInfo) {
        AdPangolinVideoInfo pangolinVideoInfo = dynamicResponseInfo.mPangolinVideoInfo;
        if (pangolinVideoInfo == null) {
            return false;
        }

        return pangolinVideoInfo.enableBidding;
    }

    /**
     * The Ams side counts as valid with at least one video item wrapper or with only a reward
     * corner item. In the corner-only case getAmsEcpm finds no wrapper and bidding prices Ams at
     * 0.
     */
    public static boolean isAmsResponseValid(@NonNull QAdInsideDynamicResponseInfo dynamicResponseInfo) {
        return !AdCoreUtils.isEmpty(dynamicResponseInfo.mVideoItemWrappers) ||
               dynamicResponseInfo.mAdRewardConerItem != null;
    }

    /**
     * Returns true if the Pangolin ad wins, false if the Ams ad wins.
     */
    public static boolean bidding(@NonNull QAdPangolinInfo pangolinInfo,
                                  @NonNull QAdInsideDynamicResponseInfo dynamicResponseInfo) {
        // A missing video info or disabled bidding makes Pangolin win without any price
        // comparison. The config here is read from pangolinInfo, not from the response as
        // isBiddingEnable does.
        AdPangolinVideoInfo pangolinVideoInfo = pangolinInfo.getPangolinVideoInfo();
        if (pangolinVideoInfo == null) {
            QAdLog.i(TAG, "bidding: pangolinVideoInfo is null");
            return true;
        }

        if (!pangolinInfo.getPangolinVideoInfo().enableBidding) {
            QAdLog.i(TAG, "bidding: not bidding. pangle");
            return true;
        }

        // Only the first feed ad is priced, so an empty list or a null first ad hands the slot to
        // Ams.
        if (AdCoreUtils.isEmpty(pangolinInfo.getFeedAdList())) {
            QAdLog.i(TAG, "bidding: feedAdList is Empty. ams");
            return false;
        }

        PangleVideoAd2 firstPangleAd = pangolinInfo.getFeedAdList().get(0);
        if (firstPangleAd == null) {
            QAdLog.i(TAG, "bidding: firstPangleAd is null. ams");
            return false;
        }

        // The comparison is strict, so a tie goes to Ams: pangle 30.0 against ams 30.0 returns
        // false. When Ams has no usable wrapper its ecpm is 0, so any positive Pangolin price
        // wins.
        double pangolinEcpm = firstPangleAd.getPrice();
        double amsEcpm = getAmsEcpm(dynamicResponseInfo.mVideoItemWrappers);


        // Both values are stored only on this path; the early returns above leave these fields
        // unchanged.
        dynamicResponseInfo.mPangleEcpm = pangolinEcpm;
        dynamicResponseInfo.mAmsEcpm = amsEcpm;
        QAdLog.i(TAG, "bidding: pangle=" + pangolinEcpm + ", ams=" + amsEcpm);
        return pangolinEcpm > amsEcpm;
    }

    /**
     * Follows wrapper, then adItem, then orderItem of the first list entry, assigning inside the
     * condition so each step is null-checked once. Returns 0 when the list is empty or any link in
     * that chain is null.
     */
    private static double getAmsEcpm(@Nullable List<AdVideoItemWrapper> wrapperList) {
        if (AdCoreUtils.isEmpty(wrapperList)) {
            QAdLog.w(TAG, "getAmsEcpm: wrapper is empty");
            return 0;
        }

        AdVideoItemWrapper wrapper = wrapperList.get(0);
        AdInsideVideoItem adItem;
        AdOrderItem orderItem;
        if (wrapper == null ||
            (adItem = wrapper.adItem) == null ||
            (orderItem = adItem.orderItem) == null) {
            QAdLog.w(TAG, "getAmsEcpm: wrapper's data is invalid");
            return 0;
        }

        return orderItem.ecpm;
    }


    /**
     * Calls win(null) on every non-null ad in the feed list, not only the first one that was
     * priced. A null list does nothing.
     */
    public static void notifyPangolinWin(@NonNull QAdPangolinInfo pangolinInfo) {
        if (pangolinInfo.getFeedAdList() == null) {
            return;
        }

        QAdLog.i(TAG, "notifyWin");
        for (PangleVideoAd2 videoAd2 : pangolinInfo.getFeedAdList()) {
            if (videoAd2 == null) {
                continue;
            }
            videoAd2.win( null);
        }
    }

    /**
     * Calls loss on every non-null feed ad with the two fixed constants. A null list does nothing.
     */
    public static void notifyPangolinLoss(@NonNull QAdPangolinInfo pangolinInfo) {
        if (pangolinInfo.getFeedAdList() == null) {
            return;
        }

        QAdLog.i(TAG, "notifyLoss");
        for (PangleVideoAd2 videoAd2 : pangolinInfo.getFeedAdList()) {
            if (videoAd2 == null) {
                continue;
            }
            videoAd2.loss(null, BILLING_LOST_THE_AUCTION, WIN_BIDDER_YLH);
        }
    }
}
