package com.tencent.vectorlayout.vlcomponent.smartpager;

import com.tencent.vectorlayout.vlcomponent.viewpager.ViewPagerEventsController;

/**
 * Events controller of a smart pager: the pager controller, plus the initial page, which is
 * requested once, before the first mount, so that a later rebuild does not move the pager back.
 */
public class SmartPagerEventsController extends ViewPagerEventsController {

    private boolean mInitialPageApplied;

    void applyInitialPage(int initialPageIndex) {
        if (mInitialPageApplied) {
            return;
        }
        mInitialPageApplied = true;
        requestScrollToPage(initialPageIndex, false);
    }
}
