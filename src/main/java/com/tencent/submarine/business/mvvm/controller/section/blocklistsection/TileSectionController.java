/*
 * Lays out a block-list section as separate cells in the tile layout, not wrapped in one group
 * cell; parse turns blocks and optional_blocks into two cell lists through FeedsParser. Spacing
 * does not follow the size type, because the override of adaptationCellMarginInset writes fixed
 * values. updateBlockList parses the new list on a computation thread and swaps the cell
 * container. It then posts a task that refreshes the section data provider and tells the adapter
 * which range changed.
 */
package com.tencent.submarine.business.mvvm.controller.section.blocklistsection;

import android.graphics.Rect;

import com.tencent.qqlive.modules.adapter_architecture.CardAdapter;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardItem;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.basic.mvvm.dataprovider.SectionDataProvider;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;

import java.util.List;

public class TileSectionController extends BaseBlockListSectionController<BlockListLayoutType> {
    /**
     * Read from resources once, when the class loads; it is the section's left and right inset,
     * while TILE_CELL_BETWEEN_MARGIN is the gap between cells.
     */
    public static int TILE_SECTION_MARGIN = UIUtils.getDimen(R.dimen.d16);
    public static int TILE_CELL_BETWEEN_MARGIN = UIUtils.getDimen(R.dimen.d04);

    public TileSectionController(BaseModuleController<?> moduleController, Section data) {
        super(moduleController, BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE, data);
        // A subclass can override bindCellMargin to set a margin key; the next line then applies
        // the fixed tile margins straight away.
        bindCellMargin();
        onUISizeTypeChange(UISizeResolver.fromContext(getAdapterContext().getViewContext()));
    }

    @Override
    public int getSectionLayoutTypeValue() {
        return getSectionLayoutType().getValue();
    }

    @Override
    public CellListContainer parse(Section data) {
        return parseBlockList(data.block_list);
    }

    private CellListContainer parseBlockList(BlockList blockList) {
        List<BaseCell> cells = FeedsParser.parseCellList(this, getAdapterContext(), blockList.blocks);
        // Optional blocks become a separate list, passed to the container as its second argument
        // apart from the visible cells.
        List<BaseCell> optionalCells = FeedsParser.parseCellList(this, getAdapterContext(), blockList.optional_blocks);
        return new CellListContainer(cells, optionalCells);
    }

    /**
     * 忽略传入的间距，固定使用 Tile 的 section 边距和 cell 间距
     */
    @Override
    public void adaptationCellMarginInset(int cellSpacing) {
        SectionLayoutParams layoutParams;
        if (getLayoutParams() == null) {
            layoutParams = new SectionLayoutParams();
        } else {
            layoutParams = getLayoutParams();
        }
        layoutParams.cellMarginInset = TILE_CELL_BETWEEN_MARGIN;
        // Top and bottom insets are zero; only the left and right edges get TILE_SECTION_MARGIN.
        layoutParams.inset = new Rect(TILE_SECTION_MARGIN, 0, TILE_SECTION_MARGIN, 0);
        layoutParams.maxLengthError = 500;
        setLayoutParams(layoutParams);
    }

    public void bindCellMargin() {

    }

    @Override
    public void doAppendCellList(int index, List<BaseCell> cellList) {
        // Cells go straight into the controller's own container, not into a group cell.
        mCellListContainer.appendCellList(index, cellList);
    }


    @Override
    public void updateBlockList(BlockList blockList) {
        if (blockList == null) {
            return;
        }
        // Parsing runs off the calling thread; only the adapter refresh is posted through
        // HandlerUtils.
        SubmarineThreadManager.getInstance().execComputationalTask(new Runnable() {
            @Override
            public void run() {
                CellListContainer cellListContainer = parseBlockList(blockList);

                // The container is replaced before the post, so getAllCells already holds the new
                // lists when the adapter is notified.
                updateCellListContainer(cellListContainer);
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        CardAdapter adapter = getAdapterContext().getAdapter();
                        ((SectionDataProvider) adapter.getItemProvider()).updateSection();
                        // The range starts at the section's first adapter index and spans the new
                        // cell count; a section that starts at index 4 with 6 cells notifies
                        // positions 4 through 9.
                        adapter.notifyItemRangeChanged(getStartIndexInAdapter(), getAllCells().size());
                    }
                });
            }
        });
    }

    @Override
    public String getMergeId() {
        return null;
    }

    public BaseCell getFirstCell() {
        List<BaseCell> baseCellList = getCells();
        // Gives null for an empty or missing cell list instead of an index error.
        return Utils.isEmpty(baseCellList) ? null : baseCellList.get(0);
    }

    public MVVMCardVM getFirstCellVM() {
        // Null when there is no first cell, otherwise that cell's view model.
        MVVMCardItem firstCard = getFirstCell();
        return firstCard == null ? null : firstCard.getVM();
    }
}
