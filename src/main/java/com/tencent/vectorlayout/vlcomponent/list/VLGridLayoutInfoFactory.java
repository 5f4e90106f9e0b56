/*
 * Gives Litho a grid layout whose children get fixed cross-axis sizes, with padding and inter-cell
 * spacing subtracted, plus an ItemDecoration that adds matching gaps between cells. The factory
 * keeps four spacing values and, on each createGridLayoutInfo call, builds a new
 * VLGridLayoutManager wrapped in a PaddingGridLayoutInfo. That info sizes a child from its span
 * size. The decoration splits each gap across the columns so that every cell gives up the same
 * total space.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.SizeSpec;
import com.facebook.litho.sections.widget.GridLayoutInfoFactory;
import com.facebook.litho.widget.GridLayoutInfo;
import com.facebook.litho.widget.RenderInfo;

import java.util.Objects;

/**
 * VectorLayout 使用的 GridLayoutInfoFactory, 用于处理Padding
 */
public class VLGridLayoutInfoFactory implements GridLayoutInfoFactory {

    private final int horizontalPadding;
    private final int verticalPadding;
    private final int horizontalSpace;
    private final int verticalSpace;

    /**
     *
     * @param verticalPadding vertical padding
     * @param verticalSpace vertical space
     * @param horizontalPadding horizontal padding
     * @param horizontalSpace horizontal space
     */
    public VLGridLayoutInfoFactory(int verticalPadding, int verticalSpace,
            int horizontalPadding, int horizontalSpace) {
        this.verticalPadding = verticalPadding;
        this.verticalSpace = verticalSpace;

        this.horizontalPadding = horizontalPadding;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public GridLayoutInfo createGridLayoutInfo(Context context, int spanCount, int orientation, boolean reverseLayout,
            boolean useTiledRenderRange) {
        // A new manager per call, so grids do not share scroll-offset records.
        VLGridLayoutManager gridLayoutManager = new VLGridLayoutManager(context, spanCount, orientation, reverseLayout);
        return new PaddingGridLayoutInfo(gridLayoutManager, horizontalPadding, horizontalSpace,
                verticalPadding, verticalSpace);
    }

    /**
     * PaddingGridLayoutInfo
     */
    public static class PaddingGridLayoutInfo extends GridLayoutInfo {

        private final int orientation;

        private final int spanCount;

        private final int horizontalPadding;

        private final int verticalPadding;

        private final int horizontalSpace;

        private final int verticalSpace;

        private final int horizontalTotalSpace;

        private final int verticalTotalSpace;

        public PaddingGridLayoutInfo(GridLayoutManager layoutManager, int horizontalPadding, int horizontalSpace,
                int verticalPadding, int verticalSpace) {
            super(layoutManager);
            orientation = layoutManager.getOrientation();
            spanCount = layoutManager.getSpanCount();

            this.horizontalPadding = horizontalPadding / layoutManager.getSpanCount();
            this.horizontalSpace = horizontalSpace;
            // Total gap across one row: one space between each pair of neighbouring spans, so 0
            // for a single span.
            this.horizontalTotalSpace = horizontalSpace * (spanCount - 1);

            this.verticalPadding = verticalPadding / layoutManager.getSpanCount();
            this.verticalSpace = verticalSpace;
            this.verticalTotalSpace = verticalSpace * (spanCount - 1);
        }

        @Override
        public int getChildHeightSpec(int recyclerViewWidthMeasureSpec, RenderInfo renderInfo) {
            // In a vertical grid the main axis is vertical, so height is left unspecified for the
            // child to choose.
            if (this.orientation == OrientationHelper.VERTICAL) {
                return SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED);
            }

            // Full-span items take the whole size of the given spec.
            if (renderInfo.isFullSpan()) {
                final int availableWidth = SizeSpec.getSize(recyclerViewWidthMeasureSpec);
                return SizeSpec.makeSizeSpec(availableWidth, SizeSpec.EXACTLY);
            }

            // Example with spec size 1000, 3 spans, per-span padding 10 and space 30 (total 60):
            // spanSize 1 gives 1000-10-60=930, then 930/3=310; spanSize 2 gives 920/3=306, times 2
            // is 612, plus one space 30 gives 642.
            final int spanSize = renderInfo.getSpanSize();
            final int availableWidth = SizeSpec.getSize(recyclerViewWidthMeasureSpec) -
                    verticalPadding * spanSize - verticalTotalSpace;
            final int width = ((availableWidth / spanCount) * spanSize) + (spanSize - 1) * verticalSpace;
            return SizeSpec.makeSizeSpec(width, SizeSpec.EXACTLY);
        }

        @Override
        public int getChildWidthSpec(int recyclerViewHeightMeasureSpec, RenderInfo renderInfo) {
            // In a horizontal grid the main axis is horizontal, so width is left unspecified.
            if (this.orientation == OrientationHelper.HORIZONTAL) {
                return SizeSpec.makeSizeSpec(0, SizeSpec.UNSPECIFIED);
            }

            if (renderInfo.isFullSpan()) {
                final int availableHeight = SizeSpec.getSize(recyclerViewHeightMeasureSpec);
                return SizeSpec.makeSizeSpec(availableHeight, SizeSpec.EXACTLY);
            }

            // Same formula as the height case but with the horizontal values; the size of the
            // given spec is what gets divided among the spans.
            final int spanSize = renderInfo.getSpanSize();
            final int availableHeight = SizeSpec.getSize(recyclerViewHeightMeasureSpec) -
                    horizontalPadding * spanSize - horizontalTotalSpace;
            final int height = ((availableHeight / spanCount) * spanSize) + (spanSize - 1) * horizontalSpace;
            return SizeSpec.makeSizeSpec(height, SizeSpec.EXACTLY);
        }
    }

