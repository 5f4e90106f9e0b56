/*
 * Cell view model base that adds lookups through the owning cell, its section controller and the
 * host RecyclerView. Each lookup returns a neutral value (0, -1 or null) when any link in the
 * chain is missing.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardAdapter;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.mvvm.AppUIKitUtils;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.vm.CellListVM;

import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class EnhancedBaseCellVM<DATA> extends BaseCellVM<DATA> {

    public EnhancedBaseCellVM(AdapterContext adapterContext, DATA data) {
        super(adapterContext, data);
    }

    /**
     * Returns the cell count of the section's first cell when that cell's view model is a
     * CellListVM. A missing target cell, a missing controller, an empty cell list, a null first
     * cell or any other view model type all give 0.
     */
    public int getBlockCount() {
        BaseCell cell = getTargetCell();
        if (cell == null) {
            return 0;
        }
        BaseSectionController controller = cell.getSectionController();
        if (controller == null) {
            return 0;
        }
        List cellList = controller.getCells();
        if (Utils.isEmpty(cellList)) {
            return 0;
        }
        BaseCell targetCell = (BaseCell) cellList.get(0);
        if (targetCell == null) {
            return 0;
        }
        MVVMCardVM vm = targetCell.getVM();
        if (vm instanceof CellListVM) {
            return ((CellListVM) vm).getCellCount();
        }

        return 0;
    }

    @Override
    public int getContainerWidth() {
        ViewGroup itemView = getRecyclerView();
        if (itemView != null) {
            // Prefers the measured width and uses the laid-out width when the measured one is 0.
            // With no RecyclerView, the window screen width is used instead.
            return itemView.getMeasuredWidth() == 0 ? itemView.getWidth() : itemView.getMeasuredWidth();
        }
        return AppUIKitUtils.getWindowScreenWidth(getAdapterContext().getViewContext());
    }

    /**
     * 获取当前 Cell 在 Section 里面的下标
     */
    public int getIndexInSection() {
        BaseCell cell = getTargetCell();
        // -1 marks a view model with no attached cell.
        if (cell == null) {
            return -1;
        }
        return cell.getIndexInSection();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Walks from the adapter context to the adapter to its RecyclerView, returning null if
        // either link is absent.
        AdapterContext context = getAdapterContext();
        if (context != null) {
            CardAdapter adapter = context.getAdapter();
            if (adapter != null) {
                return adapter.getRecyclerView();
            }
        }
        return null;
    }
}
