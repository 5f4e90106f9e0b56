package com.tencent.qqlive.qadskin;

/**
 * Skin (theme) of the host app that the ad views follow.
 */
public enum QAdSkinType {
    DEFAULT(0),
    DARK(1);

    private final int mValue;

    QAdSkinType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
