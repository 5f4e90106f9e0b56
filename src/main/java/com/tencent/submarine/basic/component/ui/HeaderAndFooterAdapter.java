/*
 * Wraps an inner adapter and appends footer views after its items. Inner positions are the same in
 * both adapters, because footers come only after them. The registered observer therefore forwards
 * every inner change with unchanged positions. Footers get view types counting up from
 * FOOTER_VIEW_TYPE_BASE by footer index, and onCreateViewHolder maps such a type back to its
 * footer view. Any other type is created and bound by the inner adapter.
 */
package com.tencent.submarine.basic.component.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows the added footer views after all of its items. Changes
 * of the wrapped adapter are handed on to this one.
 */
public class HeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer index i gets type MIN_VALUE/2 + i. For example, the second footer's type is
     * MIN_VALUE/2 + 1, and viewType − base gives 1 back.
     */
    private static final int FOOTER_VIEW_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final List<View> mFooterViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        mInnerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported one item at a time. Moving 2 items from 3 to 7 sends
                // (3→7) and then (4→8).
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    public void addFooterView(View footerView) {
        mFooterViews.add(footerView);
        // After the add, getItemCount() − 1 is the new footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    private int getInnerCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = getInnerCount();
        if (position >= innerCount) {
            return FOOTER_VIEW_TYPE_BASE + (position - innerCount);
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int footerIndex = viewType - FOOTER_VIEW_TYPE_BASE;
        if (footerIndex >= 0 && footerIndex < mFooterViews.size()) {
            // The holder wraps the footer view itself, so each footer view backs a single holder
            // under its own type.
            return new RecyclerView.ViewHolder(mFooterViews.get(footerIndex)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer positions are not bound. Their views show whatever was last set on them.
        if (position < getInnerCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }
}
