/*
 * Supplies section-level answers to the adaptive layout manager from a shared ModuleDataProvider:
 * each section's inset, which section an adapter position belongs to, a section's adapter range,
 * and the layout class and cell lookup to use. Sections are addressed by their index in the
 * section list, and a cell reaches its section through its section controller. Every section is
 * laid out with FlowDynamicComputationSectionLayout, and a CellLayoutLookup over the same provider
 * answers the per-cell queries.
 */
package com.tencent.submarine.basic.mvvm.style;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutLookup;
import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.ISectionLayoutLookup;
import com.tencent.qqlive.recycler.layout.section.flow.impl.FlowDynamicComputationSectionLayout;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.ISectionController;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;

public class SectionLayoutLookup implements AdaptiveLayoutLookup {
    private final ModuleDataProvider mDataProvider;

    public SectionLayoutLookup(ModuleDataProvider dataProvider) {
        mDataProvider=dataProvider;
    }

    /**
     * 获取section的内间距
     */
    @Override
    public Rect insetForSectionAtIndex(AdaptiveLayoutManager adaptiveLayoutManager, int i) {
        BaseSectionController sectionController = mDataProvider.getSectionBySectionListIndex(i);
        SectionLayoutParams layoutParams=sectionController.getLayoutParams();
        // The params' own Rect is returned, not a copy. When the params or the inset are missing,
        // each call builds a new all-zero Rect.
        if (layoutParams != null && layoutParams.inset != null) {
            return layoutParams.inset;
        }
        return new Rect();
    }

    /**
     * 获取cell对应的section的所在位置
     */
    @Override
    public int sectionIndexAtPosition(AdaptiveLayoutManager adaptiveLayoutManager, int i) {
        BaseCell cell = mDataProvider.getItem(i);
        // -1 marks a position that has no cell, or whose cell is not attached to a section
        // controller.
        if (cell == null) {
            return -1;
        }
        if (cell.getSectionController()==null) {
            return -1;
        }
        return cell.getSectionController().getIndexInSectionList();
    }

    /**
     * 获取section的信息
     */
    @Override
    public SectionInfo sectionInfoAtSectionIndex(AdaptiveLayoutManager adaptiveLayoutManager, int i) {
        BaseSectionController sectionController = mDataProvider.getSectionBySectionListIndex(i);
        if (sectionController == null) {
            // A missing controller yields -1 for the index and end index and 0 for the start.
            return new SectionInfo(-1, 0, -1);
        }
        // The adapter range comes from the controller's stored start and end indexes, so those
        // must be kept current whenever cells are added or removed.
        return new SectionInfo(sectionController.getIndexInSectionList(), sectionController.getStartIndexInAdapter(), sectionController.getEndIndexInAdapter());
    }

    /**
     * 设置section使用的布局layout和cell相关描述的layoutLookup
     */
    @Override
    public Pair<ISectionLayoutLookup, Class<? extends SectionLayout>> sectionLayoutClassAtSectionIndex(AdaptiveLayoutManager adaptiveLayoutManager, int i) {
        // 实时计算 cell 宽度、高度
        CellLayoutLookup cellLayoutLookup = new CellLayoutLookup(mDataProvider);
        // A fresh CellLayoutLookup is built on every call; it holds only the provider, so the
        // instances behave the same.
        return new Pair<ISectionLayoutLookup, Class<? extends SectionLayout>>(cellLayoutLookup, FlowDynamicComputationSectionLayout.class);
    }
}
