/*
 * Shows a block-list section as one LandscapeScrollCell built from the section's block list, with
 * no optional cells. Unlike the carousel, it sets the cell margin key "w1" and applies it at once.
 * The initial spacing therefore matches the current UI size type, and later size changes update it
 * through the base listener. Appends and block-list updates go to the single cell.
 */
package com.tencent.submarine.business.mvvm.controller.section.blocklistsection;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.groupcell.LandscapeScrollCell;

import java.util.ArrayList;
import java.util.List;

public class LandscapeScrollSectionController extends BaseBlockListSectionController<BlockListLayoutType> {
    /**
     * Public and assigned only in parse, so it stays null until the first parse.
     */
    public LandscapeScrollCell landscapeScrollCell;

    public LandscapeScrollSectionController(BaseModuleController moduleController, Section data) {
        this(moduleController, BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL, data);
    }

    public LandscapeScrollSectionController(BaseModuleController<?> moduleController, BlockListLayoutType sectionLayoutType, Section data) {
        super(moduleController, sectionLayoutType, data);
        setCellMarginKey("w1");
        // The base constructor only registers for future changes, so this call sets the spacing
        // for the size type in effect now; it must follow setCellMarginKey, or the empty key would
        // make it do nothing.
        onUISizeTypeChange(UISizeResolver.fromContext(getAdapterContext().getViewContext()));
    }

    @Override
    public int getSectionLayoutTypeValue() {
        return getSectionLayoutType().getValue();
    }

    @Override
    public CellListContainer parse(Section data) {
        landscapeScrollCell = new LandscapeScrollCell(this, getAdapterContext(), data.block_list);
        ArrayList<BaseCell> cellArrayList = new ArrayList<>();
        cellArrayList.add(landscapeScrollCell);
        return new CellListContainer(cellArrayList, new ArrayList<>());
    }

    @Override
    public void doAppendCellList(int index, List<BaseCell> cellList) {
        landscapeScrollCell.appendCellList(index, cellList);
    }

    @Override
    public void updateBlockList(BlockList newSection) {
        landscapeScrollCell.updateBlockList(newSection);
    }

    @Override
    public String getMergeId() {
        return null;
    }
}
