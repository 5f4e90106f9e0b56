/*
 * Abstract card that supplies a view type, creates and binds its own view, and exposes a model.
 * Its constructor registers three listeners in the card's own CardListenerHub that forward clicks,
 * long clicks and generic events to the overridable onClick, onLongClick and onEvent.
 * CardItemProvider's visitor calls the add and remove hooks, and CardAdapter calls the attach,
 * detach and recycle hooks. The provider's updateMapping writes the adapter index.
 */
package com.tencent.qqlive.modules.adapter_architecture;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.listener.CardListenerHub;
import com.tencent.qqlive.modules.adapter_architecture.listener.OnItemClickListener;
import com.tencent.qqlive.modules.adapter_architecture.listener.OnItemEventListener;
import com.tencent.qqlive.modules.adapter_architecture.listener.OnItemLongClickListener;

import java.util.List;

/**
 * 卡片
 */

public abstract class CardItem<T> {

    public AdapterContext mAdapterContext;
    private int mIndexInAdapter;
    /**
     * Created by the field initializer, so it already exists when the constructor calls
     * initItemListener.
     */
    public CardListenerHub mCardListenerHub = new CardListenerHub();

    public CardItem(AdapterContext context) {
        mAdapterContext = context;
        initItemListener();
    }
    /**
     * Each anonymous listener calls through CardItem.this, so a subclass's overrides of onClick,
     * onLongClick and onEvent receive the hub's callbacks.
     */
    private void initItemListener() {
        getCardListenerHub().bindListener(new OnItemClickListener() {
            @Override
            public void onClick(int clickId, int hubPos) {
                CardItem.this.onClick(clickId, hubPos);
            }
        });
        getCardListenerHub().bindListener(new OnItemLongClickListener() {
            @Override
            public void onLongClick(int clickId, int hubPos) {
                CardItem.this.onLongClick(clickId, hubPos);
            }
        });
        getCardListenerHub().bindListener(new OnItemEventListener() {
            @Override
            public void onEvent(int eventType, int clickId, int hubPos, Object obj) {
                CardItem.this.onEvent(eventType, clickId, hubPos, obj);
            }
        });
    }

    public AdapterContext getAdapterContext() {
        return mAdapterContext;
    }

    public void onClick(int clickId, int hubPos) {
    }

    public void onLongClick(int clickId, int hubPos) {
    }

    public void onEvent(int eventType, int clickId, int hubPos, Object obj) {
    }

    public void onFilter(){}

    /**
     * 该接口在添加到CardProvider的时候调用，每次插入都会调用
     */
    public void onAddToDataProvider(){}

    /**
     * 该接口在移除到CardProvider的时候调用，每次移除都会调用
     */
    public void onRemovedFromDataProvider(){}

    /**
     * 当绑定到窗口时
     */
    public void onViewAttachedToWindow() {}

    /**
     * 当从窗口解绑时
     */
    public void onViewDetachedFromWindow() {
    }

    /**
     * 当item被回收时
     */
    public void onViewRecycled() {}

    public abstract T getModel();

    /**
     * Must match the viewType RecyclerView passes to onCreateViewHolder for this card's position,
     * or the adapter reports a type mismatch.
     */
    public abstract int getViewType();
    public abstract View createView(Context context);
    /**
     * payloads is an empty list on a full bind and holds RecyclerView change payloads on a partial
     * one.
     */
    public abstract void bindView(View view, int cardPos, List payloads);

    public CardListenerHub getCardListenerHub() {
        return mCardListenerHub;
    }

    /**
     * 在Adapter中的位置
     */
    public int getIndexInAdapter() {
        // Kept current by CardItemProvider.updateMapping; while a mapping transaction is open it
        // can lag behind the card's real position.
        return mIndexInAdapter;
    }

    public void setIndexInAdapter(int index) {
        mIndexInAdapter = index;
    }
}
