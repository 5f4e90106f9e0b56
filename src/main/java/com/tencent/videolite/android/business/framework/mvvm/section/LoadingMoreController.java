/*
 * Footer module that holds exactly one section, a LoadingMoreSection built from the same
 * FooterInfo and owned by this controller.
 */
package com.tencent.videolite.android.business.framework.mvvm.section;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.footer.FooterInfo;
import com.tencent.videolite.android.component.mvvm.footer.FooterSection;

import java.util.ArrayList;
import java.util.List;

public class LoadingMoreController extends FooterSection {


    public LoadingMoreController(AdapterContext adapterContext, FooterInfo data) {
        // The key joins a fixed prefix with the FooterInfo hash code, so two footers whose data
        // hash to the same value get the same key.
        super(adapterContext, "LoadingMoreModuleController_" + data.hashCode(), data);
    }


    @Override
    protected List<SectionController> createSections(FooterInfo data) {

        List<SectionController> sections = new ArrayList<>();

        sections.add(new LoadingMoreSection(this, data));

        return sections;
    }

}
