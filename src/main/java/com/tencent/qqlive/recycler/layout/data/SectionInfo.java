package com.tencent.qqlive.recycler.layout.data;

/**
 * A section's index and its inclusive range of adapter positions; the range is empty when start > end.
 */
public class SectionInfo {
    private final int mIndex;
    private final int mStartPosition;
    private final int mEndPosition;

    public SectionInfo(int index, int startPosition, int endPosition) {
        mIndex = index;
        mStartPosition = startPosition;
        mEndPosition = endPosition;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getStartPosition() {
        return mStartPosition;
    }

    public int getEndPosition() {
        return mEndPosition;
    }

    public int getCount() {
        return Math.max(mEndPosition - mStartPosition + 1, 0);
    }
}
