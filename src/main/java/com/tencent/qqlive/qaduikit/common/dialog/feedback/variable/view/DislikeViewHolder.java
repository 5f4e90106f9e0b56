/*
 * Holds one dislike option row whose item view is itself a TextView, and tracks that row's own
 * selected flag. A click flips the flag, mirrors it onto the view's selected state, then hands the
 * holder to the listener, which may clear other rows; the click is reported to the event collector
 * before and after.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

/**
 * 不喜欢反馈 item holder
 */
class DislikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public DislikeItem mDislikeItem;

    public TextView mTVDislikeItem;

    public ItemClickListener mItemClickListener;

    // item position
    public int mPosition;

    // 选中状态
    public boolean mIsSelectStatus = false;

    public DislikeViewHolder(@NonNull View itemView, ItemClickListener listener) {
        super(itemView);
        mTVDislikeItem = (TextView) itemView;
        mTVDislikeItem.setOnClickListener(this);
        mItemClickListener = listener;
    }

    /**
     * The stored position is what the listener uses to look the item up again, so it has to be
     * refreshed on every bind.
     */
    public void bindData(@NonNull DislikeItem dislikeItem, int itemPosition) {
        mDislikeItem = dislikeItem;
        mTVDislikeItem.setText(mDislikeItem.title);
        mPosition = itemPosition;
    }

    public DislikeItem getBindData() {
        return mDislikeItem;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        setSelectStatus(!mIsSelectStatus);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(this);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Keeps the flag and the view's selected state in step; the adapter calls this with false to
     * clear the previously chosen row.
     */
    public void setSelectStatus(boolean isSelectStatus) {
        mIsSelectStatus = isSelectStatus;
        mTVDislikeItem.setSelected(isSelectStatus);
    }

    public interface ItemClickListener {
        void onItemClick(@NonNull DislikeViewHolder viewHolder);
    }
}
