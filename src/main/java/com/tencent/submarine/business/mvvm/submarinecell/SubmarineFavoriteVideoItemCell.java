/*
 * Cell for a favorited video poster with its picture above a title and progress. The constructor
 * sets the section's maxLengthError to Integer.MAX_VALUE and applies the vertical poster inset.
 * The FavoritePosterVM built from the block gives the span ratio, and a
 * PosterTopPicBottomTitleProcessView is created for display.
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
import com.tencent.submarine.business.mvvm.submarineview.PosterTopPicBottomTitleProcessView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.FavoritePosterVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;

public class SubmarineFavoriteVideoItemCell extends SingleCell<PosterTopPicBottomTitleProcessView, FavoritePosterVM> {
    public SubmarineFavoriteVideoItemCell(@NonNull AdapterContext adapterContext,
                                          @NonNull BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
        initSectionLayoutParams(sectionController);
    }

    private void initSectionLayoutParams(BaseSectionController sectionController) {
        // Same setup as the vertical poster cells. It reuses the section's params or creates them,
        // then sets maxLengthError to Integer.MAX_VALUE and the inset to PosterVerticalPicTileVM's
        // static value. Finally it stores the params back on the controller, so every cell in the
        // section writes the same values.
        SectionLayoutParams sectionLayoutParams = sectionController.getLayoutParams();
        if (sectionLayoutParams == null) {
            sectionLayoutParams = new SectionLayoutParams();
        }
        //设置最大误差为最大最大值 Integer.MAX_VALUE
        sectionLayoutParams.maxLengthError = Integer.MAX_VALUE;
        sectionLayoutParams.cellMarginInset = PosterVerticalPicTileVM.getCellMarginInset();
        sectionController.setLayoutParams(sectionLayoutParams);
    }

    @Override
    public Fraction getSpanRatio() {
        // The ratio is read from the VM on every call, so it follows FavoritePosterVM's current
        // value.
        return getVM().getCurrentRatio();
    }

    @NonNull
    @Override
    public FavoritePosterVM createVM(Block block) {
        // The adapter context and the block are passed in that order.
        return new FavoritePosterVM(getAdapterContext(), block);
    }

    @Override
    public PosterTopPicBottomTitleProcessView getItemView(@NonNull Context context) {
        return new PosterTopPicBottomTitleProcessView(context);
    }
}
