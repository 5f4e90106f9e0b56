/*
 * Smoothly scrolls a RecyclerView with a linear layout so the item at a position ends up centered,
 * taking at least a minimum time. It can also tell a listener which view was reached. Both public
 * entry points funnel into smoothScrollLinear. That method builds a one-off LinearSmoothScroller
 * whose overrides supply the timing floor, the centering offset and the delayed callback.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerScrollHelper {

    public interface OnScrollFinishedListener {
        /**
         * Receives the item view at the target position, delivered on the main thread.
         */
        void onArrived(View targetView);
    }

    public static void scrollToPosition(RecyclerView view, final int position, final int minTime) {
        scrollToPositionWithCallback(view, position, minTime, null);
    }

    /**
     * Any other layout manager, or a null one, is ignored: there is no scroll and no callback.
     * GridLayoutManager passes the check because it extends LinearLayoutManager.
     */
    public static void scrollToPositionWithCallback(RecyclerView view, final int position, final int minTime, final OnScrollFinishedListener listener) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            smoothScrollLinear(view, (LinearLayoutManager) layoutManager, position, minTime, listener);
        }
    }

    private static void smoothScrollLinear(RecyclerView view, LinearLayoutManager layoutManager, final int position, final int minTime, final OnScrollFinishedListener listener) {
        // position must be at least 0 and no more than getItemCount() - 1. Otherwise this returns without
        // scrolling or calling the listener.
        if (position < 0 || position > layoutManager.getItemCount() - 1) return;

        LinearSmoothScroller scrollTo = new LinearSmoothScroller(view.getContext()) {

            // The scroller asks for a duration for each distance. Clamping it up to minTime makes
            // short hops last at least minTime milliseconds; for example, a 20 ms default becomes
            // 300 when minTime is 300.
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // 理论上，应该根据滑动的距离来计算
                return Math.max(super.calculateTimeForScrolling(dx), minTime);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int mSnapPreference) {
                int result;

                // Preference 2 centers the view. For a box from 0 to 100 and a view from 70 to
                // 110: 0 + (100 - 0 - 40) / 2 - 70 = -40, which moves the view start to 30. Odd
                // remainders truncate.
                if (mSnapPreference == 2) {
                    // 居中对齐
                    result = boxStart + (boxEnd - boxStart - (viewEnd - viewStart)) / 2 - viewStart;
                } else {
                    result = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, mSnapPreference);
                }

                return result;
            }

            @Override
            protected void onTargetFound(final View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // The base call computes the final move to the target through calculateDtToFit and
                // stores it in action.
                super.onTargetFound(targetView, state, action);

                if (listener != null) {
                    // The target view is found once it is laid out during the scroll, before that
                    // final move ends. So the callback waits a further minTime milliseconds on the
                    // main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onArrived(targetView);
                        }
                    }, minTime);
                }
            }

            // Both snap preferences return 2, the value the centering branch of calculateDtToFit tests
            // for.
            @Override
            protected int getHorizontalSnapPreference() {
                // 居中
                return 2;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // 居中
                return 2;
            }

        };

        scrollTo.setTargetPosition(position);
        layoutManager.startSmoothScroll(scrollTo);
    }
}
