/*
 * Top-picture small-card TIBT layout with bottom style 9 that asks for an ad tag inside the
 * poster. For size type 1 it extends the inherited bottom height by a value taken from the extra
 * data.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * TIBT feed，上图下文的小卡样式
 */
public class TIBTTopPicStyleFeedUIInfo extends CommonFeedUIInfo {


    private static final String TAG = "TIBTTopPicStyleFeedUIInfo";

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        return 9;
    }

    @Override
    public float getBottomHeight(int uiSizeType, ExtraData extraData) {
        // Starts from the parent's bottom height so that only the extra amount is added here.
        float height = super.getBottomHeight(uiSizeType, extraData);
        // Only size type 1 with non-null extras is adjusted, and only when key 4 holds an Integer;
        // otherwise the inherited height is returned as is.
        if (extraData != null && uiSizeType == 1) {
            Object desHeight = extraData.getExtra(4);
            if (desHeight instanceof Integer) {
                height += (int) desHeight;
            }

        }
        return height;
    }

    @Override
    public boolean needAdTagInPoster() {
        // Always true, so this style and its corner subclass both request the tag in the poster.
        return true;
    }
}
