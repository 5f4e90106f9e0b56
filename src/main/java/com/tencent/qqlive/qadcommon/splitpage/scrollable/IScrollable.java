package com.tencent.qqlive.qadcommon.splitpage.scrollable;

import android.view.View;

/**
 * A part of the split page whose view scrolls with the page; it is told the split page type.
 */
public interface IScrollable {
    View getScrollableView();

    void setSplitPageType(int pageType);
}
