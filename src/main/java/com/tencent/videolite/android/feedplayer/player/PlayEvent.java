/*
 * Immutable pair of an int event type and an untyped payload, created only through of; StateEvent
 * has the same shape.
 */
package com.tencent.videolite.android.feedplayer.player;

public class PlayEvent {
    private int type;
    private Object payload;

    public static PlayEvent of(int type, Object extra) {
        return new PlayEvent(type, extra);
    }

    private PlayEvent(int type, Object extra) {
        this.type = type;
        this.payload = extra;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
