/*
 * Hosts a horizontally scrolling row of child cells inside one list cell. The constructor fills a
 * private data provider from onShow() and wires that provider to a second CellAdapter, which takes
 * the outer view context. bindRecyclerView then attaches that adapter to a RecyclerView, and
 * bindCells refreshes it after the provider changes. The row reports the first child's layout id
 * as its own.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.videolite.android.component.mvvm.CellAdapter;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.base.BaseCellListVM;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

public class LandscapeScrollVM extends BaseCellListVM {
    private ModuleDataProvider cellList = new ModuleDataProvider();
    private CellAdapter adapter2 = new CellAdapter(null);

    public LandscapeScrollVM(CellListContainer container, AdapterContext context) {
        super(container, context);
        // The inner adapter has its own context, and only the view context is copied into it from
        // the outer one.
        adapter2.getAdapterContext().setViewContext(context.getViewContext());
        // onShow() is called from inside the constructor, so an override in a subclass runs before
        // that subclass's fields are initialized.
        cellList.addItems(onShow());
        adapter2.setProvider(cellList);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // Lays the children out horizontally, in forward order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter2.addRangeListener(getRangeListener());
        adapter2.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Clicks on the row's inner items reach this cell's listener hub as an event: the clicked
     * view's id as the event type, the inner position as the event id.
     */
    private ClickCallback getRangeListener() {
        return new ClickCallback() {
            @Override
            public void onItemClick(int position, int viewType) {
                getItemListener().onEvent(viewType, position, null);
            }
        };
    }

    public void bindCells() {
        adapter2.notifyDataSetChanged();
    }

    public ModuleDataProvider getCellList() {
        return cellList;
    }

    @Override
    public int getLayoutId() {
        BaseVM vm = getFirstVM();
        // An empty row reports 0 instead of throwing.
        return vm == null?0:vm.getLayoutId();
    }

    protected BaseVM getFirstVM() {
        return getItemVM(0);
    }

    public BaseVM getItemVM(int pos) {
        // A negative position or one at or past the item count gives null, as does any position on
        // an empty list. Otherwise the item's initObservers() result is cast to BaseVM.
        return pos >= 0 && pos < getCellList().getItemCount() ? (BaseVM) getCellList().getItem(pos).initObservers() : null;
    }
}
