/*
 * A linear layout manager whose smooth scrolling moves the target item to the middle of the
 * visible area instead of to an edge. smoothScrollToPosition ignores negative positions. Otherwise
 * it reuses the single CenterSmoothScroll built in the constructor, setting the new target
 * position before each start.
 */
package com.tencent.submarine.business.framework.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.submarine.basic.log.QQLiveLog;

public class CenterLayoutManager extends LinearLayoutManager {
    private static final String TAG = "CenterLayoutManager";

    private CenterSmoothScroll centerSmoothScroll;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        centerSmoothScroll = new CenterSmoothScroll(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0) {
            return;
        }

        centerSmoothScroll.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroll);
    }

    public class CenterSmoothScroll extends LinearSmoothScroller {
        public CenterSmoothScroll(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return super.getVerticalSnapPreference();
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            double center = (boxEnd - boxStart) / 2.0;
            double childCenter = (viewEnd - viewStart) / 2.0;
            QQLiveLog.d(TAG, "center:" + center + " " + childCenter);
            // snapPreference is ignored, so every target is centred. Example: box 0..1000 and
            // child 700..900 give center 500 and childCenter 100, so dt = 0 + 500 - 800 = -300,
            // which moves the child to 400..600, centred at 500.
            return (int) (boxStart + center - (viewStart + childCenter));
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 返回的数值越小，速度会越快
            return 100f / displayMetrics.densityDpi;

        }
    }

}
