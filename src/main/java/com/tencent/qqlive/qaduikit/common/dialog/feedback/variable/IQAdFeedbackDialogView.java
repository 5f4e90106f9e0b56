/*
 * Content view contract for the variable dislike dialog. It receives the title, the list of
 * reasons and whether to show the complain entry. It reports taps through OnDialogClickListener
 * and places itself relative to an anchor through updatePosition.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

import java.util.List;

/**
 * 可变不喜欢弹窗的内容视图。
 */
public interface IQAdFeedbackDialogView {

    @NonNull
    View getDialogView();

    void setTitle(String title);

    void setDislikeItem(@NonNull List<DislikeItem> dislikeItems);

    void setComplainItem(boolean show);

    void setOnDialogClickListener(OnDialogClickListener onDialogClickListener);

    /**
     * 按锚点视图的位置摆放弹窗内容
     */
    void updatePosition(View anchorView);

    /**
     * 内容视图上的点击回调
     */
    interface OnDialogClickListener {
        void onViewComplainClick(View complainView);

        void onViewConfirmClick(View confirmView, DislikeItem confirmItem);

        void onViewCancelClick(View cancelView);
    }
}
