/*
 * Immutable pair of an int state and a payload, made only through of; the int passed as event
 * becomes the state.
 */
package com.tencent.videolite.android.feedplayer.player;

public class StateEvent {
    private int state;
    private Object payload;

    public static StateEvent of(int event, Object extra) {
        return new StateEvent(event, extra);
    }

    private StateEvent(int type, Object payload) {
        this.state = type;
        this.payload = payload;
    }

    public int getState() {
        return state;
    }

    public Object getPayload() {
        return payload;
    }
}
