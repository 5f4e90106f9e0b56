package com.tencent.qqlive.qadcore.data;

/**
 * Width and height in pixels of a video definition.
 */
public class QAdResolutionInfo {

    private final int mWidth;
    private final int mHeight;

    public QAdResolutionInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
