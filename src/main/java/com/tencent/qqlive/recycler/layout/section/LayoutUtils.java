/*
 * Static helpers that pick the leading or trailing coordinate of a Rect along the scroll axis. Any
 * orientation other than LinearLayoutManager.HORIZONTAL is treated as vertical. The class also has
 * an emptiness check that accepts null, and fixed-width formatters for debug logs.
 */
package com.tencent.qqlive.recycler.layout.section;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutUtils {

    public static int getStartCoord(Rect rect, int orientation) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return rect.left;
        } else {
            return rect.top;
        }
    }

    public static int getEndCoord(Rect rect, int orientation) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return rect.right;
        } else {
            return rect.bottom;
        }
    }

    /**
     * Returns the same value as getStartCoord, and getEndEdge returns the same value as
     * getEndCoord.
     */
    public static int getStartEdge(Rect rect, int orientation) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return rect.left;
        } else {
            return rect.top;
        }
    }

    public static int getEndEdge(Rect rect, int orientation) {

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            return rect.right;
        } else {
            return rect.bottom;
        }
    }

    /**
     * A null rect, or one with zero width or height, counts as empty. A rect with negative width
     * or height does not count as empty here.
     */
    public static boolean isEmptyRect(Rect rect) {
        return rect == null || rect.width() == 0 || rect.height() == 0;
    }

    public static String pointToString(Point point) {
        return String.format("x:%4d,y:%4d", point.x, point.y);
    }

    public static String rectToString(Rect rect) {
        return String.format("l:%4d,t:%4d,w:%4d,h:%4d", rect.left, rect.top, rect.width(), rect.height());
    }
}
