/*
 * Records exposed feed items in two lists. mExposedItemsAll holds every distinct item seen since
 * creation or destroy; mExposedItems holds the distinct items seen since the last reset.
 * updateExposeItemsIndex always moves the current index but adds an item only the first time it
 * appears. Duplicates are detected with contains, which compares by equals.
 */
package com.tencent.qadsdk.indad.strategy.expose;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class QADFeedIndItemExposeStrategy implements IQADFeedItemExposeStrategy{
    public int mCurrentExposeIndex = -1;

    public List<Object> mExposedItemsAll = new ArrayList<>();
    public List<Object> mExposedItems = new ArrayList<>();

    public Object mCurrentExposeItem;

    /**
     * Clears both lists and the index; mCurrentExposeItem keeps its last value.
     */
    @Override
    public void destroy() {
        reset();
        mCurrentExposeIndex = -1;
        mExposedItemsAll.clear();

        QAdLog.d("QADIndependentFlowWatchDog", "QADFeedIndItemExposeStrategy destroy");
    }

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


    /**
     * Clears only the per-round list, so items exposed before a reset stay in mExposedItemsAll and
     * are not counted again when they reappear.
     */
    @Override
    public void reset() {
        mExposedItems.clear();

        QAdLog.d("QADIndependentFlowWatchDog", "QADFeedIndItemExposeStrategy reset");
    }

    @Override
    public void updateExposeItemsIndex(int currentExposeIndex, Object currentExposeItem) {
        // Example: updates (0,A), (1,B), (0,A) leave the index at 0 and both lists as [A,B]; after
        // reset, update (2,A) sets the index to 2 while the current count stays 0.
        if (mExposedItemsAll.contains(currentExposeItem)) {
            QAdLog.i("QADIndependentFlowWatchDog", "QADFeedIndItemExposeStrategy updateExposeItemsIndex currentItem is the same, currentIndex= " + currentExposeIndex + "; mExposedIndexes size= " + mExposedItems.size());
            mCurrentExposeIndex = currentExposeIndex;
            return;
        }
        mCurrentExposeIndex = currentExposeIndex;
        mCurrentExposeItem = currentExposeItem;

        if (mExposedItemsAll.contains(currentExposeItem)) {
            QAdLog.i("QADIndependentFlowWatchDog", "QADFeedIndItemExposeStrategy updateExposeItemsIndex item has been exposed! index= " + currentExposeIndex + "; currentItem= " + currentExposeItem);
        } else {
            // Both lists grow together, so after a reset mExposedItems holds only the items first
            // seen since that reset.
            mExposedItems.add(currentExposeItem);
            mExposedItemsAll.add(currentExposeItem);

            QAdLog.i("QADIndependentFlowWatchDog", "QADFeedIndItemExposeStrategy updateExposeItemsIndex currentIndex= " + currentExposeIndex + "; mExposedIndexes size= " + mExposedItems.size());
        }
    }
}
