/*
 * Complain option whose type is fixed at 2 in the super call, so callers supply only the ad hash
 * and the complain page address.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;

/**
 * 投诉选项（类型2），带投诉页地址。
 */
public class ComplainFeedbackItem extends FeedBackItem {

    public ComplainFeedbackItem(int adHashCode, String complainUrl) {
        super(2, adHashCode, complainUrl);
    }
}
