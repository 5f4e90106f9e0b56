package com.tencent.qqlive.qadreport.adaction.baseaction;

/**
 * An event that an action handler sends to its listener: an id from {@link ActionHandlerEventConst}
 * and an optional message.
 */
public class ActionHandlerEvent {

    private final int mId;
    private final Object mMessage;

    private ActionHandlerEvent(int id, Object message) {
        mId = id;
        mMessage = message;
    }

    public static ActionHandlerEvent makeEvent(int id) {
        return new ActionHandlerEvent(id, null);
    }

    public static ActionHandlerEvent makeEvent(int id, Object message) {
        return new ActionHandlerEvent(id, message);
    }

    public int getId() {
        return mId;
    }

    public Object getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "ActionHandlerEvent{id=" + mId + ", message=" + mMessage + "}";
    }
}
