/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.litho.SizeSpec;

/** Lays a list's items out in spans: an item's cross size is its share of the spans. */
public class GridLayoutInfo implements LayoutInfo {
  private final GridLayoutManager mGridLayoutManager;

  public GridLayoutInfo(GridLayoutManager gridLayoutManager) {
    mGridLayoutManager = gridLayoutManager;
  }

  @Override
  public int getScrollDirection() {
    return mGridLayoutManager.getOrientation();
  }

  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return mGridLayoutManager;
  }

  /**
   * This stub never reads the OVERRIDE_SIZE custom attribute, which in Litho's GridLayoutInfo
   * gives an item an exact cross size when set.
   */
  private int span(int spec, RenderInfo renderInfo) {
    int spanCount = mGridLayoutManager.getSpanCount();
    int spanSize = renderInfo.isFullSpan() ? spanCount : renderInfo.getSpanSize();
    return SizeSpec.makeSizeSpec(SizeSpec.getSize(spec) / spanCount * spanSize, SizeSpec.EXACTLY);
  }

  @Override
  public int getChildWidthSpec(int widthSpec, RenderInfo renderInfo) {
    return mGridLayoutManager.getOrientation() == OrientationHelper.HORIZONTAL
        ? SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED)
        : span(widthSpec, renderInfo);
  }

  @Override
  public int getChildHeightSpec(int heightSpec, RenderInfo renderInfo) {
    return mGridLayoutManager.getOrientation() == OrientationHelper.VERTICAL
        ? SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED)
        : span(heightSpec, renderInfo);
  }
}
