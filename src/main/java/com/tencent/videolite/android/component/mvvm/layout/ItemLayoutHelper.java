/*
 * Answers per-position layout questions for the grid section by reading the cell at that position
 * from the ModuleDataProvider: visibility, width fraction, offset span and measured type.
 */
package com.tencent.videolite.android.component.mvvm.layout;

import com.tencent.qqlive.recycler.layout.section.LayoutSection;
import com.tencent.qqlive.recycler.layout.adcontrol.AdLayoutProvider;
import com.tencent.qqlive.recycler.layout.grid.Cursor;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.qqlive.recycler.layout.grid.Span;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.Offset;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

public class ItemLayoutHelper implements AdLayoutProvider{

    private final ModuleDataProvider dataSource;

    public ItemLayoutHelper(ModuleDataProvider dataSource) {

        this.dataSource = dataSource;
    }

    @Override
    public boolean isVisible(LayoutSection section, int position) {
        BaseCell cell = dataSource.getItem(position);
        // A missing cell counts as visible; an existing cell is visible only while selected.
        return cell == null || cell.isSelected();
    }

    @Override
    public Fraction getItemStyle(LayoutSection section, int position) {
        BaseCell cell = dataSource.getItem(position);
        // A missing cell takes the zero fraction 0/1.
        return cell == null ? Fraction.of(0,1) : cell.getLayoutSpec();
    }

    @Override
    public Span createLayoutInfo(LayoutSection section, Cursor cursor) {
        // Offsets come from the cell's binding; a missing cell gives a zero, non-expanded span,
        // and a missing binding keeps the cell's expanded flag with zero offsets.
        BaseCell cell = dataSource.getItem(cursor.getIndex());
        if (cell == null) {
            return new Span(0, 0, false);
        }
        Offset offset = cell.getBinding();


        if (offset == null) {
            return new Span(0, 0, cell.isExpanded());
        } else {
            return new Span(offset.offsetX, offset.offsetY, cell.isExpanded());
        }

    }

    @Override
    public int measure(LayoutSection section, int position, float maxWidth) {
        BaseCell cell = dataSource.getItem(position);
        // The width is floored before it reaches the cell, so 359.7 becomes 359; a missing cell
        // gives 0.
        return cell != null ? cell.getViewType((int) Math.floor(maxWidth)) : 0;
    }

    /**
     * Cells size themselves through measure, so the ratio query answers the same bound.
     */
    @Override
    public int getAspectRatio(LayoutSection section, int index, float ratio) {
        return measure(section, index, ratio);
    }
}
