/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import androidx.recyclerview.widget.RecyclerView;

/** The layout manager of a list and the size specs it gives its items. */
public interface LayoutInfo {
  int getScrollDirection();

  RecyclerView.LayoutManager getLayoutManager();

  int getChildWidthSpec(int widthSpec, RenderInfo renderInfo);

  int getChildHeightSpec(int heightSpec, RenderInfo renderInfo);
}
