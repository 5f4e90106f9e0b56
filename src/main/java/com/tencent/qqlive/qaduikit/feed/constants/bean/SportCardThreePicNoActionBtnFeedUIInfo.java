/*
 * Three-picture layout that only changes the bottom style for nonzero size types from 17 to 18.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 样式ithreepic.
 */
public class SportCardThreePicNoActionBtnFeedUIInfo extends SportCardThreePicFeedUIInfo {
    @Override
    public int getBottomUIStyle(int uiSizeType) {
        if (uiSizeType == 0) {
            return 0;
        } else {
            return 18;
        }
    }
}
