package com.tencent.qqlive.qadcore.event;

/**
 * Keeps the registered IQAdEvent listeners and hands each event sent to all of them.
 */
public interface IEventHandler {

    void register(IQAdEvent event);

    void unRegister(IQAdEvent event);

    void sendEvent(@QAdEventConfig.EventType int eventType, IQAdEventObject eventObject);
}
