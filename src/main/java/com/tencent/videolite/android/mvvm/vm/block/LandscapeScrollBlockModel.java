/*
 * Wraps a BlockList as a single cell whose blocks and optional_blocks become visible and hidden
 * cells. These are held in a CellListContainer given to a LandscapeScrollVM and shown by a
 * LandscapeScrollView.
 */
package com.tencent.videolite.android.mvvm.vm.block;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.ViewTypeRegistry;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellListCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.BlockList;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;
import com.tencent.videolite.android.mvvm.view.LandscapeScrollView;
import com.tencent.videolite.android.mvvm.vm.LandscapeScrollVM;

import java.util.List;

public class LandscapeScrollBlockModel extends BaseCellListCell<LandscapeScrollView, LandscapeScrollVM, BlockList> {

    public LandscapeScrollBlockModel(SectionController controller, AdapterContext context, BlockList blockList) {
        super(controller, context, blockList);
    }

    @Override
    public LandscapeScrollView createView(Context context) {
        return new LandscapeScrollView(context);
    }

    @Override
    public int getViewType() {
        BaseCell cell = getFirstCell();
        int blockType = cell != null ? cell.getViewType() : 0;
        // Uses the same scheme as CarouselBlockModel but with multiplier 3 instead of 5. The two
        // cell kinds therefore land in separate view-type bands as long as child view types stay
        // below maxCount. For example, maxCount 100 and a first cell of type 7 give 307.
        return ViewTypeRegistry.maxCount * 3 + blockType;
    }


    @Override
    public LandscapeScrollVM createViewModel(BlockList blockList) {
        // Keeps empty ad blocks, where CarouselBlockModel drops them.
        List<BaseCell> cells = FeedsParser.parseBlocks(getCellContext(), getAdapterContext(), blockList.blocks);
        List<BaseCell> hiddenCells = FeedsParser.parseBlocks(getCellContext(), getAdapterContext(), blockList.optional_blocks);
        CellListContainer bindCells = new CellListContainer(cells, hiddenCells);
        return new LandscapeScrollVM(bindCells, getAdapterContext());
    }

    private BaseCell getFirstCell() {
        // Unlike CarouselBlockModel, reads the first cell through getCellList() rather than
        // bindCells(); an empty list yields null and view type offset 0.
        if (initObservers().getCellList().getItemCount() > 0) {
            return initObservers().getCellList().getItem(0);
        } else {
            return null;
        }
    }

}
