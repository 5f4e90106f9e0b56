/*
 * Finds which on-screen child of a RecyclerView covers the list's midpoint: across the width for
 * rows and down the height for columns. Each finder walks the attached children in index order and
 * returns the first one whose span includes the centre line, either as a View or as its adapter
 * position. The two checks measure differently: the horizontal one uses the child's position
 * inside the RecyclerView, while the vertical one compares locations on screen.
 */
package com.tencent.videolite.android.basiccomponent.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.log.Log;

public class RecyclerCenterHelper {
    /******横向**********************************************************************************************/

    /**
     * 查找在一行中处于中间的View
     */
    public static View findHorizontalCenterChild(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (isHorizontallyCentered(recyclerView, childAt)) {
                    return childAt;
                }
            }
        }
        return null;
    }

    /**
     * 查找在一行中处于中间的position
     */
    public static int getHorizontalCenterPosition(RecyclerView recyclerView) {
        // When no child covers the centre, the child count is returned rather than -1; a matching
        // child that is no longer bound gives RecyclerView.NO_POSITION.
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (isHorizontallyCentered(recyclerView, childAt)) {
                    return recyclerView.getChildAdapterPosition(childAt);
                }
            }
        }
        return childCount;
    }

    /******纵向**********************************************************************************************/

    /**
     * 查找在一列中处于中间的View
     */
    public static View findVerticalCenterChild(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (isVerticallyCentered(recyclerView, childAt)) {
                    return childAt;
                }
            }
        }
        return null;
    }

    /**
     * 查找在一列中处于中间的position
     */
    public static int getVerticalCenterPosition(RecyclerView recyclerView) {
        // Same fallback as the horizontal case: with 5 children and none centred, the result is 5.
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (isVerticallyCentered(recyclerView, childAt)) {
                    return recyclerView.getChildAdapterPosition(childAt);
                }
            }
        }
        return childCount;
    }

    /******效验**********************************************************************************************/

    /**
     * 是否处于中间水平
     */
    public static boolean isHorizontallyCentered(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        Log.d("@", "isChildInCenterX 1 width: " + recyclerView.getWidth() + " view.x:" + view.getX() + " view.y:" + view.getY());
        // Example: a width of 1080 gives centerX 540; a child at x 400 with width 300 spans 400 to
        // 700 and matches.
        int centerX = recyclerView.getWidth() / 2;
        if (childCount > 0) {
            // Both ends are inclusive, so a child whose edge lies exactly on the centre matches,
            // and the one with the lower child index is returned.
            if (view.getX() <= centerX && (view.getX() + view.getWidth() >= centerX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否处于中间纵向
     */
    public static boolean isVerticallyCentered(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        int[] coos = new int[2];
        int[] locations = new int[2];
        recyclerView.getLocationOnScreen(coos);
        // Example: a list whose top is at 200 on screen with height 1000 gives centerY 700; a
        // child at 600 with height 150 spans 600 to 750 and matches.
        int centerY = coos[1] + recyclerView.getHeight() / 2;
        if (childCount > 0) {
            view.getLocationOnScreen(locations);
            if (locations[1] <= centerY && (locations[1] + view.getHeight() >= centerY)) {
                return true;
            }
        }
        return false;
    }
}
