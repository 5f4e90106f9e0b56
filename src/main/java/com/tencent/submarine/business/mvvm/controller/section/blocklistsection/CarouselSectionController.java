/*
 * Shows a whole block-list section as one CarouselCell with the carousel layout type. parse
 * creates that single cell from the section's block list and returns it as the only visible cell,
 * with no optional cells. Later appends, removals and block-list updates all go to that cell. No
 * cell margin key is set, so size-type changes never alter its spacing.
 */
package com.tencent.submarine.business.mvvm.controller.section.blocklistsection;

import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.groupcell.CarouselCell;

import java.util.ArrayList;
import java.util.List;

public class CarouselSectionController extends BaseBlockListSectionController<BlockListLayoutType> {
    private CarouselCell mCarouselCell;

    public CarouselSectionController(BaseModuleController<?> moduleController, Section data) {
        super(moduleController, BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_CAROUSEL, data);
    }

    @Override
    public int getSectionLayoutTypeValue() {
        return getSectionLayoutType().getValue();
    }

    @Override
    public CellListContainer parse(Section data) {
        // Kept in a field because append, remove and update delegate to it; the append and update
        // calls have no null check, so parse must run before them.
        mCarouselCell = new CarouselCell(this, getAdapterContext(), data.block_list);
        List<BaseCell> cellList = new ArrayList<>();
        cellList.add(mCarouselCell);
        return new CellListContainer(cellList, new ArrayList<BaseCell>());
    }

    @Override
    public void doAppendCellList(int index, List<BaseCell> cellList) {
        mCarouselCell.appendCellList(index, cellList);
    }

    @Override
    public boolean removeCell(BaseCell baseCell) {
        // Returns false when parse has not yet created the cell.
        if (mCarouselCell != null) {
            return mCarouselCell.removeCell(baseCell);
        }
        return false;
    }

    @Override
    public void updateBlockList(BlockList blockList) {
        mCarouselCell.updateBlockList(blockList);
    }

    @Override
    public String getMergeId() {
        return null;
    }
}
