/*
 * A ViewPager that shows each page component in its own LithoView, with padding from the margins
 * letting neighbours peek in. Adapter positions map to pages through toPage: a circular pager with
 * more than one page exposes CIRCULAR_LAPS copies of the page list, and right-to-left reverses the
 * order. Until bind supplies pages the adapter has no items, and unbind stops auto play and drops
 * the controller and listener.
 */
package com.tencent.vectorlayout.vlcomponent.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager a VLViewPager mounts: one LithoView per page, the neighbours peeking in by the
 * previous and next margins, pageGap apart. Circular pagers wrap around; auto play moves on one
 * page every interval ms; right-to-left pagers show the pages in reverse order.
 */
public class VLViewPagerView extends ViewPager {

    /** Laps a circular pager can be swiped through each way. */
    private static final int CIRCULAR_LAPS = 1000;

    /**
     * Pages in page order, page 0 first; adapter positions reach them only through toPage.
     */
    private final List<Component> mPages = new ArrayList<>();
    private boolean mCircular;
    private boolean mRtl;
    private boolean mScrollEnabled = true;
    private boolean mAutoPlay;
    private int mInterval;
    private com.tencent.vectorlayout.vlcomponent.viewpager.OnPageChangeListener mPageChangeListener;
    private ViewPagerEventsController mController;

    private final Runnable mAutoPlayStep = new Runnable() {
        @Override
        public void run() {
            int next = getCurrentItem() + (mRtl ? -1 : 1);
            // In a non-circular pager the step stops at the last page (the first when
            // right-to-left) but keeps rescheduling itself.
            if (getPageCount() > 1 && (mCircular || (next >= 0 && next < getAdapterCount()))) {
                setCurrentItem(next, true);
            }
            scheduleAutoPlay();
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return getAdapterCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LithoView page = new LithoView(container.getContext());
            ComponentContext c = new ComponentContext(container.getContext());
            // Each page gets its own ComponentTree on a fresh ComponentContext.
            page.setComponentTree(ComponentTree.create(c, mPages.get(toPage(position))).build());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            LithoView page = (LithoView) object;
            container.removeView(page);
            page.release();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every item, so a rebind shows the
            // new pages.
            return POSITION_NONE;
        }
    };

    public VLViewPagerView(Context context) {
        super(context);
        // Children are drawn into the padding, which is how the previous and next pages peek in.
        setClipToPadding(false);
        setAdapter(mAdapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Adapter positions are turned into page numbers before reaching the controller
                // and listener.
                int page = toPage(position);
                if (mController != null) {
                    mController.onPageSelected(page);
                }
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(page);
                }
            }
        });
    }

    void bind(List<Component> pages, boolean circular, boolean rtl, boolean scrollEnabled,
            boolean autoPlay, int interval, int previousMargin, int nextMargin, int pageGap,
            com.tencent.vectorlayout.vlcomponent.viewpager.OnPageChangeListener pageChangeListener,
            ViewPagerEventsController controller) {
        mPages.clear();
        if (pages != null) {
            mPages.addAll(pages);
        }
        mCircular = circular;
        mRtl = rtl;
        mScrollEnabled = scrollEnabled;
        mAutoPlay = autoPlay;
        mInterval = interval;
        mPageChangeListener = pageChangeListener;
        // Right-to-left swaps the sides, so the previous margin pads the right edge.
        setPadding(rtl ? nextMargin : previousMargin, 0, rtl ? previousMargin : nextMargin, 0);
        setPageMargin(pageGap);
        // The adapter is refreshed before the controller binds or page 0 is shown, so both act on
        // the new page count.
        mAdapter.notifyDataSetChanged();
        mController = controller;
        if (controller != null) {
            controller.bind(this);
        } else {
            // Without a controller the pager resets to page 0, on the middle lap when circular.
            showPage(0, false);
        }
        scheduleAutoPlay();
    }

    void unbind() {
        removeCallbacks(mAutoPlayStep);
        if (mController != null) {
            mController.bind(null);
        }
        mController = null;
        mPageChangeListener = null;
    }

    /** Shows the given page (0 is the first page), nearest to the current one when circular. */
    void showPage(int page, boolean smooth) {
        int count = getPageCount();
        if (count == 0 || page < 0 || page >= count) {
            return;
        }
        int slot = mRtl ? count - 1 - page : page;
        int position = slot;
        if (mCircular && count > 1) {
            // A pager still on lap 0 jumps to the middle lap so it can be swiped back as well;
            // otherwise the current lap is kept. For example, 3 pages left-to-right with current
            // item 0 and page 1 give 500 * 3 + 1 = 1501.
            int lap = getCurrentItem() / count;
            position = (lap == 0 ? CIRCULAR_LAPS / 2 : lap) * count + slot;
        }
        setCurrentItem(position, smooth);
    }

    int getCurrentPage() {
        // The empty check guards toPage, which takes the position modulo the page count.
        return getPageCount() == 0 ? 0 : toPage(getCurrentItem());
    }

    private int getPageCount() {
        return mPages.size();
    }

    private int getAdapterCount() {
        int count = getPageCount();
        return mCircular && count > 1 ? count * CIRCULAR_LAPS : count;
    }

    private int toPage(int position) {
        int count = getPageCount();
        // For example, with 3 pages right-to-left, position 1505 gives slot 2 and page 0.
        int slot = position % count;
        return mRtl ? count - 1 - slot : slot;
    }

    private void scheduleAutoPlay() {
        removeCallbacks(mAutoPlayStep);
        // Removing first keeps at most one step pending; an interval of 0 or less, or a single
        // page, stops auto play.
        if (mAutoPlay && mInterval > 0 && getPageCount() > 1) {
            postDelayed(mAutoPlayStep, mInterval);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, super is not called, so the pager never sees the gesture.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onTouchEvent(ev);
    }
}
