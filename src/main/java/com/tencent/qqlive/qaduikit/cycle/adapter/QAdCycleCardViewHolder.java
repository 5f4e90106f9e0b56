/*
 * Holds one carousel item view. It uses that view's root as the RecyclerView item view and
 * forwards mask-alpha changes to it.
 */
package com.tencent.qqlive.qaduikit.cycle.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;

/**
 * 轮播卡片对应的 ViewHolder
 */
public class QAdCycleCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * 卡片子项的控件实例
     */
    public ICycleCardItemView mItemView;

    public QAdCycleCardViewHolder(@NonNull ICycleCardItemView itemView) {
        // The interface's root View becomes the holder's itemView, so RecyclerView lays out the
        // item's own view.
        super(itemView.getView());
        this.mItemView = itemView;
    }

    /**
     * 获取当前的视图控件
     */
    public ICycleCardItemView getItemView() {
        return mItemView;
    }

    /**
     * 设置当前的遮罩透明度
     */
    public void setMaskAlpha(float alpha) {
        mItemView.updateMaskAlpha(alpha);
    }
}
