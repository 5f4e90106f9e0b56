/*
 * Block cell for a poster focus block: it pairs a PosterView with a PBPosterFocusVM, while view
 * type, exposure reporting and layout spec all come from BlockCell.
 */
package com.tencent.videolite.android.mvvm.cells;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.mvvm.cell.BlockCell;
import com.tencent.videolite.android.mvvm.view.PosterView;
import com.tencent.videolite.android.mvvm.vm.PBPosterFocusVM;
import com.tencent.videolite.android.mvvm.vm.PosterFocusVM;

public class PosterFocusCell extends BlockCell<MVVMView<PosterFocusVM>, PosterFocusVM> {

    public PosterFocusCell(AdapterContext adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }
    @Override
    public PosterFocusVM createViewModel(Block data) {
        return createPosterViewModel(data);
    }

    @Override
    public MVVMView createView(Context context) {
        return createPosterHolder(context);
    }

    public PosterView createPosterHolder(Context context) {
        return new PosterView(context);
    }

    public PosterFocusVM createPosterViewModel(Block data) {
        // Builds the PB variant, which also receives the application, and returns it typed as
        // PosterFocusVM; overriding createPosterViewModel supplies a different view model.
        return new PBPosterFocusVM(getApplication(), getAdapterContext(),data);
    }
}
