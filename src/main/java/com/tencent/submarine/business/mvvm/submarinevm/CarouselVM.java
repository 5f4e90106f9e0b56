/*
 * View model for a carousel. It mirrors its cell list into a secondary data provider, reads the
 * auto-scroll period from a bindable int field and takes its height from the first page. The
 * provider is filled at construction and refilled whenever the container is replaced.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.IntField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.vm.CellListVM;
import com.tencent.submarine.basic.mvvm.vm.CellVM;

public class CarouselVM extends CellListVM {
    /**
     * Fallback period used when the field holds no value.
     */
    public static final int DEFAULT_SCROLL_PERIOD = 5000;
    public static final int MIN_SCROLL_PERIOD = 1000;
    public ModuleDataProvider mDataProvider = new ModuleDataProvider();
    public IntField mPeriodField = new IntField();
    public VisibilityField mIndicatorVisibilityField = new VisibilityField();

    public CarouselVM(AdapterContext adapterContext, CellListContainer cellListContainer) {
        super(adapterContext, cellListContainer);
        mDataProvider.appendItemList(getCellList());
    }

    public ModuleDataProvider getSecondaryProvider() {
        return mDataProvider;
    }

    public CellVM getCellVM(int position) {
        // Out-of-range positions, including any position on an empty provider, return null instead
        // of throwing.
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
        // An empty carousel reports zero height.
        if (firstCellVM != null) {
            return firstCellVM.getViewHeight();
        }
        return 0;
    }

    public int getPeriod() {
        // Example: an unset field gives 5000, and a field set to 3000 gives 3000.
        if (mPeriodField == null || mPeriodField.getValue() == null) {
            return DEFAULT_SCROLL_PERIOD;
        }
        return mPeriodField.getValue();
    }

    @Override
    public void updateCellListContainer(CellListContainer cellListContainer) {
        super.updateCellListContainer(cellListContainer);
        // Refilled in place: the pager's adapter holds this provider and keeps it on a rebind.
        mDataProvider.removeAllItem();
        mDataProvider.appendItemList(getCellList());
    }
}
