/*
 * Wraps a BlockList as a single carousel cell. Its blocks and optional_blocks are parsed into
 * visible and hidden cells, held in a CellListContainer inside a CarouselVM, and shown by a
 * CarouselView. The view type comes from the first bound cell, so carousels whose first cells
 * share a view type also share one here.
 */
package com.tencent.videolite.android.mvvm.vm.block;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.ViewTypeRegistry;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellListCell;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.datamodel.BlockList;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;
import com.tencent.videolite.android.mvvm.view.carousel.CarouselView;
import com.tencent.videolite.android.mvvm.vm.carousel.CarouselVM;

import java.util.List;

public class CarouselBlockModel extends BaseCellListCell<CarouselView, CarouselVM, BlockList> {

    public CarouselBlockModel(SectionController controller, AdapterContext context, BlockList blockList) {
        super(controller, context, blockList);
    }

    @Override
    public CarouselView createView(Context context) {
        return new CarouselView(context);
    }

    /**
     * Ignores flag and returns the layout id of the object that initObservers() returns.
     */
    @Override
    public int getViewType(int flag) {
        return initObservers().getLayoutId();
    }

    @Override
    public int getViewType() {
        BaseCell cell = getCurrentCell();
        int blockType = cell != null ? cell.getViewType() : 0;
        // Offsets the first cell's view type by five times ViewTypeRegistry.maxCount, or uses 0
        // when there is no cell. For example, with maxCount 100 and a first cell of type 7, the
        // result is 507.
        return ViewTypeRegistry.maxCount * 5 + blockType;
    }


    @Override
    public CarouselVM createViewModel(BlockList blockList) {
        // optional_blocks are parsed the same way but kept apart as hidden cells in the container.
        // Empty ad blocks are dropped (not retained).
        List<BaseCell> cells = FeedsParser.parseBlocks(getCellContext(), getAdapterContext(), blockList.blocks, false);
        List<BaseCell> hiddenCells = FeedsParser.parseBlocks(getCellContext(), getAdapterContext(), blockList.optional_blocks, false);
        CellListContainer bindCells = new CellListContainer(cells, hiddenCells);
        return new CarouselVM(getApplication(), getAdapterContext(), bindCells);
    }

    private BaseCell getCurrentCell() {
        // Reads the first cell of the bound container; an empty container gives null, which
        // getViewType turns into 0.
        if (initObservers().bindCells().getItemCount() > 0) {
            return initObservers().bindCells().getItem(0);
        } else {
            return null;
        }

    }

    @Override
    protected void onBindCell(CarouselView view) {
        // Keeps the bound view for this cell instance; each new bind replaces it.
        this.view = view;
    }

    private CarouselView view;

    @Override
    public Fraction getLayoutSpec() {
        return LayoutSpecCache.getSpec(1, 1);
    }
}
