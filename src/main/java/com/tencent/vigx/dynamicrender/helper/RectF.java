/*
 * Float rectangle kept as four edges, with derived width and height, in-place set and offset, and
 * a half-open hit test.
 */
package com.tencent.vigx.dynamicrender.helper;

public class RectF {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public RectF() {
    }

    public RectF(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A null source leaves all four edges at 0, giving an empty rectangle.
     */
    public RectF(RectF r) {
        if (r != null) {
            set(r.left, r.top, r.right, r.bottom);
        }
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void offset(float dx, float dy) {
        left += dx;
        right += dx;
        top += dy;
        bottom += dy;
    }

    /** Left and top edges are inside, right and bottom are outside. */
    public boolean contains(float x, float y) {
        // Empty or inverted rectangles contain no point. For (0, 0, 10, 10), the point (0, 0) is
        // inside but (10, 5) is not.
        return left < right && top < bottom && x >= left && x < right && y >= top && y < bottom;
    }

    @Override
    public String toString() {
        return "RectF(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
