/*
 * Contract for an ad feedback popup. Callers give it the dislike and complain items and an option
 * listener, then show it against an anchor view and dismiss it. The user's choices come back
 * through OnOptionClickListener, which gets either the chosen item or the tapped view together
 * with its item.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

/**
 * 广告反馈（不感兴趣/投诉）弹窗。
 */
public interface IQADFeedBackDialog {

    void setDislikeItem(FeedBackItem dislikeItem);

    void setComplainItem(FeedBackItem complainItem);

    void setOnOptionClickListener(OnOptionClickListener onOptionClickListener);

    void setOnShowListener(DialogInterface.OnShowListener listener);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    /**
     * 按类型取弹窗里的视图，没有时为null
     */
    @Nullable
    View getViewByType(int type);

    Context getContext();

    void show(View anchorView);

    void dismiss();

    /**
     * 弹窗选项的点击回调
     */
    interface OnOptionClickListener {
        void onOptionClick(FeedBackItem feedBackItem);

        void onComplainClick(View complainView, ComplainFeedbackItem complainFeedbackItem);

        void onConfirmClick(View confirmView, DislikeItem dislikeItem);

        void onCancelClick();

        /**
         * Overload that also passes the cancel view that was tapped. Implementers must provide
         * both forms.
         */
        void onCancelClick(View cancelView);
    }
}
