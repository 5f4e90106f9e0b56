/*
 * Abstract module controller for footer content. Subclasses turn FooterData into section
 * controllers through parse. getFooterCell searches those sections for the footer cell, and the
 * report and extra-data lookups return null.
 */
package com.tencent.submarine.basic.mvvm.footer;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import java.util.List;
import java.util.Map;

public abstract class FooterModuleController extends BaseModuleController<FooterData> {
    public FooterModuleController(AdapterContext adapterContext, String moduleId, FooterData footerData) {
        super(adapterContext, moduleId, footerData);
    }

    @Override
    public abstract List<BaseSectionController> parse(FooterData footerData);

    @Override
    public Map<String, String> getReportDict() {
        return null;
    }

    @Override
    public List<BaseSectionController> getAllSections() {
        return super.getAllSections();
    }

    @Override
    public <T> T getExtraData(int i, Class<T> aClass) {
        return null;
    }

    public FooterCell getFooterCell() {
        List<BaseSectionController> allSections = getAllSections();
        if (allSections == null || allSections.isEmpty()) {
            return null;
        }

        for (BaseSectionController section : allSections) {
            if (section instanceof FooterSectionController) {
                // Returns the first footer section's result even when that is null, without
                // checking later sections.
                return ((FooterSectionController) section).getFooterCell();
            }
        }
        return null;
    }

}
