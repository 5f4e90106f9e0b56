package com.tencent.qqlive.qadcommon.splitpage.scrollable;

import android.view.View;

/**
 * Gives the layout that plans the scrolling the view that currently scrolls.
 */
public interface ScrollProvider {
    View getScrollableView();

    boolean canScrollUpVertically();
}
