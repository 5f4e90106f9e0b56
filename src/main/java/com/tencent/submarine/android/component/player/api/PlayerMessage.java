/*
 * Mutable event message: an int event code with an optional untyped parameter; the one-argument
 * constructor sets the parameter to null, so consumers must cast and null-check getParam.
 */
package com.tencent.submarine.android.component.player.api;

public class PlayerMessage {
    private int event;
    private Object param;

    public PlayerMessage(int event) {
        this(event, null);
    }

    public PlayerMessage(int event, Object param) {
        this.event = event;
        this.param = param;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
