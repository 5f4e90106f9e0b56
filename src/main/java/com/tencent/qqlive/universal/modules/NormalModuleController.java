/*
 * Module controller that turns a protobuf Module into a list of section controllers, parsing each
 * section in order. A section implementing IInsertLocalSection may supply an extra section, which
 * is appended right after it. The controller also exposes the module's report dictionary, decodes
 * typed extra data by integer key, and forwards a new Section to the existing controller with a
 * matching id.
 */
package com.tencent.qqlive.universal.modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseModuleController;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseSectionController;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.universal.parser.PBParseUtils;
import com.tencent.qqlive.universal.parser.base.ModulesFeedsParser;
import com.tencent.qqlive.universal.sections.block_list_section.video_detail_data_section.IInsertLocalSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用模式下可以直接使用的模块控制器
 */
public class NormalModuleController extends BaseModuleController<com.tencent.qqlive.protocol.pb.Module> {

    public NormalModuleController(AdapterContext adapterContext, com.tencent.qqlive.protocol.pb.Module module) {
        // A null module id becomes an empty string; the merge and unique ids are passed on
        // unchanged.
        super(adapterContext, module.id == null ? "" : module.id, module, module.merge_id, module.unique_id);
    }

    private void handleInsert(List<BaseSectionController> sections, BaseSectionController section) {
        if (!(section instanceof IInsertLocalSection)) {
            return;
        }
        executeAfterInsert(sections, ((IInsertLocalSection) section));
    }

    private void executeAfterInsert(@NonNull List<BaseSectionController> sections, @NonNull IInsertLocalSection context) {
        // The section decides what follows it, given this controller; a null answer inserts
        // nothing.
        BaseSectionController after = context.getInsertAfterSection(this);
        if (after != null) {
            sections.add(after);
        }
    }

    /**
     * Returns null when the module has no extra data or no entry for the key; otherwise decoding
     * is delegated to PBParseUtils.parseData.
     */
    public <T> T getExtraData(int key, Class<T> targetClass) {
        Any any;
        ExtraData dataAll = getData().extra_any_data;
        if (dataAll != null) {
            java.util.Map<Integer, Any> data = dataAll.data;
            if (data != null && (any = data.get(key)) != null) {
                return PBParseUtils.parseData(targetClass, any);
            }
        }
        return null;
    }

    public Map<String, String> getReportDict() {
        return getData().report_dict;
    }

    public void updateSection(String targetSectionId, Section section) {
        // Empty ids, null sections and ids with no registered controller are ignored.
        if (!TextUtils.isEmpty(targetSectionId) && section != null) {
            BaseSectionController sectionController = getSectionController(targetSectionId);
            if (sectionController != null) {
                sectionController.updateData(section);
            }
        }
    }

    /**
     * 默认用这个解析，如果需要对模块内部做特殊处理，则可以重写此方法
     */
    @Override
    public List<BaseSectionController> parse(com.tencent.qqlive.protocol.pb.Module data) {
        List<BaseSectionController> sections = new ArrayList<>();
        // Sections the parser cannot map to a controller are skipped; for example, sections A and
        // B, where A inserts X, yield A, X, B.
        for (final Section section : data.sections) {
            BaseSectionController sectionController = ModulesFeedsParser.parseSection(this, section, getAdapterContext());
            if (sectionController != null) {
                sections.add(sectionController);
                handleInsert(sections, sectionController);
            }
        }
        return sections;
    }
}
