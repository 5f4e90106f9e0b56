/*
 * Gathers a context, title, style, dislike tips, dislike and complain items and an option listener
 * through chained setters. build() then creates a QAdFeedbackVariableDislikeItemDialog, copies
 * every value into it, and binds a content view that QAdFeedbackDialogViewBuilder makes from that
 * dialog. build() checks none of the values itself and always returns a new dialog. Each build()
 * call makes a fresh dialog and a fresh content view, so one builder can produce several dialogs
 * with the same settings.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable;

import android.content.Context;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view.QAdFeedbackDialogViewBuilder;

/**
 * 构建可变不喜欢弹窗，并按弹窗的样式绑定内容视图。dislikeFeedbackItem 必须设置。
 */
public class QAdFeedbackVariableDislikeItemDialogBuilder {
    private Context mContext;
    private String mTitle;
    private int mStyle;
    private String mDislikeTips;
    /**
     * The class note requires this before build(), but the builder itself enforces no required
     * field.
     */
    private DislikeFeedbackItem mDislikeFeedbackItem;
    private ComplainFeedbackItem mComplainFeedbackItem;
    private IQADFeedBackDialog.OnOptionClickListener mOnOptionClickListener;

    public QAdFeedbackVariableDislikeItemDialogBuilder context(Context context) {
        mContext = context;
        return this;
    }

    public QAdFeedbackVariableDislikeItemDialogBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public QAdFeedbackVariableDislikeItemDialogBuilder style(int style) {
        mStyle = style;
        return this;
    }

    public QAdFeedbackVariableDislikeItemDialogBuilder dislikeTips(String dislikeTips) {
        mDislikeTips = dislikeTips;
        return this;
    }

    public QAdFeedbackVariableDislikeItemDialogBuilder dislikeFeedbackItem(DislikeFeedbackItem dislikeFeedbackItem) {
        mDislikeFeedbackItem = dislikeFeedbackItem;
        return this;
    }

    public QAdFeedbackVariableDislikeItemDialogBuilder complainFeedbackItem(ComplainFeedbackItem complainFeedbackItem) {
        mComplainFeedbackItem = complainFeedbackItem;
        return this;
    }

    public QAdFeedbackVariableDislikeItemDialogBuilder onOptionClickListener(
            IQADFeedBackDialog.OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
        return this;
    }

    public IQADFeedbackVariableDislikeItemDialog build() {
        // The context is passed through without a check, even if context() was never called.
        QAdFeedbackVariableDislikeItemDialog dialog = new QAdFeedbackVariableDislikeItemDialog(mContext);
        dialog.setTitle(mTitle);
        dialog.setStyle(mStyle);
        dialog.setDislikeTips(mDislikeTips);
        dialog.setDislikeFeedbackItem(mDislikeFeedbackItem);
        dialog.setComplainFeedbackItem(mComplainFeedbackItem);
        dialog.setOnOptionClickListener(mOnOptionClickListener);
        // The content view reads the title, style and items from the dialog, so it is built last.
        dialog.bindQAdFeedbackDialogView(new QAdFeedbackDialogViewBuilder().dialog(dialog).build());
        return dialog;
    }
}
