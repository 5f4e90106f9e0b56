/*
 * Chooses a SectionController class for a Section from two fields: section_type picks the family,
 * and section_layout_type, read through the enum that belongs to that family, picks the concrete
 * layout. Single-block sections map only the default layout, while block-list sections map
 * landscape scroll, carousel and tile. Every unmatched combination returns null, which FeedsParser
 * reads as unsupported.
 */
package com.tencent.videolite.android.mvvm.parser.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.BlockListLayoutType;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.datamodel.SectionType;
import com.tencent.videolite.android.datamodel.SingleBlockLayoutType;
import com.tencent.videolite.android.mvvm.parser.contract.SectionParser;
import com.tencent.videolite.android.mvvm.section.blocklist.CarouselBlockListSection;
import com.tencent.videolite.android.mvvm.section.blocklist.LandscapeScrollBlockListSection;
import com.tencent.videolite.android.mvvm.section.blocklist.TileBlockListSection;
import com.tencent.videolite.android.mvvm.section.singleblock.SingleBlockSection;
import com.tencent.videolite.android.util.AppGlobals;

public class AppSectionParser implements SectionParser {

    @Override
    @Nullable
    public SectionController parse(@Nullable ModuleController moduleController, Section section, @NonNull AdapterContext adapterContext) {
        // A null section gives null rather than an exception, so callers can skip it.
        if (section == null) {
            return null;
        }

        // A missing section_type falls back to the schema default, so a section with no type is
        // still routed rather than rejected.
        final SectionType sectionType = (section.section_type != null) ? section.section_type : Section.DEFAULT_SECTION_TYPE;
        if (sectionType == SectionType.SECTION_TYPE_SINGLE_BLOCK) {
            // The same numeric layout field means different things for each section type, so it is
            // decoded here with the single-block enum and below with the block-list enum. A null
            // value uses the schema default.
            final SingleBlockLayoutType layoutType =  (section.section_layout_type != null) ? SingleBlockLayoutType.fromValue(section.section_layout_type) : SingleBlockLayoutType.fromValue(Section.DEFAULT_SECTION_LAYOUT_TYPE);
            // Any other single-block layout falls through to the final return of null without a
            // log line.
            if (layoutType == SingleBlockLayoutType.SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT) {
                return new SingleBlockSection(moduleController, section);
            }
        } else if (sectionType == SectionType.SECTION_TYPE_BLOCK_LIST) {
            final BlockListLayoutType layoutType = (section.section_layout_type != null) ? BlockListLayoutType.fromValue(section.section_layout_type) : BlockListLayoutType.fromValue(Section.DEFAULT_SECTION_LAYOUT_TYPE);
            if (layoutType == BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL) {
                return new LandscapeScrollBlockListSection(moduleController, section);
            } else if(layoutType == BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_CAROUSEL) {
                return new CarouselBlockListSection(moduleController, section);
            } else if (layoutType == BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE) {
                return new TileBlockListSection(moduleController, section);
            } else {
                // Unknown block-list layouts, like unknown section types below, are logged only in
                // test mode; in both cases the method returns null.
                if (AppGlobals.isTestMode()) {
                    LogUtil.debug("AppSectionParser", new IllegalArgumentException("not support this section layout type: " + section.section_layout_type));
                }
            }
        } else {
            if (AppGlobals.isTestMode()) {
                LogUtil.debug("AppSectionParser", new IllegalArgumentException("not support this section type: " + section.section_type));
            }
        }
        return null;
    }
}
