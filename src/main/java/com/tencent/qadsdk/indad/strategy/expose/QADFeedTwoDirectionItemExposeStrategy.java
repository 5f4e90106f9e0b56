/*
 * Adds a scroll direction to the index-tracking strategy, derived from how the index moves between
 * newly exposed items. Items already exposed only move the current index and never change the
 * direction. New items first update the direction and then go through the parent's recording
 * logic.
 */
package com.tencent.qadsdk.indad.strategy.expose;

import com.tencent.qadsdk.indad.Direction;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADFeedTwoDirectionItemExposeStrategy extends QADFeedIndItemExposeStrategy implements IQADFeedTwoDirectionItemExposeStrategy{
    private int mDirection = 1;

    @Override
    public int getAllExposedItemCount() {
        return mExposedItemsAll.size();
    }

    @Override
    public int getCurrentExposeItemCount() {
        return mExposedItems.size();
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

    /**
     * Compares the new index with the previous mCurrentExposeIndex. With previous 5, a new index
     * of 3 gives -1 and 8 gives 1. An equal index keeps the old direction. After destroy the index
     * is -1, so a first item at 0 sets the direction to 1.
     */
    private void updateDirection(int currentIndex) {
        QAdLog.i("QADIndependentFlowWatchDog", "QADFeedTwoDirectionItemExposeStrategy updateDirection currentIndex= " + currentIndex + "; mCurrentExposeIndex= " + mCurrentExposeIndex);
        int direction = this.mDirection;
        if (currentIndex - mCurrentExposeIndex < 0) {
            direction = -1;
        }
        if (currentIndex - mCurrentExposeIndex > 0) {
            direction = 1;
        }
        mDirection = direction;
    }

    @Override
    public void updateExposeItemsIndex(int currentExposeIndex, Object currentExposeItem) {
        // Scrolling back over items that were already exposed moves the index without flipping the
        // direction.
        if (mExposedItemsAll.contains(currentExposeItem)) {
            QAdLog.i("QADIndependentFlowWatchDog", "updateExposeItemsIndex currentItem is the same, currentIndex= " + currentExposeIndex + "; mExposedIndexes size= " + mExposedItems.size() + "; Direction= " + mDirection);
            mCurrentExposeIndex = currentExposeIndex;
            return;
        }
        // Must run before the super call, because super overwrites mCurrentExposeIndex, which
        // updateDirection needs as the previous position.
        updateDirection(currentExposeIndex);
        super.updateExposeItemsIndex(currentExposeIndex, currentExposeItem);
    }
}
