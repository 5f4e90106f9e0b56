/*
 * Works on an activity's view hierarchy: runs a task once after the next global layout, and moves
 * or removes a view inside the content frame's first child. findContentChild walks from the
 * activity to its window, decor view, android.R.id.content and child 0. It returns null at any
 * missing step, and both callers then do nothing.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.tencent.videolite.android.log2.TraceLog;

public class ViewTreeUtils {

    public static void runOnNextLayout(View targetView, final Runnable runnable) {
        final View rootView = targetView.getRootView();
        if (rootView == null) {
            TraceLog.illegalTrace("ViewTreeUtils", "", "targetView not attach on ViewTree");
            return;
        }
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The task runs before the listener is removed, so it fires once. The observer is
                // fetched again from rootView because the one captured earlier may no longer be
                // alive.
                runnable.run();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        observer.addOnGlobalLayoutListener(listener);
    }

    public static void bringViewToFront(View targetView, Activity activity) {
        ViewGroup viewGroup = findContentChild(targetView, activity);
        if (viewGroup == null) {
            return;
        }
        // Removing and re-adding places the view last, so it draws on top. The view must be a
        // child of this group or have no parent; a view with another parent makes addView throw.
        viewGroup.removeView(targetView);
        viewGroup.addView(targetView);
        targetView.bringToFront();
    }

    private static ViewGroup findContentChild(View targetView, Activity activity) {
        if (targetView == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        if (contentView == null) {
            return null;
        }
        // The cast assumes the first child is a ViewGroup; a plain View there throws
        // ClassCastException.
        ViewGroup oldView = (ViewGroup) contentView.getChildAt(0);
        if (oldView == null) {
            return null;
        }
        return oldView;
    }

    public static boolean removeViewFromActivity(View view, Activity activity) {
        ViewGroup viewGroup = findContentChild(view, activity);
        if (viewGroup == null) {
            return false;
        }
        // Returns true whenever the group is found, whether or not the view was among its
        // children.
        viewGroup.removeView(view);
        return true;
    }
}
