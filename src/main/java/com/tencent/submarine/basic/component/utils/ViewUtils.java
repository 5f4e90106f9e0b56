/*
 * Finds the visible RecyclerView child that straddles the list's horizontal or vertical midline,
 * and enlarges a view's touch area through its parent's TouchDelegate. The lookups scan children
 * in layout order and stop at the first match from isChildInCenterX or isChildInCenterY. The X
 * test uses the child's x relative to the list, while the Y test uses screen coordinates.
 */
package com.tencent.submarine.basic.component.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.utils.AppUIUtils;

public class ViewUtils {
    public static View getCenterXChild(RecyclerView rv) {
        int childCount = rv.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = rv.getChildAt(i);
                if (isChildInCenterX(rv, child)) {
                    return child;
                }
            }
        }
        return null;
    }

    public static int getCenterXChildPosition(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (isChildInCenterX(recyclerView, child)) {
                    return recyclerView.getChildAdapterPosition(child);
                }
            }
        }
        // When no child spans the center, the child count is returned in place of an adapter
        // position; an empty list gives 0.
        return childCount;
    }

    public static View getCenterYChild(RecyclerView rv) {
        int childCount = rv.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = rv.getChildAt(i);
                if (isChildInCenterY(rv, child)) {
                    return child;
                }
            }
        }

        return null;
    }

    public static int getCenterYChildPosition(RecyclerView rv) {
        int childCount = rv.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = rv.getChildAt(i);
                if (isChildInCenterY(rv, child)) {
                    return rv.getChildAdapterPosition(child);
                }
            }
        }

        return childCount;
    }

    public static boolean isChildInCenterX(RecyclerView recyclerView, View child) {
        int childCount = recyclerView.getChildCount();
        boolean result = false;
        Log.d("@", "isChildInCenterX 1 width: " + recyclerView.getWidth() + " view.x:" + child.getX() + " view.y:" + child.getY());
        if (childCount > 0) {
            int center = (recyclerView.getWidth() / 2);
            // Both edges are inclusive. For a 1080-pixel-wide list the center is 540, so a child
            // at x=500 with width 300 covers 500..800 and matches, and a child ending exactly at
            // 540 matches too.
            if (child.getX() <= center && (child.getX() + child.getWidth()) >= center) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isChildInCenterY(RecyclerView rv, View child) {
        int childCount = rv.getChildCount();
        boolean result = false;
        int[] parentLoc = new int[2];
        rv.getLocationOnScreen(parentLoc);
        int[] loc = new int[2];
        // The midline is in screen coordinates. A list whose top is at screen y 100 with height
        // 600 gives 400, so a child at y 350 with height 100 (350..450) counts as centered.
        int center = parentLoc[1] + (rv.getHeight() / 2);
        if (childCount > 0) {
            child.getLocationOnScreen(loc);
            if (loc[1] > center || loc[1] + child.getHeight() < center) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    public static void largerViewBounds(View view, int left, int top, int right, int bottom) {
        View parent = (View) view.getParent();
        if (parent != null) {
            // Posting defers reading the hit rect until work already queued on the parent, such as
            // a pending layout, has run.
            parent.post(()->{
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left += left;
                rect.top += top;

                rect.right += right;
                rect.bottom += bottom;
                // A parent holds one TouchDelegate, so enlarging a second child of the same parent
                // replaces the first child's enlarged area.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            });
        }
    }

    public static void largerViewBounds(View view) {
        // Ten dp on each side. At density 2, a hit rect of (0,0,40,40) becomes (-20,-20,60,60).
        int delta = AppUIUtils.dip2px(10);
        largerViewBounds(view, -delta, -delta, delta, delta);
    }

    public static void largerViewBounds(View view, int delta) {
        // delta is in dp and is converted to pixels before it is applied equally on all four
        // sides.
        int deltaPx = AppUIUtils.dip2px(delta);
        largerViewBounds(view, -deltaPx, -deltaPx, deltaPx, deltaPx);
    }
}
