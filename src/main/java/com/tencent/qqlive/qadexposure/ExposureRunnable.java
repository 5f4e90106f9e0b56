package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One round of an exposure check, posted on the main thread: it measures whether the bound view
 * is on screen and shows at least the minimum ratio, and hands the result to its listener.
 */
public class ExposureRunnable implements Runnable {

    private final float mMinRatio;
    /**
     * True measures the shown part by height only; false by area.
     */
    private final boolean mIsVertical;
    private final boolean mExpectTotalView;
    private final ExposureRunnableListener mListener;
    private WeakReference<View> mViewRef;
    private Class mParentClass;
    private long mInterval;

    public ExposureRunnable(float minRatio, boolean isVertical, boolean expectTotalView,
                            ExposureRunnableListener listener) {
        mMinRatio = minRatio;
        mIsVertical = isVertical;
        mExpectTotalView = expectTotalView;
        mListener = listener;
    }

    @Override
    public void run() {
        View view = getView();
        Rect rect = new Rect();
        boolean inScreen = view != null && onCheckViewInScreen(view, rect, mExpectTotalView);
        boolean isValid = inScreen && onCheckValidExposure(view, mMinRatio);
        if (mListener != null) {
            mListener.onExposureCheckResult(inScreen, isValid, mInterval, rect);
        }
    }

    public boolean onCheckViewInScreen(View view, Rect rect, boolean expectTotalView) {
        return isViewInScreen(view, rect, expectTotalView);
    }

    public boolean onCheckValidExposure(View view, float ratio) {
        return mIsVertical ? isValidVerticalExposure(view, ratio) : isValidExposure(view, ratio);
    }

    public void updateView(View view) {
        mViewRef = view == null ? null : new WeakReference<>(view);
    }

    public void updateView(Class aClass) {
        mParentClass = aClass;
    }

    public View getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public Class getParentClass() {
        return mParentClass;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public long getInterval() {
        return mInterval;
    }

    /**
     * A view is in screen when it is shown and part of it is visible on the window; with
     * expectTotalView the whole view must be visible. The visible rect is written into rect.
     */
    public static boolean isViewInScreen(View view, Rect rect, boolean expectTotalView) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect visibleRect = rect != null ? rect : new Rect();
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        if (expectTotalView) {
            return visibleRect.width() >= view.getWidth() && visibleRect.height() >= view.getHeight();
        }
        return true;
    }

    /**
     * True when the visible area of the view is at least ratio of its whole area.
     */
    public static boolean isValidExposure(View view, float ratio) {
        if (view == null || !view.isShown()) {
            return false;
        }
        long total = (long) view.getWidth() * view.getHeight();
        if (total <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        return visible >= total * ratio;
    }

    private static boolean isValidVerticalExposure(View view, float ratio) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.height() >= view.getHeight() * ratio;
    }

    public interface ExposureRunnableListener {
        /**
         * @param inScreen  the view is on screen
         * @param isValid   the view shows at least the minimum ratio
         * @param interval  the time since the round was posted
         * @param viewRect  the visible rect of the view
         */
        void onExposureCheckResult(boolean inScreen, boolean isValid, long interval, Rect viewRect);
    }
}
