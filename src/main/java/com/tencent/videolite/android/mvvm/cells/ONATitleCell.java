/*
 * Title row cell: it builds a TitleView and an ONATitleVM from an ONATitleItem and takes the
 * default layout spec. It reports a fixed cell type of 4, while the view type for each position
 * comes from the view model's layout id.
 */
package com.tencent.videolite.android.mvvm.cells;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.litejce.ONATitleItem;
import com.tencent.videolite.android.mvvm.view.TitleView;
import com.tencent.videolite.android.mvvm.vm.ONATitleVM;

public class ONATitleCell extends BaseCell<MVVMView<ONATitleVM>, ONATitleVM, ONATitleItem> {

    @Override
    public ONATitleVM createViewModel(ONATitleItem data) {
        // Delegates to a public factory method so a subclass can swap the view model; createView
        // does the same for the view.
        return createTitleViewModel(data);
    }

    @Override
    public MVVMView createView(Context context) {
        return createTitleHolder(context);
    }

    public ONATitleCell(AdapterContext adapterContext, SectionController sectionController, ONATitleItem data) {
        super(adapterContext, sectionController, data);
    }

    public TitleView createTitleHolder(Context context) {
        return new TitleView(context);
    }

    public ONATitleVM createTitleViewModel(ONATitleItem data) {
        return new ONATitleVM(data, getAdapterContext());
    }

    @Override
    public Fraction getLayoutSpec() {
        // The big video and block cells ask for a 1 by 1 spec, but this cell uses the cache's
        // default.
        return LayoutSpecCache.getDefaultSpec();
    }

    @Override
    public int getViewType(int position) {
        return initObservers().getLayoutId();
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
