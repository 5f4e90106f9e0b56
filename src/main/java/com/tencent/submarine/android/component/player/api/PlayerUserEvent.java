/*
 * Immutable user-action event carrying its sender, an event type and an optional message.
 */
package com.tencent.submarine.android.component.player.api;

import androidx.annotation.Nullable;

public class PlayerUserEvent {
    private final Object mSender;
    private final EventType mEventType;
    @Nullable
    private final Object mMsg;

    /**
     * Sets the type to NON_EVENT and the message to null.
     */
    public PlayerUserEvent(Object sender) {
        mSender = sender;
        mEventType = EventType.NON_EVENT;
        mMsg = null;
    }

    public PlayerUserEvent(Object sender, EventType eventType) {
        mSender = sender;
        mEventType = eventType;
        mMsg = null;
    }

    /**
     * Only this constructor sets a message, so callers of getMsg must null-check the result.
     */
    public PlayerUserEvent(Object sender, EventType eventType, @Nullable Object msg) {
        mSender = sender;
        mEventType = eventType;
        mMsg = msg;
    }

    public EventType getEventType() {
        return mEventType;
    }

    @Nullable
    public Object getMsg() {
        return mMsg;
    }

    public Object getSender() {
        return mSender;
    }

    public enum EventType {
        NON_EVENT,
        USER_PAUSE_EVENT,
        USER_START_PLAY_EVENT;
    }
}
