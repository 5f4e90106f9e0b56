/*
 * Integer rectangle kept as four edges. Width and height are right minus left and bottom minus
 * top, so reversed edges give negatives: left 10 and right 4 give width -6.
 */
package com.tencent.vigx.dynamicrender.helper;

public class Rect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Rect() {
    }

    public Rect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    @Override
    public String toString() {
        return "Rect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
