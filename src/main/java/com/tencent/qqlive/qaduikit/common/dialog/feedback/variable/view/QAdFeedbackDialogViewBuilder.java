/*
 * Chooses which feedback dialog view to create from the configured dialog's type. It fills that
 * view with the dialog's context, title and dislike item list, plus whether a complaint item
 * exists. dialog() must be called before build(), since build() reads the stored dialog without a
 * null check.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQAdFeedbackDialogView;

public class QAdFeedbackDialogViewBuilder {

    private IQADFeedbackVariableDislikeItemDialog mDialog;

    public IQAdFeedbackDialogView build() {
        IQAdFeedbackDialogView dialogView;
        // All three branches pass identical arguments, with the dialog acting as the click
        // listener; only the view class differs.
        if (mDialog.getType() == 5) {
            // pops卡片
            dialogView = new QAdFeedbackPopsDialogView(mDialog.getContext(),
                    mDialog.getTitle(),
                    mDialog.getDislikeFeedbackItem().getDislikeItemList(), mDialog,
                    mDialog.getComplainFeedbackItem() != null);
        } else if (mDialog.getType() == 6) {
            // 沉浸式
            dialogView = new QAdImmersiveHorizontalTipsDialogView(mDialog.getContext(),
                    mDialog.getTitle(),
                    mDialog.getDislikeFeedbackItem().getDislikeItemList(), mDialog,
                    mDialog.getComplainFeedbackItem() != null);
        } else {
            // 其他类型使用默认样式
            dialogView = new QAdFeedbackTipsDialogView(mDialog.getContext(),
                    mDialog.getTitle(),
                    mDialog.getDislikeFeedbackItem().getDislikeItemList(), mDialog,
                    mDialog.getComplainFeedbackItem() != null);
        }
        return dialogView;
    }

    public QAdFeedbackDialogViewBuilder dialog(IQADFeedbackVariableDislikeItemDialog dialog) {
        mDialog = dialog;
        return this;
    }
}