    /**
     * Grid 单元格间距的 ItemDecoration
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount must be non-zero, since it divides both spaces here.
         */
        public GridSpacingItemDecoration(int spanCount, int verticalSpace, int horizontalSpace) {
            this.spanCount = spanCount;

            this.verticalSpace = verticalSpace;
            // Per-column share of a gap; column c gives up c shares on its leading side and the
            // rest of the gap on its trailing side.
            this.verticalPadding = verticalSpace / spanCount;

            this.horizontalSpace = horizontalSpace;
            this.horizontalPadding = horizontalSpace / spanCount;
        }

        private final int spanCount;
        private final int verticalSpace;
        private final int verticalPadding;
        private final int horizontalSpace;
        private final int horizontalPadding;

        @Override
        public boolean equals(Object o) {
            // Two decorations are equal only when all five stored values match; hashCode uses the
            // same fields so the two stay consistent.
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            GridSpacingItemDecoration that = (GridSpacingItemDecoration) o;
            return spanCount == that.spanCount &&
                    verticalSpace == that.verticalSpace &&
                    verticalPadding == that.verticalPadding &&
                    horizontalSpace == that.horizontalSpace &&
                    horizontalPadding == that.horizontalPadding;
        }

        @Override
        public int hashCode() {
            return Objects.hash(spanCount, verticalSpace, verticalPadding, horizontalSpace, horizontalPadding);
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {

            // Only grid layouts get offsets; other managers leave outRect untouched.
            if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                // don't apply margins if not a Grid component
                return;
            }

            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view); // item position
            // Views with no adapter position, such as ones being removed, get no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Column and row come from the span lookup, so items that span several columns shift
            // the indices of later items.
            int column = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount); // item column
            int row = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);

            if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                // Example with space 30 and 3 spans (share 10): column 0 gets 0 and 20, column 1
                // gets 10 and 10, column 2 gets 20 and 0. Neighbours therefore always add up to
                // 30, and every cell loses 20.
                outRect.left = column * horizontalPadding;
                outRect.right = horizontalSpace - (column + 1) * horizontalPadding;

                // Only rows after the first get a leading gap, so the first row touches the list's
                // edge.
                if (row > 0) {
                    outRect.top = verticalSpace; // vertical space between cells
                }
            } else {
                // Horizontal grids apply the same column split vertically and put the row gap on
                // the left.
                outRect.top = column * verticalPadding;
                outRect.bottom = verticalSpace - (column + 1) * verticalPadding;
                if (row > 0) {
                    outRect.left = horizontalSpace;
                }
            }
        }
    }
}
