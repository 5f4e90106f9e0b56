/*
 * A carousel layout of a block list. The whole block_list goes into one CarouselBlockModel cell,
 * which is the only header cell, and the footer is empty. No style key is set, so size changes
 * leave its bounds alone.
 */
package com.tencent.videolite.android.mvvm.section.blocklist;

import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.BlockListLayoutType;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.mvvm.vm.block.CarouselBlockModel;

import java.util.ArrayList;
import java.util.List;

public class CarouselBlockListSection extends AdaptiveSectionViewModel<BlockListLayoutType> {
    /**
     * This holds the cell made by the latest createCellContainer call.
     */
    private CarouselBlockModel carouselAdapter;

    public CarouselBlockListSection(ModuleController moduleController, Section sectionData) {
        super(moduleController, BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_CAROUSEL, sectionData);
    }

    @Override
    protected CellListContainer createCellContainer(Section section) {
        // The model receives the whole block_list rather than parsed cells, so it handles its
        // blocks itself.
        carouselAdapter = new CarouselBlockModel(this, getHostAdapter(), section.block_list);
        List<BaseCell> headerBlocks = new ArrayList<>();
        headerBlocks.add(carouselAdapter);
        // An empty footer list is passed rather than null.
        List<BaseCell> footerBlocks = new ArrayList<>();
        return new CellListContainer(headerBlocks, footerBlocks);
    }
}
