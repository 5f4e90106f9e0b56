/*
 * Bridges the adaptive layout manager to the module's cells and sections: each query looks up a
 * cell or section in the ModuleDataProvider and turns it into a section index, span, rect or item
 * layout helper, returning a neutral value instead of throwing when the data is missing.
 */
package com.tencent.videolite.android.component.mvvm.layout;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.ItemProvider;
import com.tencent.qqlive.recycler.layout.section.LayoutSection;
import com.tencent.qqlive.recycler.layout.item.SectionItem;
import com.tencent.qqlive.recycler.layout.grid.GridLayoutHelper;
import com.tencent.qqlive.recycler.layout.span.SectionSpan;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.ViewBounds;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

public class AdaptiveLayoutAdapter implements ItemProvider {

    private final ModuleDataProvider dataSource;

    public AdaptiveLayoutAdapter(ModuleDataProvider dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Maps an adapter position to the index of the section its cell belongs to, read from the
     * cell's context.
     */
    @Override
    public int getItemSize(AdaptiveLayoutManager manager, int index) {
        BaseCell cell = dataSource.getItem(index);
        if (cell == null) {
            // A position with no cell, or a cell without context, yields -1 rather than a section
            // index.
            return -1;
        }

        if (cell.getCellContext() == null) {
            return -1;
        }

        return cell.getCellContext().getSectionIndex();
    }

    @Override
    public SectionSpan getItemDecor(AdaptiveLayoutManager manager, int sectionIndex) {
        SectionController sectionController = dataSource.getSection(sectionIndex);
        if (sectionController == null) {
            // An unknown section yields index -1 with start 0 and end -1.
            return new SectionSpan(-1, 0, -1);
        }

        // Example: section 2 whose controller reports start 5 and end 9 gives SectionSpan(2, 5,
        // 9).
        return new SectionSpan(sectionController.getSectionIndex(), sectionController.getStartPosition(), sectionController.getEndPosition());
    }

    @Override
    public Rect getItemRect(AdaptiveLayoutManager manager, int sectionIndex) {
        SectionController sectionController = dataSource.getSection(sectionIndex);
        ViewBounds viewBounds = sectionController == null ? null : sectionController.getSectionView();
        if (viewBounds == null || viewBounds.bounds == null) {
            // Without a section, a view or bounds, an empty Rect with all coordinates zero is
            // returned instead of null.
            return new Rect();
        }

        return viewBounds.bounds;
    }

    @Override
    public Pair<SectionItem, Class<? extends LayoutSection>> getItemTypeInfo(AdaptiveLayoutManager manager,
                                                                             int viewType) {
        // viewType is not consulted: every call builds a fresh ItemLayoutHelper over the same data
        // source and pairs it with GridLayoutHelper.
        ItemLayoutHelper itemLayoutHelper = new ItemLayoutHelper(dataSource);
        return new Pair<>(itemLayoutHelper, GridLayoutHelper.class);
    }

}
