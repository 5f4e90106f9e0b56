/*
 * Declares what a section item must answer for layout: the span at a cursor position, whether the
 * item at an index is visible, a fraction describing its style, and an integer worked out from a
 * float ratio. Each call is given the owning section.
 */
package com.tencent.qqlive.recycler.layout.adcontrol;

import com.tencent.qqlive.recycler.layout.section.LayoutSection;
import com.tencent.qqlive.recycler.layout.item.SectionItem;
import com.tencent.qqlive.recycler.layout.grid.Cursor;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.qqlive.recycler.layout.grid.Span;

public interface AdLayoutProvider extends SectionItem {
    /**
     * 获取布局数据
     */
    Span createLayoutInfo(LayoutSection section, Cursor index);

    /**
     * 获取当前数据是否可见
     */
    boolean isVisible(LayoutSection section, int index);

    /**
     * 获取壹个数据在layout层的壹些描述
     */
    Fraction getItemStyle(LayoutSection section, int index);

    int getAspectRatio(LayoutSection section, int index, float ratio);

}
