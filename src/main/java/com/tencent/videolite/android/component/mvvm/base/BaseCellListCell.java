/*
 * Cell that hosts a list of child cells. Binding is reduced to a typed onBindCell hook, the layout
 * spec is a fixed cached one, and the view type is the layout id of the BaseCellListVM returned by
 * initObservers().
 */
package com.tencent.videolite.android.component.mvvm.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;

public abstract class BaseCellListCell<V extends MVVMView<VM>, VM extends BaseCellListVM, DATA> extends BaseCell<V, VM, DATA> {

    public BaseCellListCell(SectionController controller, AdapterContext moduleContext, DATA data) {
        super(moduleContext, controller, data);
    }

    @Override
    protected final void bindModel(MVVMView view, int position) {
        // The adapter position is dropped, so subclasses get only the view cast to V.
        onBindCell((V) view);
    }

    protected void onBindCell(V view) {
    }

    @Override
    public Fraction getLayoutSpec() {
        return LayoutSpecCache.getSpec(1, 1);
    }

    @Override
    public int getViewType(int position) {
        // The argument is unused, so every position gets the same view type for one cell.
        return ((BaseCellListVM) initObservers()).getLayoutId();
    }
}
