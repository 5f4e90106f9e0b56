/*
 * Same single-select adapter as its parent, differing only in inflating the pops row layout.
 * Binding is delegated to the parent and then reported to the event collector once more.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

import java.util.List;

public class FeedbackDislikePopsAdapter extends FeedbackDislikeAdapter {

    public FeedbackDislikePopsAdapter(List<DislikeItem> dislikeFeedbackItems, SelectChangeListener listener) {
        super(dislikeFeedbackItems, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DislikeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public DislikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing this adapter as the holder's listener routes row clicks into the inherited
        // single-select logic.
        View view = View.inflate(parent.getContext(), R.layout.qad_layout_dislike_item_pops_mercury, null);
        return new DislikeViewHolder(view, this);
    }
}
