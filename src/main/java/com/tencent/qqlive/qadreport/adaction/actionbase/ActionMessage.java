/*
 * Immutable event record that BaseAction delivers to its listener: an event id, an optional
 * payload, and the id of the thread that created it, which only toString shows.
 */
package com.tencent.qqlive.qadreport.adaction.actionbase;

public class ActionMessage {
    protected int id;
    private Object message;
    private long threadId;

    private ActionMessage() {

    }

    /**
     * The private constructor forces callers through this factory, so threadId always records the
     * creating thread.
     */
    public static ActionMessage create(int id, Object message) {
        ActionMessage actionMessage = new ActionMessage();
        actionMessage.id = id;
        actionMessage.message = message;
        actionMessage.threadId = Thread.currentThread().getId();
        return actionMessage;
    }

    public int getId() {
        return id;
    }

    public Object getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Id = [" + id + "], thread id = [" + threadId + "] , message = [" + message + "]";
    }
}
