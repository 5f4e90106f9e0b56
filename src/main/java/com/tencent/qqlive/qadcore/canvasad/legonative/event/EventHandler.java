package com.tencent.qqlive.qadcore.canvasad.legonative.event;

/**
 * Receives the events posted through EventController; returning true stops the event there.
 */
public interface EventHandler {

    boolean onEvent(EventMessage message);
}
