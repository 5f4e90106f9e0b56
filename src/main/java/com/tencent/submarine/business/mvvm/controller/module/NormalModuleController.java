/*
 * Turns a protocol Module into its list of section controllers and answers module-level queries
 * for extra data and report fields. parse walks module.sections in order and passes each one to
 * FeedsParser.parseSection. updateSection later finds one of those controllers by section id and
 * gives it the new Section through updateData. getExtraData and getReportDict both read the Module
 * held by the base class.
 */
package com.tencent.submarine.business.mvvm.controller.module;

import android.text.TextUtils;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.IEmptyAbleModule;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NormalModuleController extends BaseModuleController<Module> implements IEmptyAbleModule {
    public NormalModuleController(AdapterContext adapterContext, Module module) {
        // A null module id becomes an empty string, so the base class never receives a null id;
        // the module itself must be non-null, or reading its id throws.
        super(adapterContext, module.id==null? "" : module.id,  module);
    }


    @Override
    public <T> T getExtraData(int dataKey, Class<T> clz) {
        // Returns null when the module has no extra data map or no entry under dataKey; otherwise
        // PBParseUtils decodes the stored Any into clz.
        ExtraData valueAny = getData().extra_any_data;

        if (valueAny == null || valueAny.data == null) {
            return null;
        }
        Any any = valueAny.data.get(dataKey);
        if (any == null) {
            return null;
        }

        return PBParseUtils.parseData(clz, any);
    }

    @Override
    public Map<String, String> getReportDict() {
        return getData().report_dict;
    }

    public void updateSection(String targetSectionId, Section newSection) {
        // An empty id or a null section makes this a no-op, and so does an id that matches no
        // controller.
        if (TextUtils.isEmpty(targetSectionId) || newSection == null) {
            return;
        }
        BaseSectionController sectionController = getSectionController(targetSectionId);
        if (sectionController != null) {
            sectionController.updateData(newSection);
        }
    }

    @Override
    public List<BaseSectionController> parse(Module module) {
        List<BaseSectionController> sectionControllerList = new ArrayList<>();
        List<Section> sectionList = module.sections;
        // Sections keep their server order, and any section for which FeedsParser returns null is
        // left out, not treated as a failure of the whole module.
        for (Section section : sectionList) {
            BaseSectionController sectionController = FeedsParser.parseSection(this, section, getAdapterContext());
            if (sectionController != null) {
                sectionControllerList.add(sectionController);
            }
        }

        return sectionControllerList;
    }

}
