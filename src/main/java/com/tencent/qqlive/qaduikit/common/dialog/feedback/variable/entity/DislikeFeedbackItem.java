/*
 * Dislike option whose type is fixed at 1 and which has no complain address of its own. It stores
 * the reference to the reasons list it is given rather than a copy.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;

import java.util.List;

/**
 * 不感兴趣选项（类型1），带可选的不喜欢原因列表。
 */
public class DislikeFeedbackItem extends FeedBackItem {
    private final List<DislikeItem> dislikeItemList;

    public DislikeFeedbackItem(int adHashCode, List<DislikeItem> dislikeItemList) {
        super(1, adHashCode, "");
        this.dislikeItemList = dislikeItemList;
    }

    public List<DislikeItem> getDislikeItemList() {
        return dislikeItemList;
    }
}
