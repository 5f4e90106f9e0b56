/*
 * Image-left, text-right layout: the bottom height is two H3 gaps and the poster height keeps the
 * inherited 16:9 of pageWidth. The poster width comes from
 * QAdFeedUIHelper.calculationLIRTPosterWidth using the page width, WF2, W2 and a count n, and the
 * float result is truncated to int.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.util.Log;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

/**
 * 左图右文样式
 */
public class LIRTStyleFeedUIInfo extends CommonFeedUIInfo {

    private static final String TAG = "LIRTStyleFeedUIInfo";


    @Override
    public float getBottomHeight(int size, ExtraData extraData) {
        return  QAdFeedUIHelper.getDimenWithUiStype("H3", size) * 2;
    }

    @Override
    public int getPosterWidth(int size, int pageWidth) {
        Log.i(TAG, "getPosterWidth current UISizeType = " + size);
        // n is 2 for size 1 and 3 for every other size.
        int n = 3;
        if (size == 1) {
            n = 2;
        }
        float wf = QAdFeedUIHelper.getDimenWithUiStype("WF2", size);
        float w2 = QAdFeedUIHelper.getDimenWithUiStype("W2", size);
        float sun = pageWidth;
        Log.i(TAG, "getPosterWidth calculating: sun = " + sun + " , wf = " + wf + " , w2 = " + w2 + " , n = " + n);
        return (int) QAdFeedUIHelper.calculationLIRTPosterWidth(sun, wf, w2, n);
    }

    @Override
    public int getBottomUIStyle(int feedStyle) {
        if (feedStyle == 0) {
            return 0;
        }
        return 1;
    }
}
