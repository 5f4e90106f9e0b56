/*
 * Mutable float point. set overwrites both coordinates and offset adds dx and dy, so one instance
 * can be updated in place.
 */
package com.tencent.vigx.dynamicrender.helper;

public class PointF {
    public float x;
    public float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    @Override
    public String toString() {
        return "PointF(" + x + ", " + y + ")";
    }
}
