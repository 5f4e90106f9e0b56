/*
 * Two skin types with integer codes; fromValue maps 1 to DARK and every other integer, including
 * unknown codes, to DEFAULT.
 */
package com.tencent.qqlive.qaduikit.feed.view;

/**
 * 皮肤类型
 *
 */
public enum FeedViewSkinType {
    DEFAULT(0),
    DARK(1);

    private final int mValue;
    private FeedViewSkinType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static FeedViewSkinType fromValue(int value) {
        if (value == DARK.getValue()) {
            return DARK;
        } else {
            return DEFAULT;
        }
    }
}
