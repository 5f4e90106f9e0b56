package com.tencent.qqlive.recycler.layout.impl;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Rect and point helpers along an orientation: 0 is horizontal (left/right, x), any other value
 * vertical (top/bottom, y).
 */
public class LayoutUtils {

    public static int offsetInOrientation(Point point, int orientation) {
        return orientation == 0 ? point.x : point.y;
    }

    public static int startCoordInOrientation(Rect rect, int orientation) {
        return orientation == 0 ? rect.left : rect.top;
    }

    public static int endCoordInOrientation(Rect rect, int orientation) {
        return orientation == 0 ? rect.right : rect.bottom;
    }

    public static int startInsetInOrientation(Rect inset, int orientation) {
        return orientation == 0 ? inset.left : inset.top;
    }

    public static int endInsetInOrientation(Rect inset, int orientation) {
        return orientation == 0 ? inset.right : inset.bottom;
    }

    /**
     * A null rect, or one with zero width or height, counts as empty.
     */
    public static boolean isEmpty(Rect rect) {
        return rect == null || rect.width() == 0 || rect.height() == 0;
    }

    public static String pointInfoStr(Point point) {
        return String.format("x:%4d,y:%4d", point.x, point.y);
    }

    public static String rectInfoStr(Rect rect) {
        return String.format("l:%4d,t:%4d,w:%4d,h:%4d", rect.left, rect.top, rect.width(), rect.height());
    }
}
