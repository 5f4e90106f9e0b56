/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.widget;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Reaches the RecyclerView a list is mounted in, and scrolls it. */
public class RecyclerCollectionEventsController {
  @Nullable private RecyclerView mRecyclerView;

  @Nullable
  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  /** The list's view was mounted (or, with null, unmounted). */
  public void setRecyclerView(@Nullable RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
  }

  public void requestScrollToPosition(int position, boolean animated) {
    if (mRecyclerView == null) {
      return;
    }
    if (animated) {
      mRecyclerView.smoothScrollToPosition(position);
    } else {
      mRecyclerView.scrollToPosition(position);
    }
  }

  public void requestScrollBy(int dx, int dy) {
    if (mRecyclerView != null) {
      mRecyclerView.scrollBy(dx, dy);
    }
  }
}
