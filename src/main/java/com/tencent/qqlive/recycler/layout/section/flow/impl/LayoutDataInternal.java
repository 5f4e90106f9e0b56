package com.tencent.qqlive.recycler.layout.section.flow.impl;

/**
 * Holds a cell's layout data for the first line and for other lines; setFirstLine picks which one
 * the getters read. A missing LayoutData reads as zero margins and no line break.
 */
class LayoutDataInternal {
    private LayoutData mFirstLineLayoutData;
    private LayoutData mLayoutData;
    private boolean mFirstLine;

    void setFirstLineLayoutData(LayoutData layoutData) {
        mFirstLineLayoutData = layoutData;
    }

    void setLayoutData(LayoutData layoutData) {
        mLayoutData = layoutData;
    }

    void setFirstLine(boolean firstLine) {
        mFirstLine = firstLine;
    }

    private LayoutData current() {
        return mFirstLine ? mFirstLineLayoutData : mLayoutData;
    }

    int getMarginLeading() {
        LayoutData data = current();
        return data == null ? 0 : data.getMarginLeading();
    }

    int getMarginTrailing() {
        LayoutData data = current();
        return data == null ? 0 : data.getMarginTrailing();
    }

    boolean isForceLineBreak() {
        LayoutData data = current();
        return data != null && data.isForceLineBreak();
    }
}
