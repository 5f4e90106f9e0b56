/*
 * TIBT feed layout with bottom style 0 for size type 0, otherwise 3. Its bottom height grows as
 * screen density moves away from 3.0, plus twice the H3 dimension. Its poster width is a fixed dp
 * size chosen by mode.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.content.res.Resources;
import android.util.Log;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * TIBT feed流布局
 */
public class TIBTStyleFeedUIInfo extends CommonFeedUIInfo {

    /**
     * This is the baseline density for getBottomHeight; densities above or below it both raise the
     * zoom rate.
     */
    private static final float SCALE_DEGAULT = 3.0f;
    private static final String TAG = "TIBTStyleFeedUIInfo";

    @Override
    public int getBottomUIStyle(int uiSizeType) {

        if (uiSizeType == 0) {
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public float getBottomHeight(int uiSizeType, ExtraData extraData) {
        // 高度按屏幕density与默认值的差进行放大
        float firstZoomRate = Math.abs(SCALE_DEGAULT - Resources.getSystem().getDisplayMetrics().density);
        // At density 2 the rate is 1, giving dip2px(82); at density 3 it is 0, giving dip2px(50).
        float height = QAdUIUtils.dip2px(50 + 32 * firstZoomRate);
        // The H3 dimension for the size type is added twice on top of the density-based height.
        return height + QAdFeedUIHelper.getDimenWithUiStype("H3", uiSizeType)
                + QAdFeedUIHelper.getDimenWithUiStype("H3", uiSizeType);
    }

    @Override
    public int getPosterWidth(int mode, int width) {
        // Modes 1 to 4 replace the width with a fixed dp value; any other mode is only logged, and
        // the width passed in is returned unchanged.
        switch (mode) {
            case 1:
                width = QAdUIUtils.dip2px(130);
                break;
            case 2:
                width = QAdUIUtils.dip2px(171);
                break;
            case 3:
                width = QAdUIUtils.dip2px(152);
                break;
            case 4:
                width = QAdUIUtils.dip2px(167);
                break;
            default:
                Log.d(TAG, "getPosterWidth: uiSizeType:" + mode + " is unknown");
        }

        return width;
    }
}
