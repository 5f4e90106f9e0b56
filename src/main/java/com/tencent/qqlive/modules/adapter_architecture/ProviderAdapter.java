/*
 * Serves a RecyclerView from an ItemProvider: counts, view types and items are read from the
 * provider by flat position, and each item creates and binds its own view. The provider must be
 * set before the RecyclerView asks for counts or types, because each such read without it reaches
 * AdapterException.doThrow. getItemViewType stores the queried position in a field that
 * onCreateViewHolder reads back. Attach, detach and recycle events and binds go to the item at the
 * holder's position, and binds are also reported to EventCollector.
 */
package com.tencent.qqlive.modules.adapter_architecture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.listener.AdapterListenerHub;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;

import java.util.Collections;
import java.util.List;

public class ProviderAdapter<P extends ItemProvider<T>, T extends BaseItem> extends RecyclerView.Adapter {

    /**
     * A plain holder around the view that an item created; it adds no fields.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected P provider; /* provide all data sources */

    /* Provide a reference to the recycleView and some necessary objects */
    protected RecyclerView recyclerView;
    protected final AdapterContext adapterContext;

    /* the last position queried in getItemViewType, used when creating the view holder */
    protected int position;

    /* a manager for subscribing BasyItem event */
    protected AdapterListenerHub observers;

    /**
     * Registers itself in the given context before setRecyclerView fills in the view context;
     * stable ids are turned on while the new adapter has no observers yet.
     */
    public ProviderAdapter(RecyclerView recyclerView, AdapterContext context) {
        adapterContext = context;
        adapterContext.setProviderAdapter(this);
        setRecyclerView(recyclerView);
        setHasStableIds(true);
        observers = new AdapterListenerHub();
    }

    public ProviderAdapter(RecyclerView recyclerView) {
        this(recyclerView, new AdapterContext());
    }

    public void setRecyclerView(RecyclerView recyclerview) {

        // A null view is ignored, which keeps any earlier view and view context.
        if (recyclerview == null) {
            return;
        }
        this.recyclerView = recyclerview;
        this.recyclerView.setHasFixedSize(true);

        this.recyclerView.setItemAnimator(null);//禁用动画效果

        adapterContext.setViewContext(this.recyclerView.getContext());
    }

    /**
     * Any change is announced with a full data set refresh; a null provider leaves the context's
     * previous provider in place.
     */
    public void setProvider(P provider) {
        this.provider = provider;
        if (this.provider != null) {
            adapterContext.setProvider(this.provider);
        }
        this.notifyDataSetChanged();
    }

    public AdapterContext getAdapterContext() {
        return adapterContext;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the view type is passed in, so the holder is built by the item at the position last
        // seen in getItemViewType. That item must exist and report the same view type, otherwise
        // AdapterException.doThrow is reached with the message.
        String errorMsg = "";
        //make sure one item corresponds to one viewType;
        T basyItem = getItem(position);
        if (basyItem == null) {
            errorMsg = "Item in pos " + position + " is null";
        } else if (basyItem.getViewType() != viewType) {
            errorMsg = "Item in pos " + position + " type: " + basyItem.getViewType() + ", need type: " + viewType;
            basyItem = null;
        }

        //debug to tell me more info
        if (basyItem == null) {
            AdapterException.doThrow(errorMsg);
        }

        // Items build their views from the parent's context, not from the adapter context's view
        // context.
        View itemView = basyItem.createItemView(parent.getContext());
        ItemViewHolder holder = new ItemViewHolder(itemView);
        onViewHolderCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The empty payload asks the item for a full bind; EventCollector receives this overload's
        // report as well as the one made inside the three-argument bind.
        onBindViewHolder(holder, pos, Collections.EMPTY_LIST);
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, pos, getItemId(pos));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List payloads) {
        T basyItem = getItem(pos);
        if (basyItem != null) {
            // The item's listener is given the shared hub and this position before the view is
            // bound.
            basyItem.getObservable().bind(observers, pos);
            basyItem.bindView(holder.itemView, pos, payloads);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, pos, payloads, getItemId(pos));
    }

    protected T getItem(int pos) {
        //debug to tell me more info
        if (provider == null) {
            AdapterException.doThrow("you must set provider first");
        }

        return provider.getItem(pos);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // After a removal the adapter position can be -1, for which provider.getItem returns null,
        // so the callback is skipped.
        T basyItem = getItem(holder.getAdapterPosition());
        if (basyItem == null) {
            return;
        }

        basyItem.onItemFailedToRecycle();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        T basyItem = getItem(holder.getAdapterPosition());
        if (basyItem == null) {
            return;
        }

        basyItem.onItemAttached();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        T basyItem = getItem(holder.getAdapterPosition());
        if (basyItem == null) {
            return;
        }

        basyItem.onItemDetached();
    }

    @Override
    public int getItemCount() {
        if (provider == null) {
            AdapterException.doThrow("you must set provider first");
        }
        return provider.getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (provider == null) {
            AdapterException.doThrow("you must set provider first");
        }

        // RecyclerView asks for the type of a position and then creates a holder for that type, so
        // this recorded position is the one onCreateViewHolder uses.
        this.position = position;
        return provider.getItem(position).getViewType();
    }

    public ItemProvider<T> getProvider() {
        return provider;
    }

    /** some extra helper callback for some special cases */
    public void addRangeListener(ClickCallback callback) {
        // Stored in the shared hub that each bound item's listener is handed in onBindViewHolder.
        observers.setClickCallback(callback);
    }

    public void addItemListener(ItemCallback callback) {
        observers.setItemCallback(callback);
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, a row's id is its position, so an item that moves gets a new id.
        return position;
    }

    protected void onViewHolderCreated(RecyclerView.ViewHolder viewHolder) {
    }
}
