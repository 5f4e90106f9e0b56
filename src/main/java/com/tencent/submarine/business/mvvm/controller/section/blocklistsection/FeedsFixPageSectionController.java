/*
 * Shows a block-list section as a single FeedsFixPageCell, with the fixed-page layout type by
 * default; the second constructor accepts another layout value. parse checks the section's
 * operation map for the change-bar key and passes that flag, together with the block list, into
 * the new cell. The cell is the only visible entry, and no optional cells are produced. Appends
 * and block-list updates go to that cell, so parse must run before them.
 */
package com.tencent.submarine.business.mvvm.controller.section.blocklistsection;

import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.OperationMapKey;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBlockListLayoutType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.groupcell.FeedsFixPageCell;

import java.util.ArrayList;
import java.util.List;

public class FeedsFixPageSectionController extends BaseBlockListSectionController<SubmarineBlockListLayoutType> {
    private FeedsFixPageCell mCell;

    public FeedsFixPageSectionController(BaseModuleController<?> moduleController, Section data) {
        this(moduleController, SubmarineBlockListLayoutType.SUBMARINE_BLOCK_LIST_LAYOUT_TYPE_FIX_PAGE, data);
    }

    public FeedsFixPageSectionController(BaseModuleController<?> moduleController, SubmarineBlockListLayoutType layoutType, Section data) {
        super(moduleController, layoutType, data);
    }

    @Override
    public int getSectionLayoutTypeValue() {
        return getSectionLayoutType().getValue();
    }

    @Override
    public CellListContainer parse(Section data) {
        boolean hasChangeBar = false;
        // A missing operation map means no change bar; otherwise the flag is true only when the
        // map has the change-bar key's numeric value, so a map holding only other keys gives
        // false.
        if (data.operation_map != null) {
            hasChangeBar = data.operation_map.containsKey(OperationMapKey.OPERATION_MAP_KEY_CHANGE_BAR.getValue());
        }

        mCell = new FeedsFixPageCell(this, getAdapterContext(), data.block_list, hasChangeBar);
        List<BaseCell> cellList = new ArrayList<>();
        cellList.add(mCell);
        return new CellListContainer(cellList, new ArrayList<BaseCell>());
    }

    @Override
    public void doAppendCellList(int index, List<BaseCell> cellList) {
        mCell.appendCellList(index, cellList);
    }

    @Override
    public void updateBlockList(BlockList blockList) {
        mCell.updateBlockList(blockList);
    }

    @Override
    public String getMergeId() {
        return null;
    }
}
