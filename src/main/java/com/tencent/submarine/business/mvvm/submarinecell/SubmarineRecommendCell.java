/*
 * Builds a list cell that pairs a RecommendPosterVM with a PosterTopPicBottomTitleView, and while
 * it is being constructed rewrites the section controller's layout parameters so the flow layout
 * accepts any length error and uses the poster tile's margin inset. The span ratio is not fixed;
 * it is read from the view model on each call.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.PosterTopPicBottomTitleView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.RecommendPosterVM;

/**
 * 列表页竖版推荐海报项
 *
 */
public class SubmarineRecommendCell extends SingleCell<PosterTopPicBottomTitleView, PosterVerticalPicTileVM> {

    public SubmarineRecommendCell(AdapterContext adapterContext, BaseSectionController controller, Block data) {
        super(adapterContext, controller, data);
        // This runs after super returns, so the controller's layout parameters are rewritten each
        // time a cell is constructed for that controller.
        initSectionLayoutParams(controller);
    }

    private void initSectionLayoutParams(BaseSectionController controller) {
        SectionLayoutParams layoutParams = controller.getLayoutParams();
        // If the controller has no layout parameters yet, a new SectionLayoutParams is created and
        // stored back below, so the controller holds a non-null value after this call.
        if (layoutParams == null) {
            layoutParams = new SectionLayoutParams();
        }
        // Integer.MAX_VALUE overrides any value already set on an existing params object.
        layoutParams.maxLengthError = Integer.MAX_VALUE;
        layoutParams.cellMarginInset = PosterVerticalPicTileVM.getCellMarginInset();
        controller.setLayoutParams(layoutParams);
    }

    @Override
    public Fraction getSpanRatio() {
        return getVM().getCurrentRatio();
    }

    @Override
    public RecommendPosterVM createVM(Block data) {
        return new RecommendPosterVM(getAdapterContext(), data);
    }

    @Override
    public PosterTopPicBottomTitleView getItemView(Context context) {
        return new PosterTopPicBottomTitleView(context);
    }
}
