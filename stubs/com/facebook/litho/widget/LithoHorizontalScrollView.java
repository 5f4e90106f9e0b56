/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that reports every scroll change to its {@link OnScrollChangeListener}. */
public class LithoHorizontalScrollView extends HorizontalScrollView {

  /** Told the new and old scroll position each time the view scrolls. */
  public interface OnScrollChangeListener {
    void onScrollChange(
        LithoHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
  }

  private OnScrollChangeListener mOnScrollChangeListener;

  public LithoHorizontalScrollView(Context context) {
    super(context);
  }

  public void setOnScrollChangeListener(OnScrollChangeListener listener) {
    mOnScrollChangeListener = listener;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (mOnScrollChangeListener != null) {
      mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
    }
  }
}
