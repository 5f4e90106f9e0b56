/*
 * Declares getting a View by position and direction, measuring it against parent size and padding,
 * and recycling it.
 */
package com.tencent.qqlive.recycler.layout;

import android.view.View;

public interface ViewManager {
    View getView(int position, int layoutDirection);

    int measureView(View view, int parentWidth, int parentHeight, int parentPadding);

    void recycleView(View view);
}
