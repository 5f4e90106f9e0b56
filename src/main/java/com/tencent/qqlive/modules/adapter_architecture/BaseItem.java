package com.tencent.qqlive.modules.adapter_architecture;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemEventListener;
import com.tencent.qqlive.modules.adapter_architecture.listener.LongClickCallback;

import java.util.List;

public abstract class BaseItem<T> {

    protected AdapterContext adapterContext;

    /* use for subscribe view click event */
    protected ItemEventListener observable = new ItemEventListener();

    /**
     * a position info for subscribing event
     */
    private int position;

    /**
     * The event callbacks are installed here, before any subclass constructor body runs.
     * Subclasses react to them by overriding the hook methods.
     */
    public BaseItem(AdapterContext adapterContext) {
        this.adapterContext = adapterContext;
        initObservers();
    }

    public AdapterContext getAdapterContext() {
        return adapterContext;
    }

    public ItemEventListener getObservable() {
        return observable;
    }

    /**
     * ItemProvider.reindex writes this value and counts headers first, so it is the adapter
     * position, not the index in the items list.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A click is routed to onRangeInserted and a long click to onRangeRemoved, each with its
     * position and type. The item callback adds no behaviour of its own.
     */
    private void initObservers() {

        getObservable().setClickCallback(new ClickCallback() {
            @Override
            public void onItemClick(int position, int type) {
                BaseItem.this.onRangeInserted(position, type);
            }
        });

        getObservable().setLongClickCallback(new LongClickCallback() {
            @Override
            public void onItemLongClick(int position, int type) {
                BaseItem.this.onRangeRemoved(position, type);
            }
        });

        getObservable().setItemCallback(new ItemCallback() {

        });
    }

    /**
     * this item type
     *
     * @return type
     */
    public abstract int getViewType();

    /**
     * create and return this Item's view;
     *
     * @param context
     * @return your view
     */
    public abstract View createItemView(Context context);

    /**
     * bind view for rebinding
     *
     * @param view     please initial or rebind your view depend on position and payloads
     * @param position a position telling you this view represents
     * @param payloads most times it should be a null or empty list
     */
    public abstract void bindView(View view, int position, List payloads);


    /**
     * called through the click callback registered in initObservers.
     *
     * @param position
     * @param msg
     */
    protected void onRangeInserted(int position, int msg) {
    }

    /**
     * Called through the long-click callback registered in initObservers.
     */
    protected void onRangeRemoved(int positionStart, int msg) {
    }

    public void onItemFailedToRecycle() {
    }

    public void onItemAttached() {
    }

    public void onItemDetached() {

    }

    /**
     * The provider's operation calls this when the item is accepted into one of its lists, and
     * calls onItemRemoved when the item is taken out.
     */
    public void onItemAdded() {

    }

    public void onItemRemoved() {

    }
}
