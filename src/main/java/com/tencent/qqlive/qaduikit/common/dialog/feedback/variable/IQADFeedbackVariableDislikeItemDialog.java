/*
 * Extends the feedback dialog with a title, a style, dislike tips and typed dislike and complain
 * items, which the bound content view can read back through the getters. Because the dialog is
 * also the content view's OnDialogClickListener, taps on that view arrive at the dialog itself.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeFeedbackItem;

/**
 * 不喜欢原因可变的反馈弹窗：内容视图由 IQAdFeedbackDialogView 提供，视图上的点击回到弹窗。
 */
public interface IQADFeedbackVariableDislikeItemDialog extends IQADFeedBackDialog,
        IQAdFeedbackDialogView.OnDialogClickListener {

    /**
     * QAdFeedbackVariableDislikeItemDialogBuilder calls this last, after every other setter.
     */
    void bindQAdFeedbackDialogView(@NonNull IQAdFeedbackDialogView feedbackDialogView);

    View getRootView();

    void setTitle(String title);

    String getTitle();

    void setStyle(int style);

    int getType();

    void setDislikeTips(String tips);

    String getDislikeTips();

    void setDislikeFeedbackItem(DislikeFeedbackItem dislikeFeedbackItem);

    DislikeFeedbackItem getDislikeFeedbackItem();

    void setComplainFeedbackItem(ComplainFeedbackItem complainFeedbackItem);

    ComplainFeedbackItem getComplainFeedbackItem();
}
