/*
 * Group cell for a carousel card. It parses a block list into main and backup child cells, builds
 * a PBCarouselVM with the carousel configuration read from the section's extra data, and keeps the
 * bound CarouselView. Child lists change through appendCellList, updateBlockList or removeCell,
 * and a height change posts notifyItemChanged for this cell. updateBlockList parses on a
 * computation thread and applies the result through HandlerUtils.post. The view type is a fixed
 * carousel band plus the first child's type, and the cell height is the view model's height.
 */
package com.tencent.submarine.business.mvvm.groupcell;

import android.content.Context;
import android.os.Handler;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.CarouselConfigureExtraInfo;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionExtraInfoKey;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.mvvm.GlobalViewType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.GroupCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarineview.CarouselView;
import com.tencent.submarine.business.mvvm.submarinevm.CarouselVM;
import com.tencent.submarine.business.mvvm.submarinevm.PBCarouselVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarouselCell extends GroupCell<CarouselView, CarouselVM, BlockList> {

    /**
     * Set in onBindView; removeCell only acts once a view with a pager has been bound.
     */
    private CarouselView mCarouselView;

    public CarouselCell(BaseSectionController sectionController, AdapterContext adapterContext, BlockList data) {
        super(sectionController, adapterContext, data);
    }

    /**
     * Compares against the height saved before the update. new Handler() takes the calling
     * thread's looper.
     */
    private void checkNotifyAdapter(final int beforeViewHeight) {
        if (beforeViewHeight != getVM().getViewHeight()) {
            new Handler().post(() -> {
                getSectionController().getAdapterContext().getAdapter()
                        .notifyItemChanged(getIndexInAdapter());
            });
        }
    }

    /**
     * Walks from controller to section, to extra data, to its map, and returns null at the first
     * missing link. The carousel entry is found under the
     * SECTION_EXTRA_INFO_KEY_CAROUSEL_CONFIGURE key and parsed from its Any payload.
     */
    public static CarouselConfigureExtraInfo getCarouselInfo(BaseSectionController sectionController) {
        if (sectionController == null) {
            return null;
        }

        final Section section = (Section) sectionController.getData();
        if (section == null) {
            return null;
        }

        final ExtraData extraData = section.extra_any_data;
        if (extraData == null) {
            return null;
        }

        final Map<Integer, Any> dataMap = extraData.data;
        if (Utils.isEmpty(dataMap)) {
            return null;
        }

        Any any = dataMap.get(SectionExtraInfoKey.SECTION_EXTRA_INFO_KEY_CAROUSEL_CONFIGURE.getValue());
        return PBParseUtils.parseAnyData(CarouselConfigureExtraInfo.class, any);
    }

    private BaseCell getFirstCell() {
        if (getVM().getSecondaryProvider().getItemCount() > 0) {
            return getVM().getSecondaryProvider().getItem(0);
        }
        return null;
    }

    // 动态更新VM内部的分组卡数据的时候，刷新界面时，排除View高度不同的情况
    public void appendCellList(int initPosition, List<BaseCell> baseCellList) {
        final int beforeViewHeight = getVM().getViewHeight();
        getVM().appendCellList(initPosition, baseCellList);
        checkNotifyAdapter(beforeViewHeight);
    }


    /**
     * Height comes from the view model, so it follows the latest applied child list.
     */
    @Override
    public int getCellHeight(int screenWidth) {
        return getVM().getViewHeight();
    }

    public CarouselVM getVM(AdapterContext adapterContext, CellListContainer cellListContainer,
                            CarouselConfigureExtraInfo carouselConfigureExtraInfo) {
        // createVM builds its view model through this method, so a subclass can override it to
        // supply a different one.
        return new PBCarouselVM(adapterContext, cellListContainer, carouselConfigureExtraInfo);
    }

    @Override
    public int getViewType() {
        BaseCell baseCell = getFirstCell();
        int cellType = 0;
        if (baseCell != null) {
            cellType = baseCell.getViewType();
        }

        // A fixed multiplier of five places carousels in their own band; a first child of type 2
        // gives 5 * MAX_COUNT + 2, and an empty carousel uses 0.
        return GlobalViewType.MAX_COUNT * 5 + cellType;
    }

    public boolean removeCell(BaseCell baseCell) {
        ArrayList<BaseCell> cells = getVM().getSecondaryProvider().getItemList();
        ArrayList<BaseCell> optionCells = new ArrayList<>(0);
        // A cell not in the current list returns false with no change.
        int index = cells.indexOf(baseCell);
        if (index < 0) {
            return false;
        }
        // Without a bound view that has a pager, nothing is removed and false is returned.
        if (null != mCarouselView && mCarouselView.getRecyclerViewPager() != null) {
            getVM().getSecondaryProvider().removeItem(index);
            // The container is rebuilt from cells with an empty backup list, so any earlier backup
            // cells are no longer passed on.
            CellListContainer cellListContainer = new CellListContainer(cells, optionCells);
            getVM().updateCellListContainer(cellListContainer);
            return true;
        }
        return false;
    }

    // 动态更新VM内部的分组卡数据的时候，刷新界面时，排除View高度不同的情况
    public void updateBlockList(BlockList blockList) {
        if (null == blockList) {
            return;
        }
        // A null block list is ignored; otherwise parsing runs on a computation thread.
        SubmarineThreadManager.getInstance().execComputationalTask(updateBlockCommand(blockList));
    }

    private Runnable updateBlockCommand(BlockList blockList) {
        // Both parses pass false, as createVM does. The built container and the height check are
        // then applied through HandlerUtils.post.
        return () -> {
            List<BaseCell> cellList = FeedsParser.parseCellList(getSectionController(), getAdapterContext(),
                    blockList.blocks, false);
            List<BaseCell> backupCellList = FeedsParser.parseCellList(getSectionController(), getAdapterContext(),
                    blockList.optional_blocks, false);
            CellListContainer cellListContainer = new CellListContainer(cellList, backupCellList);
            HandlerUtils.post(()-> {
                final int beforeViewHeight = getVM().getViewHeight();
                getVM().updateCellListContainer(cellListContainer);
                checkNotifyAdapter(beforeViewHeight);
            });
        };
    }

    @Override
    public CarouselVM createVM(BlockList data) {
        // createVM parses on the calling thread, unlike updateBlockList, and reads the carousel
        // configuration from the current section.
        List<BaseCell> cellList = FeedsParser.parseCellList(this.getSectionController(), this.getAdapterContext(),
                data.blocks, false);
        List<BaseCell> backupCellList = FeedsParser.parseCellList(this.getSectionController(), this.getAdapterContext(),
                data.optional_blocks, false);
        CellListContainer cellListContainer = new CellListContainer(cellList, backupCellList);
        return getVM(this.getAdapterContext(), cellListContainer, getCarouselInfo(getSectionController()));
    }

    @Override
    public CarouselView getItemView(Context context) {
        return new CarouselView(context);
    }

    @Override
    public void onBindView(CarouselView carouselView) {
        // Keeps the bound view so removeCell can check it has a pager.
        mCarouselView = carouselView;
    }
}
