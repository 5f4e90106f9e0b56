/*
 * Lays out plain Views in a RecyclerView driven by AdaptiveLayoutManager and checks where the flow
 * section engine puts them. Every test measures the RecyclerView at exactly 1000 by 2000 px, so
 * cell sizes and offsets are fixed numbers. OneSection maps every adapter position to a single
 * section whose cells come from HalfCells: half width, 100 px high, with no spacing. Variants
 * replace one lookup method to add a section inset or a first-line margin. layOutCells and
 * measureAndLayOut build and lay out the view, and the relayout test calls measureAndLayOut a
 * second time after scrolling.
 */
package com.tencent.qqlive.recycler.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.DefaultAdaptiveLayoutHelper;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.ISectionLayoutLookup;
import com.tencent.qqlive.recycler.layout.section.flow.impl.FlowDynamicComputationSectionLayout;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutContext;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutData;
import com.tencent.qqlive.recycler.layout.section.flow.layout.FlowSectionLayoutLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One flow section of half-width cells, 100 px high, laid out by the section layout engine.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptiveLayoutManagerTest {

    @Test
    public void flowSectionPlacesTwoHalfWidthCellsPerLine() {
        // setup() takes the activity through its lifecycle so the RecyclerView can be attached to
        // a real window by setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new AdaptiveLayoutManager(new DefaultAdaptiveLayoutHelper(new OneSection()), 1));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // The RecyclerView must be attached before measure and layout so the layout manager lays
        // out children in a window-backed view.
        activity.setContentView(recyclerView);
        // EXACTLY specs pin the width to 1000 px, which sets the half-width cell size to 500 px.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 2000);

        // Six cells of 100 px in lines of two need 300 px, well under the 2000 px height, so all
        // six are laid out as children.
        assertEquals(6, recyclerView.getChildCount());
        // Position 3 is the second cell of the second line, because positions 0 and 1 fill the
        // first line.
        View third = recyclerView.getLayoutManager().findViewByPosition(3);
        // Worked numbers: left is 1000 / 2 = 500, because it follows position 2 in the same line;
        // top is 100, the height of the first line.
        assertEquals(500, third.getLeft());
        assertEquals(100, third.getTop());
        assertEquals(500, third.getWidth());
        assertEquals(100, third.getHeight());
    }

    @Test
    public void smoothScrollVectorPointsTowardTheTarget() {
        // No top padding; six cells give three lines, all visible.
        RecyclerView recyclerView = layOutCells(new OneSection(), 0, 6);
        RecyclerView.SmoothScroller.ScrollVectorProvider provider =
                (RecyclerView.SmoothScroller.ScrollVectorProvider) recyclerView.getLayoutManager();

        // Position 5 lies below the cells at the top, so the vector toward it points down the
        // scroll direction; the test expects exactly +1 on y.
        assertEquals(1f, provider.computeScrollVectorForPosition(5).y, 0f);
    }

    @Test
    public void relayoutKeepsScrolledCellsInPlaceWithTopPadding() {
        // 60 cells form 30 lines of 100 px, 3000 px in total, more than the 1950 px left under the
        // 50 px top padding, so the list can scroll.
        RecyclerView recyclerView = layOutCells(new OneSection(), 50, 60);
        recyclerView.scrollBy(0, 350);
        int top = recyclerView.getLayoutManager().findViewByPosition(10).getTop();
        // A full new layout pass must restore the same scroll offset, including the top padding,
        // or position 10 would shift.
        recyclerView.requestLayout();
        measureAndLayOut(recyclerView);

        assertEquals(top, recyclerView.getLayoutManager().findViewByPosition(10).getTop());
    }

    @Test
    public void firstLineMarginsApplyUnderASectionTopInset() {
        // Same single section, but with a 10 px top inset and first-line margins from
        // FirstLineTrailingCells.
        RecyclerView recyclerView = layOutCells(new OneSection() {
            @Override
            public Rect insetForSectionAtIndex(AdaptiveLayoutManager layoutManager, int sectionIndex) {
                return new Rect(0, 10, 0, 0);
            }

            @Override
            public Pair<ISectionLayoutLookup, Class<? extends SectionLayout>> sectionLayoutClassAtSectionIndex(
                    AdaptiveLayoutManager layoutManager, int sectionIndex) {
                return new Pair<ISectionLayoutLookup, Class<? extends SectionLayout>>(new FirstLineTrailingCells(),
                        FlowDynamicComputationSectionLayout.class);
            }
        }, 0, 6);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Expected 130 = 100 px height of the first line + 30 px trailing margin on that line
        // only; the 10 px inset moves both cells equally, so it cancels out of the difference.
        assertEquals(130, layoutManager.findViewByPosition(2).getTop() - layoutManager.findViewByPosition(0).getTop());
    }

    /**
     * count is final because the anonymous adapter below captures it for getItemCount.
     */
    private static RecyclerView layOutCells(AdaptiveLayoutLookup lookup, int paddingTop, final int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        // Only the top padding varies between tests; the other sides stay 0, so cell lefts stay
        // relative to x = 0.
        recyclerView.setPadding(0, paddingTop, 0, 0);
        recyclerView.setLayoutManager(new AdaptiveLayoutManager(new DefaultAdaptiveLayoutHelper(lookup), 1));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        activity.setContentView(recyclerView);
        measureAndLayOut(recyclerView);
        return recyclerView;
    }

    /**
     * Always uses the same exact 1000 by 2000 size, so a second call in a test relays out at an
     * unchanged size.
     */
    private static void measureAndLayOut(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 2000);
    }

    /**
     * Describes a single section at index 0 that covers every position, with no inset and
     * HalfCells as its flow lookup.
     */
    private static class OneSection implements AdaptiveLayoutLookup {
        @Override
        public Rect insetForSectionAtIndex(AdaptiveLayoutManager layoutManager, int sectionIndex) {
            // An empty Rect means no section inset on any side.
            return new Rect();
        }

        @Override
        public SectionInfo sectionInfoAtSectionIndex(AdaptiveLayoutManager layoutManager, int sectionIndex) {
            // The last argument is the last adapter position, getItemCount() - 1, so the section
            // always spans the whole adapter; with 6 items that is 5.
            return new SectionInfo(0, 0, layoutManager.getItemCount() - 1);
        }

        @Override
        public int sectionIndexAtPosition(AdaptiveLayoutManager layoutManager, int position) {
            // Every position maps to section 0, matching the single section described above.
            return 0;
        }

        @Override
        public Pair<ISectionLayoutLookup, Class<? extends SectionLayout>> sectionLayoutClassAtSectionIndex(
                AdaptiveLayoutManager layoutManager, int sectionIndex) {
            return new Pair<ISectionLayoutLookup, Class<? extends SectionLayout>>(new HalfCells(),
                    FlowDynamicComputationSectionLayout.class);
        }
    }

    /**
     * Every cell is 100 px long in the scroll direction and half of the fixed direction wide, with
     * no fixed-direction spacing, no allowed length error and no optional cells. Pairs of cells
     * therefore fill each line exactly.
     */
    private static class HalfCells implements FlowSectionLayoutLookup {
        @Override
        public int lengthInScrollDirectionForCellAtPosition(SectionLayout layout, int position, float lengthInFixedDirection) {
            return 100;
        }

        @Override
        public Fraction fractionInFixedDirectionAtPosition(SectionLayout layout, int position) {
            return Fraction.valueOf(1, 2);
        }

        @Override
        public LayoutData layoutDataForLayoutContext(SectionLayout layout, LayoutContext layoutContext) {
            // Zero in both numeric LayoutData arguments, so no line gets extra margins.
            return new LayoutData(0, 0, false);
        }

        @Override
        public int minimumSpacingInFixedDirectionForSectionAtIndex(SectionLayout sectionLayout, int sectionNodeIndex) {
            return 0;
        }

        @Override
        public int maxLengthErrorInScrollDirectionForSectionAtIndex(SectionLayout layout, int sectionNodeIndex) {
            return 0;
        }

        @Override
        public boolean isOptionalCellAtPosition(SectionLayout layout, int position) {
            return false;
        }
    }

    /** Half-width cells whose first line alone has a 30 px trailing margin. */
    private static class FirstLineTrailingCells extends HalfCells implements FlowSectionLayoutLookup {
        @Override
        public LayoutData layoutDataForLayoutContext(SectionLayout layout, LayoutContext layoutContext) {
            // The second LayoutData argument is 30 only when the context reports the first line,
            // giving that line the 30 px trailing margin; other lines get 0.
            return new LayoutData(0, layoutContext.isFirstLine() ? 30 : 0, false);
        }
    }
}
