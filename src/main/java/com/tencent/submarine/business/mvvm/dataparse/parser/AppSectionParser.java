/*
 * Chooses a section controller class from a Section's section_type and then its
 * section_layout_type. Single-block sections get one controller for the default layout; block-list
 * sections choose among landscape scroll, tile, carousel and fixed page; collection sections go to
 * CollectionSectionParser. Every other combination returns null, with an error logged in debug
 * builds for unmatched block-list layouts and unknown section types.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import com.squareup.wire.Wire;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionType;
import com.tencent.qqlive.protocol.pb.SingleBlockLayoutType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBlockListLayoutType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.controller.section.blocklistsection.CarouselSectionController;
import com.tencent.submarine.business.mvvm.controller.section.blocklistsection.FeedsFixPageSectionController;
import com.tencent.submarine.business.mvvm.controller.section.blocklistsection.LandscapeScrollSectionController;
import com.tencent.submarine.business.mvvm.controller.section.blocklistsection.TileSectionController;
import com.tencent.submarine.business.mvvm.controller.section.singleblocksection.SingleBlockSectionController;
import com.tencent.submarine.business.mvvm.dataparse.base.SectionParser;

public class AppSectionParser implements SectionParser {
    @Override
    public BaseSectionController parse(BaseModuleController moduleController, Section section, AdapterContext adapterContext) {
        if (section == null) {
            return null;
        }

        // A null section_type falls back to Section.DEFAULT_SECTION_TYPE through Wire.get.
        SectionType sectionType = Wire.get(section.section_type, Section.DEFAULT_SECTION_TYPE);
        if (sectionType == SectionType.SECTION_TYPE_SINGLE_BLOCK) {
            // The same integer section_layout_type is read as a different enum depending on the
            // section type; a null value uses Section.DEFAULT_SECTION_LAYOUT_TYPE.
            final SingleBlockLayoutType singleBlockLayoutType = section.section_layout_type != null
                    ? SingleBlockLayoutType.fromValue(section.section_layout_type)
                    : SingleBlockLayoutType.fromValue(Section.DEFAULT_SECTION_LAYOUT_TYPE);
            // Only the default single-block layout is handled; any other layout drops out of the
            // if chain to the final null without a debug log.
            if (singleBlockLayoutType == SingleBlockLayoutType.SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT) {
                return new SingleBlockSectionController(moduleController, section);
            }
        } else if (sectionType == SectionType.SECTION_TYPE_BLOCK_LIST) {
            BlockListLayoutType blockListLayoutType = section.section_layout_type != null
                    ? BlockListLayoutType.fromValue(section.section_layout_type)
                    : BlockListLayoutType.fromValue(Section.DEFAULT_SECTION_LAYOUT_TYPE);
            if (blockListLayoutType == BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL) {
                return new LandscapeScrollSectionController(moduleController, section);
            } else if (blockListLayoutType == BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE) {
                return new TileSectionController(moduleController, section);
            } else if (blockListLayoutType == BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_CAROUSEL_INNER) {
                return new CarouselSectionController(moduleController, section);
            } else if (SubmarineBlockListLayoutType.fromValue(Wire.get(section.section_layout_type, Section.DEFAULT_SECTION_LAYOUT_TYPE)) == SubmarineBlockListLayoutType.SUBMARINE_BLOCK_LIST_LAYOUT_TYPE_FIX_PAGE) {
                return new FeedsFixPageSectionController(moduleController, section);
            }
            // Reached only when no block-list layout matched; execution then continues to the
            // final null.
            if (Config.isDebug()) {
                QQLiveLog.e("AppSectionParser", new IllegalArgumentException("not " + "support this" +
                        " " +
                        "section layout type: " + section.section_layout_type));
            }
        } else if (sectionType == SectionType.SECTION_TYPE_COLLECTION_BLOCKS) {
            // Returned directly, so a null from CollectionSectionParser is passed on without any
            // log here.
            return CollectionSectionParser.createCollectionSectionController(moduleController, section);
        } else {
            if (Config.isDebug()) {
                QQLiveLog.e("AppSectionParser", new IllegalArgumentException("not support this section type: " + section.section_type));
            }
        }
        // FeedsParser.parseSection logs in debug builds when this null comes back and then returns
        // null itself.
        return null;
    }
}
