/*
 * Immutable description of one change to data: whether items were added, updated or removed, plus
 * the starting index and how many items are affected, all fixed at construction.
 */
package com.tencent.vectorlayout.data.data;

public class VLDataChangeInfo {

    public static enum Type {
        ADD, UPDATE, REMOVE,
    }

    private final Type mChangeType;

    private final int mIndex;

    private final int mCount;

    public VLDataChangeInfo(Type type, int index, int count) {
        mChangeType = type;
        mIndex = index;
        mCount = count;
    }

    public Type getChangeType() {
        return mChangeType;
    }

    public int getCount() {
        return mCount;
    }

    public int getIndex() {
        return mIndex;
    }
}
