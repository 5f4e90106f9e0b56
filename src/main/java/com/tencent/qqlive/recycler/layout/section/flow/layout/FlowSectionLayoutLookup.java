package com.tencent.qqlive.recycler.layout.section.flow.layout;

import com.tencent.qqlive.recycler.layout.impl.SectionLayout;

import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutContext;
import com.tencent.qqlive.recycler.layout.section.flow.impl.LayoutData;

import com.tencent.qqlive.recycler.layout.section.ISectionLayoutLookup;

/**
 * section布局解析器(主要是查询各item的大小)
 */
public interface FlowSectionLayoutLookup extends ISectionLayoutLookup {

    /**
     * Length in scroll direction for an item at position.
     */
    int lengthInScrollDirectionForCellAtPosition(SectionLayout layout, int position, float lengthInFixedDirection);

    /**
     * Fraction in fixed direction for an item at position.
     */
    Fraction fractionInFixedDirectionAtPosition(SectionLayout layout, int position);

    /**
     * Layout data for layout context.
     */
    LayoutData layoutDataForLayoutContext(SectionLayout layout, LayoutContext layoutContext);

    /**
     * Minimum spacing in fixed direction for the section at index.
     */
    int minimumSpacingInFixedDirectionForSectionAtIndex(SectionLayout sectionLayout, int sectionNodeIndex);

    /**
     * Max length error in scroll direction for layout.
     */
    int maxLengthErrorInScrollDirectionForSectionAtIndex(SectionLayout layout, int sectionNodeIndex);

    /**
     * 当前布局的{@code position}的item是否可选
     *
     * @param layout SectionLayout
     * @param position item在当前layout的绝对下标
     * @return true表示可选；否则false
     */
    boolean isOptionalCellAtPosition(SectionLayout layout, int position);

}
