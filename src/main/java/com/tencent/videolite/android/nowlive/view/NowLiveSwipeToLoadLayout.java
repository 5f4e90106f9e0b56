/*
 * A pull-to-refresh layout whose pull-down rule the page switches through setCanPullDown. Pull-up
 * is always allowed.
 */
package com.tencent.videolite.android.nowlive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.webview.H5ScrollView;

public class NowLiveSwipeToLoadLayout extends SwipeToLoadLayout {
  private boolean canPullDown;

  public NowLiveSwipeToLoadLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  protected boolean canPullDown() {
    // While the flag is false, pulling down is always allowed. When it is true and the target is
    // an H5ScrollView, pulling down is allowed only if initRetryView returns false. Any other
    // target returns true.
    if (canPullDown) {
      if (targetView instanceof H5ScrollView) {
        return !((H5ScrollView) targetView).initRetryView();
      }
    }
    return true;
  }

  public void setCanPullDown(boolean canPullDown) {
    this.canPullDown = canPullDown;
  }

  @Override
  protected boolean canPullUp() {
    return true;
  }

}
