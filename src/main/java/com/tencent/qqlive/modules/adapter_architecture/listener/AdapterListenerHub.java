/*
 * Sends item click and long-click events on to whichever callbacks are registered with one hub.
 * Each event is passed on only while its callback is set, so events that arrive before
 * registration reach no one.
 */
package com.tencent.qqlive.modules.adapter_architecture.listener;

// ItemEventListener callback to adapter
public class AdapterListenerHub implements ClickCallback, ItemCallback, LongClickCallback {
    private ClickCallback clickCallback;
    private ItemCallback itemCallback;
    private LongClickCallback longClickCallback;

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void onItemClick(int position, int viewType) {
        if (clickCallback != null) {
            clickCallback.onItemClick(position, viewType);
        }
    }

    @Override
    public void onItemLongClick(int position, int viewType) {
        if (longClickCallback != null) {
            longClickCallback.onItemLongClick(position, viewType);
        }
    }
}
