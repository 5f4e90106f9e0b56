package com.tencent.qqlive.mediaad.controller.interaction;

/**
 * Events of a light interaction that its ad controller acts on; data depends on the event
 * (the click point for a view click).
 */
public interface QAdInteractionEventListener {

    void onInteractionEvent(int eventType, Object data);
}
