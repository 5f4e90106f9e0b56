/*
 * Turns Android click and long-click events on an item view into callbacks that carry a position.
 * A listener is reused by calling bind with a hub and the item's adapter position. Each event goes
 * first to the callback set directly on the listener, then to the hub. Clicks are also handed to
 * EventCollector for reporting.
 */
package com.tencent.qqlive.modules.adapter_architecture.listener;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ItemEventListener implements View.OnClickListener, View.OnLongClickListener {

    private ClickCallback clickCallback;
    private LongClickCallback longClickCallback;
    private ItemCallback itemCallback;
    private AdapterListenerHub hub;
    protected int position;

    public ItemEventListener(){}

    /**
     * The position is stored here, not looked up at click time, so it stays as bound until bind is
     * called again.
     */
    public void bind(AdapterListenerHub hub, int position){
        this.hub = hub;
        this.position = position;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setLongClickCallback(LongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }


    @Override
    public void onClick(View view) {
        // The clicked view's id is what is passed as the second callback argument.
        if (clickCallback != null)
            clickCallback.onItemClick(position, view.getId());

        if (hub != null)
            hub.onItemClick(position, view.getId());

        // Action Report
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickCallback != null)
            longClickCallback.onItemLongClick(position, view.getId());

        if (hub != null)
            hub.onItemLongClick(position, view.getId());

        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
