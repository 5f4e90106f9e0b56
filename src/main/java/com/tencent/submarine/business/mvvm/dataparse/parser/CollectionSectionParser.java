/*
 * Builds a section controller for collection-block sections on behalf of AppSectionParser: it
 * checks its inputs, maps section_layout_type onto CollectionBlocksLayoutType, and passes that
 * enum to a per-layout handler. Each step that produces nothing returns null, which
 * AppSectionParser hands back to FeedsParser unchanged.
 */
package com.tencent.submarine.business.mvvm.dataparse.parser;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.CollectionBlocksLayoutType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

final class CollectionSectionParser {

    public CollectionSectionParser() {
    }

    @Nullable
    public static BaseSectionController createCollectionSectionController(final BaseModuleController moduleController, final Section section) {
        // A null module controller or section gives null rather than an exception.
        if (moduleController == null || section == null) {
            return null;
        }
        // A missing layout type falls back to Section.DEFAULT_SECTION_LAYOUT_TYPE, the same
        // default AppSectionParser uses for the other section types.
        Integer sectionLayoutTypeInt = section.section_layout_type != null ?
                section.section_layout_type :
                Section.DEFAULT_SECTION_LAYOUT_TYPE;
        CollectionBlocksLayoutType collectionBlocksLayoutType =
                CollectionBlocksLayoutType.fromValue(sectionLayoutTypeInt);
        // Wire enum fromValue yields null for a number outside the enum, so unknown layouts stop
        // here.
        if (collectionBlocksLayoutType == null) {
            return null;
        }

        return getCollectionListSectionController(moduleController, section, collectionBlocksLayoutType);
    }

    private static BaseSectionController getCollectionListSectionController(
            BaseModuleController moduleController, Section section, CollectionBlocksLayoutType collectionBlocksLayoutType) {
        BaseSectionController sectionController = handleCollectionBlocksLayoutType(moduleController, section, collectionBlocksLayoutType);
        if (sectionController != null) {
            return sectionController;
        }

        return null;
    }

    private static BaseSectionController handleCollectionBlocksLayoutType(BaseModuleController moduleController,
                                                                         Section section,
                                                                         CollectionBlocksLayoutType collectionBlocksLayoutType) {
        return null;
    }
}
