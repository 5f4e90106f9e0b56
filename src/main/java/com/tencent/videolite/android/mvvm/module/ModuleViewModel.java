/*
 * A controller for one feed Module. createSections turns each Section of the module into a section
 * controller through FeedsParser, with this module as parent. getParams exposes the module's
 * report_dict as its parameters.
 */
package com.tencent.videolite.android.mvvm.module;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Module;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 页面部分控制器，用于控制界面上一个Module的所有部分
 */
public class ModuleViewModel extends ModuleController<Module> {

    /**
     * @param data        Module数据
     */
    public ModuleViewModel(AdapterContext adapterContext, Module data) {
        // A null module id becomes an empty string, so the base controller never receives a null
        // id. data itself must not be null, or this line throws.
        super(adapterContext, data.id == null ? "" : data.id, data);
    }

    @Override
    protected List<SectionController> createSections(Module module) {
        List<SectionController> sectionControllers = new ArrayList<>();
        // module.sections must not be null. Sections are handled in their list order, so the
        // controllers keep that order.
        for (Section section : module.sections) {
            SectionController sectionViewModel = FeedsParser.parseSection(this,section, getHost());
            // Sections that the parser turns into null are dropped. For example, three sections
            // where one parses to null give two controllers.
            if (sectionViewModel != null) {
                sectionControllers.add(sectionViewModel);
            }
        }
        return sectionControllers;
    }

    @Override
    public Map<String,String> getParams(){
        // This returns the module's own map, not a copy, and it is null when the module has none.
        return getData().report_dict;
    }
}
