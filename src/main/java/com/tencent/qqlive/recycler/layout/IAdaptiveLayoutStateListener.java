package com.tencent.qqlive.recycler.layout;

import android.view.View;

/**
 * Told when a laid-out child's measured height differs from the height its section computed.
 */
public interface IAdaptiveLayoutStateListener {
    void onLayoutErrorOfChildHeight(AdaptiveLayoutManager layoutManager, int position, View child,
                                    int layoutHeight, int measuredHeight);
}
