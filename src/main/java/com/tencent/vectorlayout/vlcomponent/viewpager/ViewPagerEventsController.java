package com.tencent.vectorlayout.vlcomponent.viewpager;

import androidx.annotation.Nullable;

/**
 * Lets scripts move and read the pager that is mounted with it. A page requested while nothing is
 * mounted is where the pager starts once it mounts.
 */
public class ViewPagerEventsController {

    @Nullable
    private VLViewPagerView mPagerView;
    private int mPosition;

    void bind(@Nullable VLViewPagerView pagerView) {
        mPagerView = pagerView;
        if (pagerView != null) {
            pagerView.showPage(mPosition, false);
        }
    }

    void onPageSelected(int position) {
        mPosition = position;
    }

    public void requestScrollToPage(int index, boolean smooth) {
        mPosition = index;
        if (mPagerView != null) {
            mPagerView.showPage(index, smooth);
        }
    }

    public int getCurrentPosition() {
        return mPagerView != null ? mPagerView.getCurrentPage() : mPosition;
    }
}
