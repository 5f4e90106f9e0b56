/*
 * View model for a horizontally scrolling row that owns a child adapter and a data provider
 * mirroring its cell list. The constructor fills the provider and connects it to the adapter, and
 * bindRecyclerView then installs a horizontal linear layout and the adapter. Appending cells or
 * replacing the container clears and refills the provider and notifies the adapter, which keeps
 * provider and cell list in step. The row's height comes from the first child's view model.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.vm.CellListVM;
import com.tencent.submarine.basic.mvvm.vm.CellVM;

import java.util.ArrayList;
import java.util.List;

public class LandscapeScrollVM extends CellListVM {

    public ModuleFeedsAdapter mAdapter;
    public ModuleDataProvider itemProvider;

    public LandscapeScrollVM(CellListContainer cellListContainer, AdapterContext adapterContext) {
        super(adapterContext, cellListContainer);

        itemProvider = new ModuleDataProvider();
        mAdapter = new ModuleFeedsAdapter(null);
        // The child adapter shares the outer view context.
        mAdapter.getContext().setViewContext(adapterContext.getViewContext());
        itemProvider.appendItemList(getCellList());
        mAdapter.setItemProvider(itemProvider);

    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        mAdapter.setLifecycleOwner(getLifecycleOwener());
        mAdapter.bindRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void appendCellList(int i, List<BaseCell> list) {
        super.appendCellList(i, list);
        // Rebuilds the whole provider rather than inserting only the appended cells, then
        // refreshes every item.
        itemProvider.removeAllItem();
        itemProvider.appendItemList(getCellList());
        mAdapter.notifyDataSetChanged();
    }

    private int findPosition(CellVM targetVM) {
        // Linear scan that compares view models by identity. It returns -1 when no cell holds
        // targetVM.
        ArrayList baseCells = itemProvider.getItemList();
        int position = -1;
        for (int i = 0; i < baseCells.size(); i++) {
            BaseCell baseCell = (BaseCell) baseCells.get(i);
            if (baseCell.getVM() == targetVM) {
                position = i;
                break;
            }
        }
        return position;
    }

    public ModuleDataProvider getSecondaryProvider() {
        return itemProvider;
    }

    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    public CellVM getCellVM(int position) {
        // Out-of-range positions return null.
        if (position >= 0 && position < getSecondaryProvider().getItemCount()) {
            return (CellVM) getSecondaryProvider().getItem(position).getVM();
        }
        return null;
    }

    public CellVM getFirstCellVM() {
        return getCellVM(0);
    }

    @Override
    public int getViewHeight() {
        CellVM firstCellVM = getFirstCellVM();
        // Zero when the row has no cells.
        if (firstCellVM != null) {
            return firstCellVM.getViewHeight();
        }
        return 0;
    }

    @Override
    public void updateCellListContainer(CellListContainer cellListContainer) {
        super.updateCellListContainer(cellListContainer);
        // Same refill as appendCellList, done after the parent has taken the new container.
        itemProvider.removeAllItem();
        itemProvider.appendItemList(getCellList());
        mAdapter.notifyDataSetChanged();
    }
}
