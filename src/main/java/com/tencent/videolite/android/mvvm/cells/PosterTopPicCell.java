package com.tencent.videolite.android.mvvm.cells;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.mvvm.cell.BlockCell;
import com.tencent.videolite.android.mvvm.view.PosterTopPicView;
import com.tencent.videolite.android.mvvm.vm.PBPosterTopPicVM;

/**
 * Poster block in its top-picture style (BlockCellFactory finds it by that style's name): picture
 * above its titles. Binding, exposure reporting and view type come from BlockCell.
 */
public class PosterTopPicCell extends BlockCell<MVVMView<PBPosterTopPicVM>, PBPosterTopPicVM> {

    public PosterTopPicCell(AdapterContext adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public PBPosterTopPicVM createViewModel(Block data) {
        return new PBPosterTopPicVM(getAdapterContext(), data);
    }

    @Override
    public MVVMView createView(Context context) {
        return new PosterTopPicView(context);
    }
}
