/*
 * Tracks only the latest exposed index and a direction that the caller sets from outside. It keeps
 * no item lists, so both count methods return 0 and the item passed to updateExposeItemsIndex is
 * ignored.
 */
package com.tencent.qadsdk.indad.strategy.expose;

import com.tencent.qadsdk.indad.Direction;

public class QADFeedExposedStrategy implements IQADFeedExposedStrategy {
    private int mCurrentExposeIndex;
    /**
     * Starts at 1, the same initial value the two-direction strategy uses.
     */
    private int mDirection = 1;

    @Override
    public void destroy() {

    }

    @Override
    public int getAllExposedItemCount() {
        return 0;
    }

    @Override
    public int getCurrentExposeItemCount() {
        return 0;
    }

    @Override
    public int getCurrentExposeItemIndex() {
        return mCurrentExposeIndex;
    }

    @Override
    @Direction
    public int getDirection() {
        return mDirection;
    }

    @Override
    public void reset() {
        // Uses -1 to mark that there is no current item; before the first reset or update the
        // index reads 0.
        mCurrentExposeIndex = -1;
    }

    @Override
    public void setScrollDirection(@Direction int direction) {
        mDirection = direction;
    }

    @Override
    public void updateExposeItemsIndex(int index, Object item) {
        mCurrentExposeIndex = index;
    }
}
