package com.tencent.vigx.dynamicrender.event;

/**
 * Touch event in real coordinates. action: 2001 down, 2002 move, 2003 up, 2004 cancel.
 */
public class Event {
    public int action;
    public float x;
    public float y;
    public float xSpeed;
    public float ySpeed;

    @Override
    public String toString() {
        return "Event{action=" + action + ", x=" + x + ", y=" + y + ", xSpeed=" + xSpeed + ", ySpeed=" + ySpeed + "}";
    }
}
