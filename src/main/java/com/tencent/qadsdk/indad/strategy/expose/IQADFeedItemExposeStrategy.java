/*
 * Contract for tracking exposed feed items: counts, current index, reset and teardown.
 */
package com.tencent.qadsdk.indad.strategy.expose;

public interface IQADFeedItemExposeStrategy {
    void destroy();

    int getAllExposedItemCount();

    int getCurrentExposeItemCount();

    int getCurrentExposeItemIndex();

    void reset();

    void updateExposeItemsIndex(int currentExposeIndex, Object currentExposeItem);
}
