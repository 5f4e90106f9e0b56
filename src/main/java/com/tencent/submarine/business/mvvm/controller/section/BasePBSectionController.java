/*
 * Base for section controllers whose data is a protocol Section; it supplies the section id, the
 * report fields and typed extra-data lookups from that message. updateData merges a newer Section
 * into the one it holds and then calls the subclass hook updateBlockList. That order lets each
 * concrete controller refresh its own cells after mData already holds the new block list.
 */
package com.tencent.submarine.business.mvvm.controller.section;

import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import java.util.Map;

public abstract class BasePBSectionController<SectionType, LayoutType> extends BaseSectionController<SectionType, LayoutType, Section> {
    public static final String TAG = "BasePBSectionController";

    public BasePBSectionController(BaseModuleController moduleController, SectionType sectionType, LayoutType sectionLayoutType, Section data) {
        super(moduleController, sectionType, sectionLayoutType, data);
    }

    @Override
    public <T> T getExtraData(int key, Class<T> classOfT) {
        // Works like the module lookup: a missing map or key gives null, and otherwise the Any is
        // decoded into classOfT.
        Section section = getData();
        ExtraData valueAny = section.extra_any_data;
        if (valueAny == null || valueAny.data == null) {
            return null;
        }
        Any any = valueAny.data.get(key);
        if (any == null) {
            return null;
        }
        return PBParseUtils.parseData(classOfT, any);
    }

    @Override
    public Map<String, String> getReportDict() {
        return getData().report_dict;
    }

    @Override
    public String getSectionId() {
        return getData().section_id;
    }

    @Override
    public Section getData() {
        return super.getData();
    }

    @Override
    public void updateData(Section newSection) {
        // Building from the current section keeps every field other than extra data and the block
        // list; extra data is replaced only when the new section has a non-null map, while
        // block_list is always overwritten, even with null.
        Section.Builder sectionBuilder = mData.newBuilder();
        ExtraData newExtraData = newSection.extra_any_data;
        if (newExtraData != null && newExtraData.data != null) {
            sectionBuilder.extra_any_data(newExtraData);
        }
        sectionBuilder.block_list(newSection.block_list);
        mData = sectionBuilder.build();
        // Runs after mData is rebuilt, so a subclass that reads getData inside updateBlockList
        // sees the new block list.
        updateBlockList(newSection.block_list);
    }

    public abstract void updateBlockList(BlockList newSection);
}
