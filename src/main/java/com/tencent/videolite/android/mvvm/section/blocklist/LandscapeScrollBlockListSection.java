/*
 * A horizontally scrolling layout of a block list. All blocks go to a single
 * LandscapeScrollBlockModel header cell with an empty footer. The section uses style key w1, so
 * its ViewBounds index follows the UI size class. When the section is built, it applies the size
 * for the current context at once rather than waiting for a change.
 */
package com.tencent.videolite.android.mvvm.section.blocklist;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.BlockListLayoutType;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.mvvm.vm.block.LandscapeScrollBlockModel;

import java.util.ArrayList;
import java.util.List;

public class LandscapeScrollBlockListSection extends AdaptiveSectionViewModel<BlockListLayoutType> {
    private LandscapeScrollBlockModel landscapeAdapter;

    public LandscapeScrollBlockListSection(ModuleController moduleController, Section sectionData) {
        super(moduleController, BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL, sectionData);
        // The key must be set before the call below, otherwise onUISizeTypeChange returns early
        // and no initial bounds are applied.
        setStyleKey("w1");
        // fromContext reads the size class of the host adapter's view context, so the first bounds
        // match the screen as it is now.
        onUISizeTypeChange(UISizeResolver.fromContext(getHostAdapter().getViewContext()));
    }

    @Override
    protected CellListContainer createCellContainer(Section section) {
        // The model receives the whole block_list, and this field keeps a reference to it.
        landscapeAdapter = new LandscapeScrollBlockModel(this,getHostAdapter(),section.block_list);
        List<BaseCell> headerBlocks = new ArrayList<>();
        headerBlocks.add(landscapeAdapter);
        // An empty footer list is passed rather than null.
        List<BaseCell> footerBlocks = new ArrayList<>();
        return new CellListContainer(headerBlocks, footerBlocks);
    }
}
