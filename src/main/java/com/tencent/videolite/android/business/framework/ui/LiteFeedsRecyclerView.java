/*
 * Feed list that keeps the impression polling of ImpressionRecyclerView and reports horizontal
 * layouts as always horizontally scrollable.
 */
package com.tencent.videolite.android.business.framework.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class LiteFeedsRecyclerView extends ImpressionRecyclerView {

  public LiteFeedsRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean canScrollHorizontally(int direction) {
    // ORs in isHorizontal(), so a horizontal linear layout answers true in both directions even at
    // either end, while vertical layouts keep the default answer.
    boolean canUp = super.canScrollHorizontally(direction);
    boolean canUp1 = isHorizontal();
    return canUp || canUp1;
  }

  /**
   * True only for a LinearLayoutManager whose orientation is horizontal (0).
   */
  public boolean isHorizontal() {
    LayoutManager layoutManager = getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
        return true;
      }
    }
    return false;
  }

}
