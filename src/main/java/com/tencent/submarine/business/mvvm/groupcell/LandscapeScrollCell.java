/*
 * Shows a BlockList as a horizontally scrolling group of child cells held by a LandscapeScrollVM.
 * The blocks and optional blocks are parsed into a CellListContainer when the view model is
 * created, and again whenever the list is replaced or extended. Each change records the view
 * model's height before it and compares it afterwards. The outer adapter item is redrawn only when
 * the row's height actually changed.
 */
package com.tencent.submarine.business.mvvm.groupcell;

import android.content.Context;
import android.os.Handler;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.mvvm.GlobalViewType;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.GroupCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarineview.LandscapeScrollView;
import com.tencent.submarine.business.mvvm.submarinevm.LandscapeScrollVM;

import java.util.List;

/**
 * 横滑Cell, 包含一个 LandscapeScrollVM 数据模型
 */
public class LandscapeScrollCell extends GroupCell<LandscapeScrollView, LandscapeScrollVM, BlockList> {

    /**
     * new Handler() binds to the calling thread's Looper, so callers must run on a looper thread.
     * The item refresh is posted to run after the current work finishes, not inside it.
     */
    private void checkNotifyAdapter(int previousViewHeight) {
        if (previousViewHeight != this.getVM().getViewHeight()) {
            new Handler().post(() -> {
                getSectionController().getAdapterContext().getAdapter().notifyItemChanged(getIndexInAdapter());
            });
        }
    }

    private BaseCell<?, ?, ?> getFirstCell() {
        // Returns null when the secondary provider is empty, which getViewType turns into a base
        // of 0.
        if (this.getVM().getSecondaryProvider().getItemCount() > 0) {
            return (BaseCell<?, ?, ?>) this.getVM().getSecondaryProvider().getItem(0);
        }
        return null;
    }

    public void appendCellList(int beginOffset, List<BaseCell> appendList) {
        int previousViewHeight = this.getVM().getViewHeight();
        this.getVM().appendCellList(beginOffset, appendList);
        checkNotifyAdapter(previousViewHeight);
    }

    public LandscapeScrollCell(BaseSectionController sectionController, AdapterContext adapterContext, BlockList data) {
        super(sectionController, adapterContext, data);
    }

    @Override
    public int getViewType() {
        BaseCell firstCell = getFirstCell();
        int baseViewType = firstCell != null ? firstCell.getViewType() : 0;
        // The result follows the first child, so rows whose first children differ get different
        // types. For example, a first child of type 5 gives 5 + 3 * MAX_COUNT, and an empty row
        // gives 3 * MAX_COUNT.
        return baseViewType + GlobalViewType.MAX_COUNT * 3;
    }

    public void updateBlockList(BlockList blockList) {
        // A null list is ignored and leaves the current children untouched.
        if (blockList == null) {
            return;
        }

        // Parsing runs as a computational task; only the swap into the view model is posted back
        // through HandlerUtils.
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            final List<BaseCell> blockCellList = FeedsParser.parseCellList(getSectionController(), getAdapterContext(), blockList.blocks);
            final List<BaseCell> optionalCellList = FeedsParser.parseCellList(getSectionController(), getAdapterContext(), blockList.optional_blocks);
            final CellListContainer cellListContainer = new CellListContainer(blockCellList, optionalCellList);
            HandlerUtils.post(() -> {
                // Height is read when the swap is applied, not when parsing began, so the
                // comparison reflects the state right before the swap.
                int previousViewHeight = getVM().getViewHeight();
                getVM().updateCellListContainer(cellListContainer);
                checkNotifyAdapter(previousViewHeight);
            });
        });
    }

    @Override
    public LandscapeScrollVM createVM(BlockList data) {
        List<BaseCell> blockCellList = FeedsParser.parseCellList(getSectionController(), getAdapterContext(), data.blocks);
        List<BaseCell> optionalCellList = FeedsParser.parseCellList(getSectionController(), getAdapterContext(), data.optional_blocks);
        CellListContainer cellListContainer = new CellListContainer(blockCellList, optionalCellList);
        LandscapeScrollVM landscapeScrollVM = new LandscapeScrollVM(cellListContainer, getAdapterContext());
        return landscapeScrollVM;
    }

    @Override
    public LandscapeScrollView getItemView(Context context) {
        return new LandscapeScrollView(context);
    }
}
