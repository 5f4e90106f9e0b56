/*
 * Provides a list cell that pairs a Block with a PosterWithProgressVM and a
 * PosterLeftPicProgressView at a fixed height. The view comes from AsyncInflateManager, which gets
 * the layout id and a producer that builds the view in code.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.business.mvvm.submarineview.PosterLeftPicProgressView;

import com.tencent.submarine.business.mvvm.R;

import com.tencent.submarine.basic.component.ui.asyntools.IInflateProducer;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;

import com.tencent.submarine.business.mvvm.base.SingleCell;

import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterWithProgressVM;

import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;

import com.tencent.qqlive.utils.AppUIUtils;

public class PosterLeftPicTileProgressCell extends SingleCell<PosterLeftPicProgressView, PosterWithProgressVM> {

    /**
     * The producer ignores layoutId, parent and attachToRoot and builds the view from the context
     * alone.
     */
    private IInflateProducer mInflateProducer = (context, layoutId, parent, attachToRoot) -> new PosterLeftPicProgressView(context);

    public PosterLeftPicTileProgressCell(AdapterContext adapterContext, BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public int getCellHeight(final int index) {
        // Every index gets 112 dp converted to pixels, so the index argument plays no part.
        return AppUIUtils.dip2px(112F);
    }

    @Override
    public Fraction getSpanRatio() {
        return StyleConfigPool.spanRatio(1, 1);
    }

    @Override
    public PosterWithProgressVM createVM(final Block block) {
        // The view model is built from the same adapter context as the cell.
        return new PosterWithProgressVM(getAdapterContext(), block);
    }

    @Override
    public PosterLeftPicProgressView getItemView(final Context context) {
        // The cast relies on the returned view being the type the producer creates; no parent is
        // passed.
        return (PosterLeftPicProgressView) AsyncInflateManager.getInstance().getInflatedView(context, R.layout.cell_poster_left_pic_progress_view, null, mInflateProducer);
    }
}
