/*
 * Image-left, text-right layout that differs from its parent only in poster width. That width is
 * computed by calculationLIRTComplexPosterWidth from the page width, the WF2 and W2 dimensions for
 * the size, and n, which is 2 for size 1 and 3 otherwise.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.util.Log;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;

public class LIRTStyleComplexUIInfo extends LIRTStyleFeedUIInfo {

    private static final String TAG = "LIRTStyleComplexUIInfo";


    @Override
    public int getPosterWidth(int size, int pageWidth) {
        Log.i(TAG, "getPosterWidth current UISizeType = " +size);
        int n = 3;
        if (size == 1) {
            n = 2;
        }
        float wf = QAdFeedUIHelper.getDimenWithUiStype("WF2", size);
        float w2 = QAdFeedUIHelper.getDimenWithUiStype("W2", size);
        float sun = pageWidth;
        Log.i(TAG, "getPosterWidth calculating: sun = " + sun + " , wf = " + wf + " , w2 = " + w2 + " , n = " + n);

        return (int) QAdFeedUIHelper.calculationLIRTComplexPosterWidth(sun, wf, w2, n);
    }

}
