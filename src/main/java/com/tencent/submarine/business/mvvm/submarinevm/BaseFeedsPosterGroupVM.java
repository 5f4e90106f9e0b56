/*
 * Group view model that shows its child cells in a nested RecyclerView with its own adapter and
 * data provider, and serves as an attachable play source for feeds audio. The constructor fills
 * the provider from the current cell list and wires it into the adapter. bindRecyclerView must
 * then be called to attach a fixed-section layout manager and the adapter to a view. Whenever the
 * container is replaced, the provider is emptied, refilled and the adapter notified, which keeps
 * provider and cell list in step. Subclasses supply the page id.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.vm.CellListVM;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.attachable.FeedsAudioAttachablePlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.IAttachPlayVM;
import com.tencent.submarine.business.mvvm.manager.FixSectionLayoutManager;
import com.tencent.submarine.business.mvvm.manager.FixSectionLayoutParams;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.BasePosterVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseFeedsPosterGroupVM extends CellListVM implements IAttachPlayVM {

    /**
     * Secondary provider holding the same cells as getCellList(). The child adapter reads its
     * items from it.
     */
    public ModuleDataProvider mDataProvider = new ModuleDataProvider();
    private final ModuleFeedsAdapter mAdapter = new ModuleFeedsAdapter(null);
    public BaseSectionController mSectionController;
    private AttachPlayManager mAttachPlayManager;

    public static final float PROPORTION_POSTER_ROWS_INSIDE = 0.05673f;
    public static final float PROPORTION_CELLS_COLUMNS_INSIDE = 0.03265f;

    public BaseFeedsPosterGroupVM(BaseSectionController sectionController, CellListContainer container
            , AdapterContext context) {
        super(context, container);
        mSectionController = sectionController;
        // The child adapter uses the same view context as the outer adapter context.
        mAdapter.getContext().setViewContext(context.getViewContext());
        // Copies the cells present at construction. Later changes arrive through
        // updateCellListContainer.
        mDataProvider.appendItemList(getCellList());
        mAdapter.setItemProvider(mDataProvider);
    }

    public abstract String  getPageId();

    public void bindRecyclerView(RecyclerView recyclerView) {
        // Row and column spacing proportions for the fixed-section layout manager.
        FixSectionLayoutParams fixSectionLayoutParams = new FixSectionLayoutParams(PROPORTION_POSTER_ROWS_INSIDE
                , PROPORTION_CELLS_COLUMNS_INSIDE);
        recyclerView.setLayoutManager(new FixSectionLayoutManager(fixSectionLayoutParams));
        mAdapter.setLifecycleOwner(getLifecycleOwener());
        mAdapter.bindRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // A pool limit of zero means holders of the first item's view type are never kept for
        // reuse, so each one is created anew.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(mAdapter.getItemViewType(0), 0);
    }

    public ModuleDataProvider getSecondaryProvider() {
        return mDataProvider;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getViewHeight() {
        // Before a view is bound, the height falls back to the full screen height.
        if (getView() == null) {
            return UIUtils.getScreenHeight(BasicConfig.getContext());
        }
        return getView().getHeight();
    }

    @Override
    public void updateCellListContainer(CellListContainer container) {
        super.updateCellListContainer(container);
        // The provider is cleared before appending so cells are not duplicated, and then the whole
        // data set change is announced.
        mDataProvider.removeAllItem();
        mDataProvider.appendItemList(getCellList());
        notifyAdapter();
    }

    @Override
    public IAttachableSupplier getSubIAttachableSupplier() {
        return null;
    }

    @Override
    public AttachPlayManager getAttachPlayManager() {
        return mAttachPlayManager;
    }

    @Override
    public void setAttachPlayManager(final AttachPlayManager attachPlayManager) {
        mAttachPlayManager = attachPlayManager;
    }

    @Override
    public String getPlayKey() {
        // With no target cell the key is empty. Otherwise it is the cell's hash code as text, e.g.
        // 12345 becomes "12345".
        if (getTargetCell() == null) {
            return "";
        }
        return getTargetCell().hashCode() + "";
    }

    @Override
    public ViewPlayParams getPlayParams() {
        ViewPlayParams params = new ViewPlayParams();
        params.setPlayKey(getPlayKey());
        // Metadata is a raw resource id. Playback auto-starts through the feeds audio proxy and is
        // not in small-screen mode.
        params.setMetaData(R.raw.bgm_feeds_fix_page);
        params.setAutoPlay(true)
                .setPlayerProxyType(FeedsAudioAttachablePlayerProxy.class)
                .setSmallScreen(false);
        return params;
    }

    public List<Map<String, String>> getPosterReportList() {
        // Gathers the report map of each child whose view model is a BasePosterVM, in cell order.
        // Other cells are skipped, and a null or empty cell list gives an empty result.
        List<Map<String, String>> posterReportDataList = new ArrayList<>(9);
        List<BaseCell> cellList = getCellList();
        if (cellList == null || cellList.size() < 1) {
            return posterReportDataList;
        }
        for (BaseCell cell : cellList) {
            if (cell.getVM() instanceof BasePosterVM) {
                BasePosterVM cellVM = (BasePosterVM) cell.getVM();
                // The map reference is added as is, so a null report_dict becomes a null entry.
                Map<String, String> posterReportData = cellVM.getData().report_dict;
                posterReportDataList.add(posterReportData);
            }
        }
        return posterReportDataList;
    }

    // 如果提供了UiStateChangeListener，外层vm在状态变更时，执行对应的监听方法
    public interface UiStateChangeListener {
        void onLoadFinished(Boolean isEmptyResult);

        void onLoading();

        /**
         * Receives whether more pages remain after a load.
         */
        void onRefreshButtonUpdate(Boolean hasNextPage);
    }
}
