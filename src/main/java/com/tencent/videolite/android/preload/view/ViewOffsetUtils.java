/*
 * Finds where a view sits inside one of its ancestors by summing layout positions up the parent
 * chain, and derives the gaps from the target's right and bottom edges to that ancestor's.
 * calculateReverseOffset builds on calculateOffset. When the ancestor is never reached, both
 * hierarchies are logged and the offset falls back to zero.
 */
package com.tencent.videolite.android.preload.view;

import android.view.View;
import android.view.ViewParent;

import com.tencent.videolite.android.log2.TraceLog;

/**
 * Description: View偏移辅助类
 */

public class ViewOffsetUtils {

    /**
     * 通过targetView获取它在rootView中的绝对坐标
     *
     * @param location   绝对坐标
     * @param rootView   根View
     * @param targetView 目标View
     */
    public static void calculateOffset(int[] location, View rootView, View targetView) {
        if (location == null || location.length < 2) {
            throw new IllegalArgumentException("location must be an array of two integers");
        }
        location[1] = 0;
        location[0] = 0;

        if (rootView == null || targetView == null) {
            return;
        }

        // Each view from the target up to, but not including, rootView adds its left/top minus its
        // own scroll; e.g. target at left 10, top 20 inside a parent at left 5, top 0, scrollY 30
        // whose parent is rootView gives (15, -10).
        ViewParent viewParent = null;
        View currentView = targetView;
        do {
            if (viewParent == rootView) {
                break;
            }
            location[0] -= currentView.getScrollX();
            location[0] += currentView.getLeft();
            location[1] -= currentView.getScrollY();
            location[1] += currentView.getTop();

            viewParent = currentView.getParent();
            // A null or non-View parent means the top of the tree was reached without meeting
            // rootView, so the partial sum is discarded and (0, 0) returned.
            if (!(viewParent instanceof View)) {
                logViewHierarchy(rootView, targetView);
                location[1] = 0;
                location[0] = 0;
                return;
            }
            currentView = ((View) viewParent);
        } while (true);

    }

    private static void logViewHierarchy(View rootView, View targetView) {
        String msg = "targetView message\n" + describeViewTree(targetView) + "rootView message\n" + describeViewTree(rootView);
        TraceLog.illegalTrace("FeedPlayer_VUIUtils", "", msg);
    }

    /**
     * Lists the view and then each ancestor via getParent, one line per entry with simple class
     * name and hash code, until the chain ends in null.
     */
    private static String describeViewTree(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append("class = ");
        sb.append(view.getClass().getSimpleName());
        sb.append("   hashcode = ");
        sb.append(view.hashCode());
        sb.append("\n");
        ViewParent parent = view.getParent();
        while (parent != null) {
            sb.append("class = ");
            sb.append(parent.getClass().getSimpleName());
            sb.append("   hashcode = ");
            sb.append(parent.hashCode());
            sb.append("\n");
            parent = parent.getParent();
        }
        return sb.toString();
    }

    /**
     * 通过targetView获取它在rootView中相对于右下角的反向坐标
     *
     * @param location   绝对坐标
     * @param rootView   根View
     * @param targetView 目标View
     */
    public static void calculateReverseOffset(int[] location, View rootView, View targetView) {
        if (location == null || location.length < 2) {
            throw new IllegalArgumentException("location must be an array of two integers");
        }
        location[1] = 0;
        location[0] = 0;

        if (rootView == null || targetView == null) {
            return;
        }

        int[] offsets = new int[2];
        calculateOffset(offsets, rootView, targetView);

        // right and bottom are the gaps between the target's far edges and rootView's; e.g. root
        // width 1080, offset 100, target width 200 gives right 780 and location[0] = -780. If
        // offsets fell back to zero, the result is computed from those zeros.
        int right = rootView.getWidth() - (offsets[0] + targetView.getWidth());
        int bottom = rootView.getHeight() - (offsets[1] + targetView.getHeight());
        location[0] = -right;
        location[1] = -bottom;
    }
}
