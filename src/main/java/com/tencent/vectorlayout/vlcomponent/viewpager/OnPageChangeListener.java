package com.tencent.vectorlayout.vlcomponent.viewpager;

/** Told the position of the page that became selected. */
public interface OnPageChangeListener {
    void onPageSelected(int position);
}
