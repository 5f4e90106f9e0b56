/*
 * Variant of the feedback tips popup for a horizontal immersive layout: it swaps in its own layout
 * resource, which the base constructor inflates, and keeps the base click and selection handling.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQAdFeedbackDialogView;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

import java.util.List;

public class QAdImmersiveHorizontalTipsDialogView extends QAdFeedbackTipsDialogView {
    public QAdImmersiveHorizontalTipsDialogView(@NonNull Context context, String title, @NonNull List<DislikeItem> dislikeItems, @NonNull IQAdFeedbackDialogView.OnDialogClickListener onClickListener, boolean isShowComplain) {
        super(context, title, dislikeItems, onClickListener, isShowComplain);
    }

    @Override
    public int getResourceLayoutID() {
        return R.layout.qad_layout_horizontal_feedback_tips_mercury;
    }

    /**
     * Left empty, so this popup keeps its inflated position: no arrow placement and no scale-in
     * animation are applied.
     */
    @Override
    public void updatePosition(View anchorView) {

    }

    @Override
    public void onClick(View v) {
        // Wraps the base dispatch in a further pair of tracking calls.
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }



}
