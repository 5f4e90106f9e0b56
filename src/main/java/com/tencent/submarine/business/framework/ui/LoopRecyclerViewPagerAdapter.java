/*
 * Presents a wrapped adapter's items as one long list that repeats them end to end, so a pager can
 * keep scrolling in either direction. Each outer position is reduced modulo the wrapped item count
 * before it reaches the wrapped adapter. View holders, view types and lifecycle callbacks all pass
 * straight through. Any change the wrapped adapter reports triggers a full refresh of this one.
 */
package com.tencent.submarine.business.framework.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 循环轮播的adapter：把内层adapter的数据首尾相接重复展示，位置按实际条数取模交给内层adapter。
 */
public class LoopRecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Number of rounds the items are repeated; with 5 items the list has 5000 positions.
     */
    private static final int LOOP_COUNT = 1000;

    private final RecyclerView.Adapter<VH> wrappedAdapter;

    public LoopRecyclerViewPagerAdapter(@NonNull RecyclerView.Adapter<VH> adapter) {
        this.wrappedAdapter = adapter;
        // One wrapped item appears at many outer positions, one per round, so every kind of change
        // is forwarded as a full data-set refresh rather than as a range.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter<VH> getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * 内层adapter的实际条数
     */
    public int getActualItemCount() {
        return wrappedAdapter.getItemCount();
    }

    /**
     * Maps an outer position to the wrapped adapter's; with 5 items, 2503 becomes 3. With no items
     * the position is returned unchanged, which also avoids a modulo by zero.
     */
    public int getActualPosition(int position) {
        int actualCount = getActualItemCount();
        return actualCount > 0 ? position % actualCount : position;
    }

    /**
     * 中间一轮的第一条，从这里开始两个方向都能继续滑动
     */
    public int getMiddlePosition() {
        int actualCount = getActualItemCount();
        // With 5 items this is 500 * 5 = 2500, which maps to item 0 and leaves 2500 positions on
        // each side; with one item or none it is 0.
        return actualCount > 1 ? (LOOP_COUNT / 2) * actualCount : 0;
    }

    @Override
    public int getItemCount() {
        int actualCount = getActualItemCount();
        // 一条数据时不循环
        return actualCount > 1 ? actualCount * LOOP_COUNT : actualCount;
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(getActualPosition(position));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type already came from the wrapped adapter through getItemViewType, so that
        // adapter creates holders unchanged.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, getActualPosition(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        wrappedAdapter.onBindViewHolder(holder, getActualPosition(position), payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
