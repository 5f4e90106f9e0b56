/*
 * Cell for a poster with its picture on the left. The VM built from the block supplies the span
 * ratio. It also decides which view class to create: the landscape variant or the regular one,
 * both of type BasePosterLeftPicView.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.BasePosterLeftPicView;
import com.tencent.submarine.business.mvvm.submarineview.LandPosterLeftPicView;
import com.tencent.submarine.business.mvvm.submarineview.PosterLeftPicView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterLeftPicTileVM;

public class PosterLeftPicTileCell extends SingleCell<BasePosterLeftPicView, PosterLeftPicTileVM> {

    public PosterLeftPicTileCell(AdapterContext adapterContext, BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public Fraction getSpanRatio() {
        return getVM().getCurrentRatio();
    }

    @NonNull
    @Override
    public PosterLeftPicTileVM createVM(Block block) {
        return new PosterLeftPicTileVM(getAdapterContext(), block);
    }

    @NonNull
    @Override
    public BasePosterLeftPicView getItemView(@NonNull Context context) {
        // If getVM returns null, or the VM is not a land poster, the regular PosterLeftPicView is
        // created.
        PosterLeftPicTileVM vm = getVM();
        if (vm != null && vm.isLandPoster()) {
            return new LandPosterLeftPicView(context);
        } else {
            return new PosterLeftPicView(context);
        }
    }

    @Override
    public boolean needSetBlockNone() {
        return false;
    }
}
