package com.tencent.qqlive.recycler.layout.section.flow.impl;

/**
 * A cell's margins before and after it in the scroll direction, and whether it starts a new line.
 */
public class LayoutData {
    private final int mMarginLeading;
    private final int mMarginTrailing;
    private final boolean mForceLineBreak;

    public LayoutData(int marginLeading, int marginTrailing, boolean forceLineBreak) {
        mMarginLeading = marginLeading;
        mMarginTrailing = marginTrailing;
        mForceLineBreak = forceLineBreak;
    }

    public int getMarginLeading() {
        return mMarginLeading;
    }

    public int getMarginTrailing() {
        return mMarginTrailing;
    }

    public boolean isForceLineBreak() {
        return mForceLineBreak;
    }
}
