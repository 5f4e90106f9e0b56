/*
 * Base cell for a group card whose child cells live in its view model. It also acts as an
 * attachable play item, passing the play key, params, state callback and sub-supplier through to
 * that view model. Child lists change through appendCellList or updateBlockList. updateBlockList
 * parses blocks on a computation thread and applies them through HandlerUtils.post. Both save the
 * view height first and, if it changed, post notifyItemChanged for this cell. The view type
 * combines the subclass's global type with the first child's type.
 */
package com.tencent.submarine.business.mvvm.groupcell;

import android.os.Handler;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardAdapter;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.modules.attachable.impl.IPlayerEventHandler;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.mvvm.GlobalViewType;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.GroupCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarineview.BaseFeedsPosterGroupView;
import com.tencent.submarine.business.mvvm.submarinevm.BaseFeedsPosterGroupVM;

import java.util.List;

public abstract class BaseFeedsGroupCell<V extends BaseFeedsPosterGroupView<VM>, VM extends BaseFeedsPosterGroupVM>
        extends GroupCell<V, VM, BlockList> implements IAttachableItem {

    public BaseFeedsGroupCell(BaseSectionController sectionController, AdapterContext adapterContext,
                     BlockList data) {
        super(sectionController, adapterContext, data);
    }

    /**
     * Notifying only on a height change avoids rebinding when the card keeps its size. new
     * Handler() takes the calling thread's looper, so this must run on a thread that has one.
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
     * Returns null when the group has no children.
     */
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

    @Override
    public View getAnchorView() {
        CardAdapter adapter = getAdapterContext().getAdapter();
        int adapterIndex = getIndexInAdapter();
        // A negative index means the cell is not in the adapter, and an adapter of any other type
        // gives no anchor. findViewByPosition also returns null when the item is not laid out.
        if (adapterIndex < 0 || !(adapter instanceof ModuleFeedsAdapter)) {
            return null;
        }
        return adapter.getRecyclerView().getLayoutManager().findViewByPosition(adapterIndex);
    }

    @Override
    public View getExposureRateAnchorView() {
        return getAnchorView();
    }

    @Override
    public String getPlayKey() {
        return getVM().getPlayKey();
    }

    @Override
    public ViewPlayParams getPlayParams() {
        return getVM().getPlayParams();
    }

    @Override
    public Object getPlayerStateCallback() {
        // The view model itself receives player state callbacks.
        return getVM();
    }


    @Override
    public IAttachableSupplier getSubIAttachableSupplier() {
        return getVM().getSubIAttachableSupplier();
    }

    public abstract int getGlobalViewType();


    @Override
    public int getViewType() {
        BaseCell baseCell = getFirstCell();
        int cellType = 0;
        if (baseCell != null) {
            cellType = baseCell.getViewType();
        }

        // With a global type of 5 and a first child of type 3 the result is 5 * MAX_COUNT + 3, and
        // an empty group uses child type 0. While child types stay below MAX_COUNT, each pair maps
        // to its own value.
        return getGlobalViewType() * GlobalViewType.MAX_COUNT + cellType;
    }

    // 动态更新VM内部的分组卡数据的时候，刷新界面时，排除View高度不同的情况
    public void updateBlockList(BlockList blockList) {
        if (null == blockList) {
            return;
        }

        // Parsing runs on a computation thread; the view model is only changed inside the block
        // posted through HandlerUtils, and the height check runs after that change.
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            List<BaseCell> cellList = FeedsParser.parseCellList(this.getSectionController(), this.getAdapterContext(), blockList.blocks);
            // optional_blocks become backup cells, held beside the main list in the container.
            List<BaseCell> backupCellList = FeedsParser.parseCellList(this.getSectionController(), this.getAdapterContext(), blockList.optional_blocks);

            CellListContainer cellListContainer = new CellListContainer(cellList, backupCellList);

            HandlerUtils.post(() -> {
                final int beforeViewHeight = getVM().getViewHeight();
                getVM().updateCellListContainer(cellListContainer);
                checkNotifyAdapter(beforeViewHeight);
            });
        });
    }

    @Override
    public void bindAttachPlayManager(AttachPlayManager attachPlayManager) {

    }

    @Override
    public boolean canPlayNext() {
        // This card never asks to move playback on to the next item.
        return false;
    }

    @Override
    public float getPlayableExposureRate() {
        // 卡片一出现在窗口中即可开始播放
        return Float.MIN_VALUE;
    }

    @Override
    public boolean isFloatMode() {
        return false;
    }

    @Override
    public void onBindPlayerEventHandler(IPlayerEventHandler iPlayerEventHandler) {

    }
}
