/*
 * RecyclerView adapter that reads cards from a CardItemProvider and hands view creation, binding
 * and window lifecycle to each card. getItemViewType stores the position it was asked about in
 * mViewTypePosition, and onCreateViewHolder then fetches the card at that stored position to build
 * the view. Each bind gives the card's listener hub the adapter's single shared
 * AdapterCardListener and the bound position, and reports the bind to EventCollector. The provider
 * must be set before any count, type or item query; otherwise AdapterException.doThrow is called.
 */
package com.tencent.qqlive.modules.adapter_architecture;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.listener.AdapterCardListener;
import com.tencent.qqlive.modules.adapter_architecture.listener.OnItemClickListener;
import com.tencent.qqlive.modules.adapter_architecture.listener.OnItemEventListener;
import com.tencent.qqlive.modules.adapter_architecture.listener.OnItemLongClickListener;

import java.util.Collections;
import java.util.List;

/**
 * 卡片适配器，用来管理多个卡片
 */

public class CardAdapter<P extends CardItemProvider<T>, T extends CardItem> extends RecyclerView.Adapter {

    /**
     * Assigned only through bindRecyclerView; stays null if the constructor received a null
     * RecyclerView.
     */
    public RecyclerView mRecyclerView;
    public P mItemProvider;
    /**
     * Shared with the cards; the constructor registers this adapter in it, and setItemProvider and
     * bindRecyclerView write the provider and view context into it.
     */
    public final AdapterContext mAdapterContext;
    public int mViewTypePosition;  //getItemViewType 最近查询的位置, onCreateViewHolder 据此取卡片
    /**
     * One listener object shared by every card; the three setters route their listeners into it,
     * and onBindViewHolder hands it to each card's hub.
     */
    public AdapterCardListener mCardListener;

    public CardAdapter(RecyclerView recyclerView) {
        this(recyclerView, new AdapterContext());
    }

    /**
     * The context is linked to the adapter before bindRecyclerView, because bindRecyclerView
     * writes the view context into it. setHasStableIds is called here, while no RecyclerView
     * observes the adapter, which the platform requires.
     */
    public CardAdapter(RecyclerView recyclerView, AdapterContext adapterContext) {
        mAdapterContext = adapterContext;
        mAdapterContext.setAdapter(this);
        bindRecyclerView(recyclerView);
        setHasStableIds(true);
        mCardListener = new AdapterCardListener();
    }

    /**
     * 绑定recyclerView
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        // A null view leaves the previous RecyclerView and context untouched. Otherwise the view
        // is marked fixed size and item animations are turned off.
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(null);
            mAdapterContext.setViewContext(mRecyclerView.getContext());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item that moves to a new position also gets a new id.
        return position;
    }

    public void setEventListener(OnItemEventListener eventListener) {
        mCardListener.bindListener(eventListener);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mCardListener.bindListener(itemClickListener);
    }

    public void setItemLongClickListener(OnItemLongClickListener itemClickListener) {
        mCardListener.bindListener(itemClickListener);
    }

    /**
     * 给adapter设置数据填充器
     *
     * @param itemProvider 数据填充器
     */
    public void setItemProvider(P itemProvider) {
        // A null provider is not pushed into the context, but the field still becomes null, so
        // later count or item queries reach doThrow. The adapter is notified in either case.
        this.mItemProvider = itemProvider;
        if (mItemProvider != null) {
            mAdapterContext.setItemProvider(itemProvider);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据填充器
     */
    public CardItemProvider<T> getItemProvider() {
        return mItemProvider;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 通过position获取对应的数据
     */
    public T getItem(int position) {
        if (mItemProvider == null) {
            AdapterException.doThrow("you must set provider first");
        }
        // Returns null for positions outside headers, items and footers, because the provider's
        // getItem does.
        return mItemProvider.getItem(position);
    }

    /**
     * 获取列表条目数
     */
    @Override
    public int getItemCount() {
        if (mItemProvider == null) {
            AdapterException.doThrow("you must set provider first");
        }
        return mItemProvider.getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemProvider == null) {
            AdapterException.doThrow("you must set provider first");
        }
        // The position is recorded so that onCreateViewHolder, which only receives the view type,
        // can find the card to build.
        mViewTypePosition = position;
        return mItemProvider.getItem(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on the preceding getItemViewType call. For example, if the stored position 3 now
        // holds a card of type 2 while viewType is 5, the message reads "Item in pos 3 type: 2,
        // need type: 5".
        T itemWrapper = getItem(mViewTypePosition);
        String errMessage = "";
        if (itemWrapper == null) {
            errMessage = "Item in pos " + mViewTypePosition + " is null";
            itemWrapper = null;
        } else if (itemWrapper.getViewType() != viewType) {
            errMessage = "Item in pos " + mViewTypePosition + " type: " + itemWrapper.getViewType()
                    + ", need type: " + viewType;
            itemWrapper = null;
        }

        if (itemWrapper == null) {
            AdapterException.doThrow(errMessage);
        }

        // The card builds its own view from the parent's context; the holder simply wraps it.
        View view = itemWrapper.createView(parent.getContext());
        CardViewHolder viewHolder = new CardViewHolder(view);
        onViewHolderCreated(viewHolder);
        return viewHolder;
    }

    /**
     * 控件被创建后的回调
     */
    public void onViewHolderCreated(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A full bind runs the payload overload with an empty list, which already reports to
        // EventCollector, and then also calls the payload-less collector overload.
        onBindViewHolder(holder, position, Collections.emptyList());
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        T item = getItem(position);
        if (item != null) {
            // Binding a card passes the shared adapter listener and the current position to its
            // hub; a null card is skipped but the bind is still reported.
            item.getCardListenerHub().bindHubPos(mCardListener, position);
            item.bindView(holder.itemView, position, payloads);
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, payloads, getItemId(position));
    }

    public AdapterContext getContext() {
        return mAdapterContext;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1), for example after the item was
        // removed; the provider then returns null and the callback is dropped. The same holds for
        // the attach and recycle callbacks below.
        T item = getItem(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        item.onViewDetachedFromWindow();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        T item = getItem(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        item.onViewAttachedToWindow();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        T item = getItem(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        item.onViewRecycled();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
