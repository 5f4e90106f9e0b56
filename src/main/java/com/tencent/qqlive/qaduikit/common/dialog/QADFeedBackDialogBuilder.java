/*
 * Collects the activity, the dislike and complain items, a UI size type and an option click
 * listener through chained setters, then build() hands them to a new QAdFeedBackTipsDialog.
 * Setters only store values, so they can be called in any order before build(), and a later call
 * overwrites an earlier one. Callers must check the result of build() for null.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.app.Activity;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;

/**
 * 构建不感兴趣/投诉弹窗（QAdFeedBackTipsDialog）。没有 activity 时返回 null。
 */
public class QADFeedBackDialogBuilder {
    private Activity mActivity;
    private FeedBackItem mDislikeItem;
    private FeedBackItem mComplainItem;
    /**
     * Read back only through getDialogStyle(); build() does not pass it to the dialog.
     */
    private int mDialogStyle;
    private int mUISizeType;
    private IQADFeedBackDialog.OnOptionClickListener mOnOptionClickListener;

    public QADFeedBackDialogBuilder setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public QADFeedBackDialogBuilder setDislikeItem(FeedBackItem dislikeItem) {
        mDislikeItem = dislikeItem;
        return this;
    }

    public QADFeedBackDialogBuilder setComplainItem(FeedBackItem complainItem) {
        mComplainItem = complainItem;
        return this;
    }

    /**
     * Kept for the callers (1 feed, 2 immersive); the tips dialog looks the same for both.
     */
    public QADFeedBackDialogBuilder setDialogStyle(int dialogStyle) {
        mDialogStyle = dialogStyle;
        return this;
    }

    public int getDialogStyle() {
        return mDialogStyle;
    }

    public QADFeedBackDialogBuilder setUISizeType(int uiSizeType) {
        mUISizeType = uiSizeType;
        return this;
    }

    public QADFeedBackDialogBuilder setFeedBackOptionClickListener(
            IQADFeedBackDialog.OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
        return this;
    }

    public IQADFeedBackDialog build() {
        if (mActivity == null) {
            return null;
        }
        // The size type is the only value given at construction. The items and the listener go in
        // through setters afterwards, and any that were never set are passed on as null.
        QAdFeedBackTipsDialog dialog = new QAdFeedBackTipsDialog(mActivity, mUISizeType);
        dialog.setDislikeItem(mDislikeItem);
        dialog.setComplainItem(mComplainItem);
        dialog.setOnOptionClickListener(mOnOptionClickListener);
        return dialog;
    }
}
