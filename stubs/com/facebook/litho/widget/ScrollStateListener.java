/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import android.view.View;

/** Told when a scroll view starts or stops scrolling (the fork's three-argument form). */
public interface ScrollStateListener {
  /**
   * @param newState 0 when the scroll stopped, another value while it moves
   * @param flag for a stop, whether it stopped at the end; for a start, whether touch moved it
   */
  void onScrollStateChanged(View view, int newState, boolean flag);
}
