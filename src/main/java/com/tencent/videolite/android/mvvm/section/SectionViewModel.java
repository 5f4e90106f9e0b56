/*
 * A base for section controllers whose data is a Section. It fixes the data type of
 * SectionController and exposes the section's report_dict as the section's parameters.
 */
package com.tencent.videolite.android.mvvm.section;

import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Section;

import java.util.Map;

/**
 * 页面局部控制器，用于控制界面上一个module的一个部分，封装SectionController
 *
 * @param <SectionType> section cell 类别
 * @param <LayoutType>  section cell 布局类别
 */
public abstract class SectionViewModel<SectionType, LayoutType> extends SectionController<SectionType, LayoutType, Section> {
    public SectionViewModel(ModuleController moduleController, SectionType sectionType, LayoutType layoutType, Section sectionData) {
        super(moduleController, sectionType, layoutType, sectionData);
    }

    @Override
    public Section getData() {
        return getSection();
    }

    public Section getSection() {
        // super is required here, because a plain getData() would reach this class's override,
        // which calls getSection again and recurses without end.
        return super.getData();
    }

    @Override
    public Map<String,String> getParams(){
        return getSection().report_dict;
    }
}
