/*
 * Section controller keyed on FooterInfo for the section that holds a footer; subclasses build the
 * cell container, and findFooter locates the footer card among the section's cells.
 */
package com.tencent.videolite.android.component.mvvm.footer;

import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

import java.util.Map;

public abstract class FooterLayoutSection<SectionType, LayoutType> extends
        SectionController<SectionType, LayoutType, FooterInfo> {

    public FooterLayoutSection(ModuleController moduleController, SectionType sectionData, LayoutType sectionLayout, FooterInfo footerInfo) {
        super(moduleController, sectionData, sectionLayout, footerInfo);
    }

    @Override
    protected abstract CellListContainer createCellContainer(FooterInfo footerInfo);


    @Override
    public Map<String, String> getParams() {
        // Reports no parameters: callers get null, not an empty map.
        return null;
    }

    /**
     * Linear scan that returns the first FooterCard in cell order, or null when the cell list is
     * null, empty or holds no footer.
     */
    public FooterCard findFooter() {
        if (getCells() == null || getCells().isEmpty()) {
            return null;
        }

        for (BaseCell c : getCells()) {
            if (c instanceof FooterCard) {
                return (FooterCard) c;
            }
        }

        return null;
    }
}
