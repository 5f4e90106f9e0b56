package com.tencent.qqlive.qadreport.universal.base.event;

/**
 * Told each event of the source it is registered for in an {@link EventListenerMgr}.
 */
public interface EventListener<Event> {
    void onEvent(Event event);
}
