package com.tencent.qqlive.recycler.layout.section.flow.impl;

/**
 * What a flow section asks its lookup about: the cell's absolute position and whether it would sit
 * on the section's first line.
 */
public class LayoutContext {
    private int mPosition;
    private boolean mFirstLine;

    public LayoutContext setPosition(int position) {
        mPosition = position;
        return this;
    }

    public LayoutContext setFirstLine(boolean firstLine) {
        mFirstLine = firstLine;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isFirstLine() {
        return mFirstLine;
    }
}
