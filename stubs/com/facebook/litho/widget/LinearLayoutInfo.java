/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.litho.SizeSpec;

/** Lays a list's items out in one line: the cross axis is the list's, the main axis is open. */
public class LinearLayoutInfo implements LayoutInfo {
  private final LinearLayoutManager mLinearLayoutManager;

  public LinearLayoutInfo(LinearLayoutManager linearLayoutManager) {
    mLinearLayoutManager = linearLayoutManager;
  }

  @Override
  public int getScrollDirection() {
    return mLinearLayoutManager.getOrientation();
  }

  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLinearLayoutManager;
  }

  @Override
  public int getChildWidthSpec(int widthSpec, RenderInfo renderInfo) {
    return mLinearLayoutManager.getOrientation() == OrientationHelper.HORIZONTAL
        ? SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED)
        : widthSpec;
  }

  @Override
  public int getChildHeightSpec(int heightSpec, RenderInfo renderInfo) {
    return mLinearLayoutManager.getOrientation() == OrientationHelper.VERTICAL
        ? SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED)
        : heightSpec;
  }
}
