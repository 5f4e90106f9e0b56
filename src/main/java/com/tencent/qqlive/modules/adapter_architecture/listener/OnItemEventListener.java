package com.tencent.qqlive.modules.adapter_architecture.listener;

/**
 * Custom card event, sent through CardListenerHub.onEvent with the card's adapter position.
 */
public interface OnItemEventListener {
    void onEvent(int type, int position, int eventId, Object param);
}
