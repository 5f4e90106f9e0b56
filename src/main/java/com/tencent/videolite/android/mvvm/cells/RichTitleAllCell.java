package com.tencent.videolite.android.mvvm.cells;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.mvvm.cell.BlockCell;
import com.tencent.videolite.android.mvvm.view.RichTitleView;
import com.tencent.videolite.android.mvvm.vm.RichTitleVM;

/**
 * Rich-title block in its "all" style (BlockCellFactory finds it by that style's name). Binding,
 * exposure reporting and view type come from BlockCell.
 */
public class RichTitleAllCell extends BlockCell<MVVMView<RichTitleVM>, RichTitleVM> {

    public RichTitleAllCell(AdapterContext adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public RichTitleVM createViewModel(Block data) {
        return new RichTitleVM(getAdapterContext(), data);
    }

    @Override
    public MVVMView createView(Context context) {
        return new RichTitleView(context);
    }
}
