/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import androidx.annotation.Nullable;

/**
 * Moves and reads the offset of the scroll view it is bound to, vertical or horizontal alike:
 * offsets are along the view's scroll axis. Calls made while no view is bound are dropped.
 */
public class ScrollEventsController {

  @Nullable private View mScrollView;

  public void setScrollView(@Nullable View scrollView) {
    mScrollView = scrollView;
  }

  private boolean isHorizontal() {
    return mScrollView instanceof HorizontalScrollView;
  }

  public int getScrollOffset() {
    if (mScrollView == null) {
      return 0;
    }
    return isHorizontal() ? mScrollView.getScrollX() : mScrollView.getScrollY();
  }

  public void scrollTo(int offset) {
    if (mScrollView == null) {
      return;
    }
    if (isHorizontal()) {
      mScrollView.scrollTo(offset, mScrollView.getScrollY());
    } else {
      mScrollView.scrollTo(mScrollView.getScrollX(), offset);
    }
  }

  public void scrollBy(int delta) {
    scrollTo(getScrollOffset() + delta);
  }

  public void smoothScrollTo(int offset) {
    if (mScrollView instanceof HorizontalScrollView) {
      ((HorizontalScrollView) mScrollView).smoothScrollTo(offset, mScrollView.getScrollY());
    } else if (mScrollView instanceof androidx.core.widget.NestedScrollView) {
      ((androidx.core.widget.NestedScrollView) mScrollView)
          .smoothScrollTo(mScrollView.getScrollX(), offset);
    } else {
      scrollTo(offset);
    }
  }

  public void smoothScrollBy(int delta) {
    smoothScrollTo(getScrollOffset() + delta);
  }
}
