/*
 * Drives automatic carousel paging of a RecyclerViewPager from the beats of a ScheduleTimer. On
 * each beat, onTime advances one page, wrapping to the first, when four things hold: the adapter
 * has at least two items, the view is shown, more than 10dp of it is visible, and the listener
 * allows scrolling. startAutoScroll stops any running timer, can optionally fire one beat at once,
 * rebuilds the timer if release dropped it, and then starts it. stopAutoScroll keeps the timer for
 * reuse, while release discards it.
 */
package com.tencent.submarine.business.framework.ui.viewpager;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.business.framework.ui.RecyclerViewPager;
import com.tencent.submarine.business.framework.utils.ScheduleTimer;

/**
 * 用来处理自动轮播的逻辑
 */
public class RecycleViewPagerScrollController implements ScheduleTimer.IOnBeatsListener {
    /**
     * Set by startAutoScroll and cleared by stopAutoScroll and release; it is only read back
     * through isInAutoScroll.
     */
    private boolean mInAutoScroll = false;
    /**
     * Null after release until startAutoScroll or updatePeriod creates a new one.
     */
    private ScheduleTimer mScheduleTimer;
    private final RecyclerViewPager mViewPager;
    private final CarouselAutoScrollListener mAutoScrollListener;
    /**
     * Period from the constructor, used when startAutoScroll has to recreate the timer;
     * updatePeriod does not change it.
     */
    private final int mPeriod;

    /**
     * 轮播回调接口
     */
    public interface CarouselAutoScrollListener {
        /**
         * 滑动通知
         *
         * @param position 滑动的位置
         */
        void onScrollNext(int position);

        /**
         * 判断是否能自动滑动
         *
         * @return true can, false can't.
         */
        boolean canScrollNext();
    }

    public RecycleViewPagerScrollController(final RecyclerViewPager viewPager, CarouselAutoScrollListener listener,
                                            int autoScrollDelay) {
        super();
        mAutoScrollListener = listener;
        mViewPager = viewPager;
        this.mPeriod = autoScrollDelay;
        mScheduleTimer = new ScheduleTimer(autoScrollDelay);
        mScheduleTimer.register(this);
    }

    /**
     * getLocalVisibleRect returns false when the view is fully clipped, and the remaining height
     * must exceed 10dp in pixels, e.g. more than 30px at a density of 3.
     */
    private boolean isVisible() {
        Rect rect = new Rect();
        if (mViewPager.getLocalVisibleRect(rect)
                && rect.height() > AppUIUtils.dip2px(10.0f)) { // 当控件可见高度大于10dp时，认为控件可见
            return true;
        }
        return false;
    }

    public boolean isInAutoScroll() {
        return mInAutoScroll;
    }

    /**
     * Always returns false. With 5 items and current position 4, nextPage = 5 % 5 = 0. The
     * listener is told about the target page before any scrolling starts.
     */
    @Override
    public boolean onTime() {
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getItemCount() >= 2) {
            if (mViewPager.isShown() && isVisible()) {
                if (!mAutoScrollListener.canScrollNext()) {
                    // 当前不允许自动滑动，跳过本次轮播
                    return false;
                }
                int nextPage = (mViewPager.getCurrentPosition() + 1) % mViewPager.getAdapter().getItemCount();
                mAutoScrollListener.onScrollNext(nextPage);
                // When wrapping to 0 with more than two items, the pager jumps straight to
                // position 0 before the smooth scroll is issued. With exactly two items, the
                // smooth scroll alone covers the single step back.
                if (nextPage == 0 && mViewPager.getAdapter().getItemCount() > 2) {
                    mViewPager.scrollToPosition(0);
                }
                mViewPager.smoothScrollToPosition(nextPage);
            }
        }
        return false;
    }

    /**
     * Also drops the timer, so a later startAutoScroll builds a fresh one using mPeriod.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void release() {
        mViewPager.setOnTouchListener(null);
        if (null != mScheduleTimer) {
            mScheduleTimer.stop();
            mScheduleTimer = null;
        }
        mInAutoScroll = false;
    }

    public void startAutoScroll() {
        startAutoScroll(false);
    }

    /**
     * The timer is kept, so startAutoScroll can restart it without recreating it.
     */
    public void stopAutoScroll() {
        if (null != mScheduleTimer) {
            mScheduleTimer.stop();
        }
        mInAutoScroll = false;
    }

    /**
     * Only changes or creates the timer; it does not start it, so the new period takes effect on
     * the next startAutoScroll if scrolling is stopped.
     */
    public void updatePeriod(int period) {
        if (mScheduleTimer == null) {
            mScheduleTimer = new ScheduleTimer(period);
            mScheduleTimer.register(this);
        } else {
            mScheduleTimer.setHeartRate(period);
        }
    }

    /**
     * Stopping first keeps the timer from being started while already running. With scrollNow set,
     * one beat runs synchronously before the timer starts, so the first page change does not wait
     * a full period.
     */
    public void startAutoScroll(boolean scrollNow) {
        stopAutoScroll();
        if (scrollNow) {
            onTime();
        }
        if (null == mScheduleTimer) {
            mScheduleTimer = new ScheduleTimer(mPeriod);
        }
        mScheduleTimer.register(this);
        mScheduleTimer.start();
        mInAutoScroll = true;
    }
}
