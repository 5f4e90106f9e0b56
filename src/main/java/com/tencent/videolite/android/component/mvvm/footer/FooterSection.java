/*
 * Module controller built from a FooterInfo whose subclasses create the sections; getFooterCard
 * walks those sections to reach the footer card through a FooterLayoutSection.
 */
package com.tencent.videolite.android.component.mvvm.footer;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

import java.util.List;
import java.util.Map;

public abstract class FooterSection extends ModuleController<FooterInfo> {

    public FooterSection(AdapterContext adapterContext, String refParams, FooterInfo data) {
        super(adapterContext, refParams, data);
    }

    @Override
    protected abstract List<SectionController> createSections(FooterInfo data);

    @Override
    public Map<String, String> getParams() {
        // No report parameters; callers receive null.
        return null;
    }

    @Override
    public List<SectionController> getSections() {
        return super.getSections();
    }

    public FooterCard getFooterCard() {
        if (getSections() == null || getSections().isEmpty()) {
            return null;
        }

        for (SectionController s : getSections()) {
            // Only the first FooterLayoutSection is searched: if it holds no FooterCard the result
            // is null, even when a later section has one.
            if (s instanceof FooterLayoutSection) {
                return ((FooterLayoutSection)s).findFooter();
            }
        }

        return null;
    }

}
