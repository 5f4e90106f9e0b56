package com.tencent.videolite.android.component.simperadapter.pager;

import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 支持无限循环
 */
public class LoopPagerAdapter extends SimplePagerAdapter {

    private int mLoopCount = 3;

    public LoopPagerAdapter(ViewPager viewPager, List<?> data) {
        super(viewPager, data);
    }

    private int getRealCount() {
        return super.getCount();
    }

    @Override
    public int getPosition(int position) {
        // Maps a padded pager index to a real item. With 5 items and mLoopCount 3: index 0 gives
        // 2, index 3 gives 0, and index 10 gives 2. Needs at least mLoopCount real items: with
        // fewer the result can go negative, and with none the modulo divides by zero.
        return (getRealCount() + position - mLoopCount) % getRealCount();
    }

    @Override
    public int getCount() {
        // Adds mLoopCount padding pages on each side, so 5 items give 11 pages.
        return super.getCount() + mLoopCount * 2;
    }

    @Override
    public ViewItem getItem(int index) {
        return super.getItem(getPosition(index));
    }

    public void initLast() {
        // Page mLoopCount maps to real item 0.
        mViewPager.setCurrentItem(mLoopCount);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle. The pager jumps without animation only after scrolling stops,
                // landing on the same real item in the middle range. A listener left on a recycled
                // pager by an adapter it no longer shows does nothing.
                if (state == 0 && mViewPager.getAdapter() == LoopPagerAdapter.this) {
                    int currentItem = mViewPager.getCurrentItem();
                    if (currentItem < mLoopCount) {
                        mViewPager.setCurrentItem(currentItem + getRealCount(), false);
                    } else if (currentItem > (getRealCount() - 1) + mLoopCount) {
                        mViewPager.setCurrentItem(currentItem - getRealCount(), false);
                    }
                }
            }
        });
    }

}
