package com.tencent.qqlive.modules.adapter_architecture.listener;

/**
 * Long click on a card; CardListenerHub passes the card's adapter position and the view's id.
 */
public interface OnItemLongClickListener {
    void onLongClick(int position, int viewId);
}
