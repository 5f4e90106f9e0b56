package com.tencent.qqlive.modules.adapter_architecture.listener;

/**
 * Click on a card; CardListenerHub passes the card's adapter position and the clicked view's id.
 */
public interface OnItemClickListener {
    void onClick(int position, int viewId);
}
