/*
 * Cell for a vertical poster in a collection. Its constructor adjusts the owning section's layout
 * params. It builds a CollectionPosterVM from the block and a PosterCollectionVerticalView for
 * display, and takes its span ratio from the VM.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.PosterCollectionVerticalView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.CollectionPosterVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;

/**
 * The generic VM type is PosterVerticalPicTileVM, while createVM returns CollectionPosterVM; the
 * covariant override requires CollectionPosterVM to be a subtype of it.
 */
public class PosterCollectionVerticalCell extends SingleCell<PosterCollectionVerticalView, PosterVerticalPicTileVM> {

    public PosterCollectionVerticalCell(@NonNull AdapterContext adapterContext, @NonNull BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
        initSectionLayoutParams(sectionController);
    }

    private void initSectionLayoutParams(BaseSectionController sectionController) {
        // Reuses the section's existing params when there are any, so fields other cells set are
        // kept. A new object is created only when none exist. Every cell built for the section
        // writes the same two fields with the same values.
        SectionLayoutParams sectionLayoutParams = sectionController.getLayoutParams();
        if (sectionLayoutParams == null) {
            sectionLayoutParams = new SectionLayoutParams();
        }
        //设置最大误差为最大最大值 Integer.MAX_VALUE
        sectionLayoutParams.maxLengthError = Integer.MAX_VALUE;
        // The inset is the static value from PosterVerticalPicTileVM, so this section spaces its
        // cells like the vertical poster cell's default.
        sectionLayoutParams.cellMarginInset = PosterVerticalPicTileVM.getCellMarginInset();
        // The params are written back even when they were changed in place, which also stores a
        // newly created object.
        sectionController.setLayoutParams(sectionLayoutParams);
    }

    @Override
    public Fraction getSpanRatio() {
        return getVM().getCurrentRatio();
    }

    @NonNull
    @Override
    public CollectionPosterVM createVM(Block block) {
        return new CollectionPosterVM(getAdapterContext(), block);
    }

    @Override
    public PosterCollectionVerticalView getItemView(@NonNull Context context) {
        return new PosterCollectionVerticalView(context);
    }
}
