package com.tencent.qqlive.qadcore.event;

/**
 * Base of the objects that travel with an event through IEventHandler.sendEvent to IQAdEvent.onEvent;
 * each event kind extends it with its own fields.
 */
public class IQAdEventObject {
}
