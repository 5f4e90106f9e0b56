/*
 * Adapter that serves a RecyclerView from an ItemStore and hands holder creation and binding to
 * each SimpleItem. Item ids are the positions themselves, with stable ids on, and the attach and
 * detach callbacks turn getItemId back into a store position. onCreateViewHolder receives only a
 * view type, so it uses lastPosition, recorded by the latest getItemViewType call, to find the
 * item that builds the holder. Span handling makes full-span items fill a whole GridLayoutManager
 * or StaggeredGridLayoutManager row.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.Collections;
import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter {
    protected RecyclerView recyclerView;
    protected LayoutInflater inflater;
    protected ItemStore store;
    protected OnItemClickListener clickListener;
    protected OnItemEventListener eventListener;
    /**
     * Set by every getItemViewType call, including the neighbour lookups during bind;
     * onCreateViewHolder reads it.
     */
    protected int lastPosition;
    /**
     * True only during the two-argument onBindViewHolder, and copied into each item's
     * mShadowMaking.
     */
    protected boolean binding;

    public SimpleRecyclerAdapter(RecyclerView recyclerView, ItemStore store) {
        this.recyclerView = recyclerView;

        // The store is assigned before the layout-manager check. A null store stays null, so
        // counts read 0.
        if (store != null) {
            assignStore(store);
        }

        inflater = LayoutInflater.from(this.recyclerView.getContext());
        // A layout manager must be set before construction, or this throws.
        if (this.recyclerView.getLayoutManager() == null) {
            throw new IllegalArgumentException("Please set layout manager for recycle view");
        }

        this.recyclerView.setHasFixedSize(true);
        // Keeps up to 16 off-screen views bound and ready for reuse.
        this.recyclerView.setItemViewCacheSize(16);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // With stable ids, getItemId returns the position, so ids shift whenever rows are inserted
        // or removed before a row.
        setHasStableIds(true);

        if (AdapterConfig.getListener() != null) {
            AdapterConfig.getListener().onAttach(this.recyclerView, this);
        }

    }

    /**
     * 更新数据
     */
    public void setStore(ItemStore store) {
        // A null store is ignored and sends no refresh; otherwise the whole list is refreshed.
        if (store != null) {
            assignStore(store);
            notifyDataSetChanged();
        }
    }

    private void assignStore(ItemStore store) {
        if (store != null) {
            this.store = store;
        }
    }

    public ItemStore getStore() {
        return store;
    }


    /**
     * 获取指定位置的Item
     */
    public SimpleItem getItem(int position) {
        if (store != null && position >= 0 && position < store.getTotalCount()) {
            return store.getItemAt(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (store != null) {
            return store.getTotalCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position; the attach and detach callbacks depend on this to find the
        // item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Recorded before any check, so even an out-of-range call moves lastPosition.
        lastPosition = position;
        if (store == null) {
            // 2048 is the fallback type for no store, an out-of-range position or a null item. For
            // example, position -1 during bind yields 2048.
            return 2048;
        }
        if (position < 0 || position >= store.getTotalCount()) {
            return 2048;
        }
        SimpleItem item = store.getItemAt(position);
        if (item == null) {
            return 2048;
        } else {
            return item.getViewType();
        }
    }

    /**
     * 是否填满
     */
    public boolean isFullSpan(int position) {
        // A missing store, an out-of-range position or a null item all count as full span.
        if (store == null) {
            return true;
        }
        if (position < 0 || position >= store.getTotalCount()) {
            return true;
        }
        SimpleItem item = store.getItemAt(position);
        if (null == item) {
            return true;
        } else {
            return item.isFullSpanViewType();
        }
    }


    private boolean isHeaderPosition(int position) {
        return store != null && store.isHeaderPosition(position);
    }

    private boolean isFooterPosition(int position) {
        return store != null && store.isFooterPosition(position);
    }

    private boolean isPreviousHeader(int position) {
        return isHeaderPosition(position - 1);
    }

    private boolean isNextFooter(int position) {
        return isFooterPosition(position + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("event_create_view", String.valueOf(hashCode()) + "_" + lastPosition, null);
        }
        // The item is found by lastPosition, not by viewType; the type check below catches the
        // case where lastPosition points at a different row.
        SimpleItem item = getItem(lastPosition);
        String msg = "";
        if (item == null) {
            msg = "Item in pos " + lastPosition + " is null";
        } else if (item.getViewType() != viewType) {
            msg = "Item in pos " + lastPosition + " type: " + item.getViewType() + ", need type: " + viewType;
            item = null;
        }
        // On a missing item or a type mismatch the problem is logged, and an empty holder over a
        // new blank view is returned instead of throwing.
        if (item == null) {
            TraceLog.illegalTrace("event_create_view", String.valueOf(hashCode()) + "_" + lastPosition, msg);
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("event_create_view", String.valueOf(hashCode()) + "_" + lastPosition, null);
        }
        return item.onCreateHolder(parent, inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binding = true;
        // Routes through the payload version with an empty list while binding is true, so the item
        // sees a full bind.
        onBindViewHolder(holder, position, Collections.EMPTY_LIST);
        binding = false;
        //进行上报
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (store != null && position >= 0 && position < store.getTotalCount()) {
            SimpleItem item = store.getItemAt(position);
            if (item != null) {
                if (AppGlobals.isTestMode()) {
                    TraceLog.beginWithCategory("event_bind_view", item.getClass().getSimpleName() + "_" + String.valueOf(hashCode()) + "_" + position, null);
                }
                // Example with 4 rows and no headers, binding position 0: mIsFirst is true,
                // mIsLast is false, mDataCount is 4, mPreType is 2048 from position -1, and
                // mIsPreItemHeader is false.
                item.mPos = position;
                item.mIsFirst = position == 0;
                item.mIsLast = position == getItemCount() - 1;
                item.mDataCount = getItemCount();
                // These two lookups also leave lastPosition at position + 1.
                item.mPreType = getItemViewType(position - 1);
                item.mNextType = getItemViewType(position + 1);
                item.mIsPreItemHeader = isPreviousHeader(position);
                item.mIsNextItemFooter = isNextFooter(position);
                item.mShadowMaking = binding;

                // Handlers are rebound only when a listener exists; otherwise they keep their
                // earlier binding.
                if (clickListener != null) {
                    item.mSimpleClickListener.bind(clickListener, holder, position);
                }
                if (eventListener != null) {
                    item.mSimpleEventListener.bind(eventListener, holder, position);
                }

                // The view's plain tag holds the model; the holder sits under R.id.t1, set at
                // creation.
                holder.itemView.setTag(item.mModel);
                item.onBindViewHolder(holder, position, payloads);
                // The config listener's onBindItem and onBindModel both run only after the item
                // has finished binding.
                if (AdapterConfig.getListener() != null) {
                    AdapterConfig.getListener().onBindItem(recyclerView, holder, position);
                    AdapterConfig.getListener().onBindModel(recyclerView, holder, item);
                }

                if (AppGlobals.isTestMode()) {
                    TraceLog.endWithCategory("event_bind_view", item.getClass().getSimpleName() + "_" + String.valueOf(hashCode()) + "_" + position, null);
                }
            }
        }

        //进行上报
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, payloads, getItemId(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Installs the span lookup on attach, so the layout manager must already be set.
        configureSpanSize(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Turns the stable id back into the store position it had at bind time.
        int position = (int) holder.getItemId();
        if (store != null && position >= 0 && position < store.getTotalCount()) {
            SimpleItem item = store.getItemAt(position);
            if (item != null) {
                item.attached(holder);
                // Unlike the bind path, this calls getListener() without a null check, so a config
                // listener must be set.
                AdapterConfig.getListener().onBindModel(recyclerView, holder, item);
            }
        }

        // Runs for every holder, including those whose item lookup failed.
        applyFullSpan(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        int position = (int) holder.getItemId();
        int type = holder.getItemViewType();
        if (store != null && position >= 0 && position < store.getTotalCount()) {
            SimpleItem item = store.getItemAt(position);
            // The type check skips items now at that position whose type differs from the
            // holder's, as after changes to the store.
            if (item != null && item.getViewType() == type) {
                item.detached(holder);
                AdapterConfig.getListener().onUnbindModel(recyclerView, holder, item);
            }
        }
    }

    /**
     * 对需要填满的item设置全跨度
     */
    protected void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid params are touched, and a row set to full span is never switched
        // back.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFullSpan(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (!p.isFullSpan()) {
                p.setFullSpan(true);
                holder.itemView.setLayoutParams(p);
            }
        }
    }

    protected void configureSpanSize(RecyclerView recyclerView) {
        RecyclerView.LayoutManager m = recyclerView.getLayoutManager();
        if (m instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) m;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with span count 3: full-span rows take 3 spans and others take 1, so
                    // three ordinary rows share one line.
                    return isFullSpan(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public SimpleRecyclerAdapter setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public SimpleRecyclerAdapter setOnItemEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    /**
     * A class with empty default methods, so a subclass can override only the callback it needs.
     */
    public static class OnItemClickListener {
        public void onClick(RecyclerView.ViewHolder holder, int position, int id) {
        }

        public void onLongClick(RecyclerView.ViewHolder holder, int position, int id) {
        }
    }


    public interface OnItemEventListener {
        /**
         * @param id view的ID，view为空时为-1
         */
        void onItemEvent(RecyclerView.ViewHolder holder, int position, int id, Object payload);
    }

}
