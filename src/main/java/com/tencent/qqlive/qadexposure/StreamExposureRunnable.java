/*
 * Exposure runnable whose on-screen test can be relaxed. With checking on it defers to the base
 * class. With checking off it only fills the rect with the view's global visible area and reports
 * whether the view is VISIBLE.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

public class StreamExposureRunnable extends ExposureRunnable {
    private boolean mCheckInScreen = true;

    public StreamExposureRunnable(float exposureInScreenRatio, boolean isVertical, boolean exposureInScreenSwitch, ExposureRunnableListener listener) {
        super(exposureInScreenRatio, isVertical, exposureInScreenSwitch, listener);
    }

    @Override
    public boolean onCheckViewInScreen(View view, Rect rect, boolean expectTotalView) {
        if (mCheckInScreen) {
            return super.onCheckViewInScreen(view, rect, expectTotalView);
        } else {
            if (view != null && rect != null) {
                //不判断是否在屏幕内时，只填充可见区域，View可见即可。
                view.getGlobalVisibleRect(rect);
            }
            return view != null && view.getVisibility() == View.VISIBLE;
        }
    }

    // 要不要判断View是不是在屏幕内？
    public void setCheckInScreen(boolean inScreen) {
        mCheckInScreen = inScreen;
    }
}
