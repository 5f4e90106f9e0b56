package com.tencent.qqlive.qadcore.event;

/**
 * Receives the events that an IEventHandler sends to its registered listeners.
 */
public interface IQAdEvent {

    void onEvent(@QAdEventConfig.EventType int eventType, IQAdEventObject eventObject);
}
