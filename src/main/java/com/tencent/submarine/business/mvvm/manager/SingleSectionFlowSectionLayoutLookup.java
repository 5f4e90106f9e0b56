/*
 * Answers per-cell layout questions for the single flow section by reading each BaseCell from the
 * data provider. For each cell it reports the margins and forced line break, the length along the
 * scroll axis, the share of the fixed axis as a Fraction, and whether the cell is optional. For
 * the section as a whole it reports the spacing from SectionLayoutParams and a fixed length-error
 * tolerance of 50. When the provider, the section layout or the cell is missing, each method
 * returns a neutral default instead of failing.
 */
package com.tencent.submarine.business.mvvm.manager;

import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutContext;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutData;
import com.tencent.qqlive.recycler.layout.section.flow.layout.FlowSectionLayoutLookup;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.scope.CellLayoutParams;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;

public class SingleSectionFlowSectionLayoutLookup implements FlowSectionLayoutLookup {

    /**
     * 在固定轴方向的最小近似距离。即对于竖直滑动: 间距最小为0px(上下间距最小); 对于水平滑动: 间距最小为0px(左右间距最小)，
     */
    private static final int DEFAULT_MINIMUM_SPACING_IN_FIXED_DIRECTION = 0;

    /**
     * Returned unchanged for every section index by
     * maxLengthErrorInScrollDirectionForSectionAtIndex.
     */
    private static final int DEFAULT_MAX_LENGTH_ERROR_IN_SCROLL_DIRECTION = 50;

    private final ModuleDataProvider mDataProvider;

    private final SectionLayoutParams mSectionLayoutParams;

    public SingleSectionFlowSectionLayoutLookup(final ModuleDataProvider dataProvider, final SectionLayoutParams sectionLayoutParams) {
        mDataProvider = dataProvider;
        mSectionLayoutParams = sectionLayoutParams;
    }
    @Override
    public LayoutData layoutDataForLayoutContext(SectionLayout sectionLayout, LayoutContext layoutContext) {
        // Default of zero margins and no forced new line, returned when inputs or the cell are
        // missing.
        LayoutData data = new LayoutData(0, 0, false);
        if (mDataProvider != null && sectionLayout != null && layoutContext != null) {
            BaseCell baseCell = mDataProvider.getItem(layoutContext.getPosition());
            if (baseCell == null) {
                return data;
            }
            CellLayoutParams cellLayoutParams = baseCell.getLayoutParams();
            // A cell without layout params keeps its forced-new-line flag, and both of its margins
            // become 0.
            data = new LayoutData(cellLayoutParams == null ? 0 : cellLayoutParams.marginStart, cellLayoutParams == null ? 0 : cellLayoutParams.marginEnd, baseCell.isForceNewLine());
        }
        return data;
    }

    @Override
    public int lengthInScrollDirectionForCellAtPosition(SectionLayout sectionLayout, int i, float v) {
        int width = 0;
        if (mDataProvider != null && sectionLayout != null) {
            BaseCell baseCell = mDataProvider.getItem(i);
            if (baseCell != null) {
                // The cell's height is used as its length in the scroll direction; the available
                // size v is floored first, so 359.8 is passed as 359.
                width = baseCell.getCellHeight((int) Math.floor(v));
            }
        }
        return width;
    }

    @Override
    public Fraction fractionInFixedDirectionAtPosition(SectionLayout sectionLayout, int i) {
        // A zero share (0/1) is the fallback when the cell or its span ratio is missing.
        Fraction fraction = Fraction.valueOf(0, 1);
        if (mDataProvider != null && sectionLayout != null) {
            BaseCell baseCell = mDataProvider.getItem(i);
            if (baseCell ==  null) {
                return fraction;
            }
            Fraction spanRatio = baseCell.getSpanRatio();
            if (spanRatio != null) {
                fraction = spanRatio;
            }
        }
        return fraction;
    }

    @Override
    public int minimumSpacingInFixedDirectionForSectionAtIndex(SectionLayout sectionLayout, int i) {
        // The same spacing is used whatever the section index; it is 0 when no params are given.
        return  mSectionLayoutParams == null ? 0 : mSectionLayoutParams.cellMarginInset;
    }


    @Override
    public int maxLengthErrorInScrollDirectionForSectionAtIndex(SectionLayout sectionLayout, int i) {
        return DEFAULT_MAX_LENGTH_ERROR_IN_SCROLL_DIRECTION;
    }

    @Override
    public boolean isOptionalCellAtPosition(SectionLayout sectionLayout, int i) {
        if (mDataProvider != null) {
            BaseCell baseCell = mDataProvider.getItem(i);
            // A missing cell counts as optional, and so does every position when there is no
            // provider.
            return baseCell == null || baseCell.isOptional();
        }
        return true;
    }
}
