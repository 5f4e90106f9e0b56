/*
 * Keeps the parent's poster width but changes the bottom style for nonzero size types from 17 to
 * 18.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public class SportCardNormalNoActBtnFeedUIInfo extends SportCardNormaFeedUIInfo{

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        if (uiSizeType == 0){
            return 0;
        } else {
            return 18;
        }
    }
}
