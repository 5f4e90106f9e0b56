/*
 * Abstract section controller for footer sections built from FooterData. It leaves cell parsing to
 * subclasses, builds its ID from the class name and the data, and returns null for report and
 * extra data. getFooterCell finds the footer cell among its cells.
 */
package com.tencent.submarine.basic.mvvm.footer;

import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;

import java.util.List;
import java.util.Map;

public abstract class FooterSectionController<SectionType, LayoutType> extends BaseSectionController<SectionType, LayoutType, FooterData> {

    public FooterSectionController(BaseModuleController moduleController, SectionType sectionType, LayoutType layoutType, FooterData footerData) {
        super(moduleController, sectionType, layoutType, footerData);
    }

    @Override
    public abstract CellListContainer parse(FooterData footerData);

    @Override
    public void updateData(FooterData footerData) {

    }

    @Override
    public String getSectionId() {
        // A class named LoadMoreSection whose data hashes to 42 gives "LoadMoreSection_42"; two
        // sections of the same class whose data hashes alike share an ID.
        return getClass().getSimpleName() + "_" + getData().hashCode();
    }

    @Override
    public <T> T getExtraData(int i, Class<T> aClass) {
        return null;
    }

    @Override
    public Map<String, String> getReportDict() {
        return null;
    }

    public FooterCell getFooterCell() {
        List<? extends BaseCell> allCells = getAllCells();
        if (allCells == null || allCells.isEmpty()) {
            return null;
        }
        // Returns the first FooterCell in cell order and skips cells of any other type.
        for (BaseCell cell : allCells) {
            if (cell instanceof FooterCell) {
                return (FooterCell) cell;
            }
        }
        return null;
    }
}
