package com.tencent.qqlive.recycler.layout;

import android.view.View;

/**
 * Lets a section layout measure a cell's real view when its lookup answers AUTO (-2).
 */
public interface IScrollDirectionLengthCalculator {
    int getLengthInScrollDirection();

    View getView(int position, int layoutDirection);

    int calculate(View view, int parentWidth, int parentHeight, int parentLengthInOrientation);

    void recycler(View child);

    boolean isSupportMatchParent();
}
