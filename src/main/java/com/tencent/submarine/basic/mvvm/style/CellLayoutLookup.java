/*
 * Answers per-position layout queries for a flow section by reading cells and section controllers
 * from a shared ModuleDataProvider. Cell queries take an adapter position and fetch the BaseCell
 * there. Section queries take a section-list index and read that controller's SectionLayoutParams.
 * Missing cells or params fall back to fixed values: a 0/1 fraction, optional, zero height, zero
 * margins, zero spacing, and a length error of 50.
 */
package com.tencent.submarine.basic.mvvm.style;

import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutContext;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutData;
import com.tencent.qqlive.recycler.layout.section.flow.layout.FlowSectionLayoutLookup;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.scope.CellLayoutParams;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;

public class CellLayoutLookup implements FlowSectionLayoutLookup {
    /**
     * Every query reads this provider live, so answers follow its current contents rather than a
     * snapshot.
     */
    private final ModuleDataProvider mDataProvider;
    public CellLayoutLookup(ModuleDataProvider dataProvider) {
        this.mDataProvider = dataProvider;
    }

    /**
     * 每个cell的宽度占比（fraction）
     */
    @Override
    public Fraction fractionInFixedDirectionAtPosition(SectionLayout sectionLayout, int i) {
        BaseCell cell = mDataProvider.getItem(i);
        // A position with no cell reports a 0/1 fraction instead of failing.
        return cell != null ? cell.getSpanRatio() : Fraction.valueOf(0, 1);
    }

    /**
     * 是否是附加类型的cell
     */
    @Override
    public boolean isOptionalCellAtPosition(SectionLayout sectionLayout, int i) {
        BaseCell cell = mDataProvider.getItem(i);
        // A position with no cell is reported as optional.
        return cell == null || cell.isOptional();
    }

    /**
     * 获取每个cell的间距、是否需要新起一行等设置
     */
    @Override
    public LayoutData layoutDataForLayoutContext(SectionLayout sectionLayout, LayoutContext layoutContext) {
        BaseCell cell = mDataProvider.getItem(layoutContext.getPosition());
        CellLayoutParams cellLayoutParams = cell.getLayoutParams();
        // Without params the margins are zero, but the cell's forced-new-line flag still applies.
        if (cellLayoutParams == null) {
            return new LayoutData(0, 0, cell.isForceNewLine());
        }
        return new LayoutData(cellLayoutParams.marginStart, cellLayoutParams.marginEnd, cell.isForceNewLine());
    }

    /**
     * 获取cell的高度
     */
    @Override
    public int lengthInScrollDirectionForCellAtPosition(SectionLayout sectionLayout, int i, float v) {
        BaseCell cell = mDataProvider.getItem(i);
        // The offered size v is floored before the cell computes its height, e.g. 187.9 becomes
        // 187.
        return cell != null ? cell.getCellHeight((int) Math.floor(v)) : 0;
    }

    /**
     * 获取section的最大高度误差
     */
    @Override
    public int maxLengthErrorInScrollDirectionForSectionAtIndex(SectionLayout sectionLayout, int i) {
        SectionLayoutParams layoutParams = mDataProvider.getSectionBySectionListIndex(i).getLayoutParams();
        // The fallback of 50 equals the default of SectionLayoutParams.maxLengthError, so a
        // section without params gets the same error as one with untouched params.
        return layoutParams == null ? 50 : layoutParams.maxLengthError;
    }

    /**
     * 获取section的cell间距
     */
    @Override
    public int minimumSpacingInFixedDirectionForSectionAtIndex(SectionLayout sectionLayout, int i) {
        SectionLayoutParams layoutParams = mDataProvider.getSectionBySectionListIndex(i).getLayoutParams();
        // The section's cellMarginInset serves as the minimum gap between cells in the fixed
        // direction; it is 0 when the section has no params.
        return layoutParams == null ? 0 : layoutParams.cellMarginInset;
    }
}
