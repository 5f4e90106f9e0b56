/*
 * Supplies dislike rows to a RecyclerView and keeps at most one row selected at a time. Each
 * holder reports its clicks here. The adapter clears the previously selected holder, remembers the
 * new one, and forwards the matching item and its selected flag to the SelectChangeListener.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

import java.util.List;

/**
 * 不喜欢反馈选项
 */
class FeedbackDislikeAdapter extends RecyclerView.Adapter<DislikeViewHolder> implements DislikeViewHolder.ItemClickListener{

    public final List<DislikeItem> mDislikeFeedbackItems;

    public SelectChangeListener mSelectChangeListener;

    // 上次选中的holder
    public DislikeViewHolder mSelectDislikeViewHolder = null;

    public FeedbackDislikeAdapter(List<DislikeItem> dislikeFeedbackItems, SelectChangeListener listener) {
        this.mDislikeFeedbackItems = dislikeFeedbackItems;
        mSelectChangeListener = listener;
    }

    /**
     * Returns null when the list is null or the position is at or past its end.
     */
    public DislikeItem getItem(int position) {
        if (mDislikeFeedbackItems != null && position < mDislikeFeedbackItems.size()) {
            return mDislikeFeedbackItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mDislikeFeedbackItems == null ? 0 : mDislikeFeedbackItems.size();
    }

    /**
     * Example: tap A, then tap B. A is set to false, B becomes the remembered holder, and the
     * listener gets B's item with true. Tapping B again toggles it to false; the holder is the
     * same, so nothing is cleared and the listener gets B's item with false.
     */
    @Override
    public void onItemClick(@NonNull DislikeViewHolder viewHolder) {
        //解除上个item选中
        if (mSelectDislikeViewHolder != null && viewHolder != mSelectDislikeViewHolder) {
            mSelectDislikeViewHolder.setSelectStatus(false);
        }

        mSelectDislikeViewHolder = viewHolder;
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectChange(getItem(viewHolder.mPosition), mSelectDislikeViewHolder.mIsSelectStatus);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DislikeViewHolder holder, int position) {
        DislikeItem item = getItem(position);
        // A row with no item keeps whatever it was bound to before, and the bind is still
        // reported.
        if (item != null) {
            holder.bindData(item, position);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public DislikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.qad_layout_dislike_item_mercury, null);
        return new DislikeViewHolder(view, this);
    }

    public interface SelectChangeListener {
        void onSelectChange(DislikeItem dislikeFeedbackItem, boolean isSelect);
    }
}
