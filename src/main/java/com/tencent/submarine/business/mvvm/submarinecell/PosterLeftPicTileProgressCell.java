package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import fraction.Fractions;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.business.mvvm.submarineview.PosterLeftPicProgressView;

import res.LayoutIds;

import inflater.InflateProducer;
import inflater.ViewInflater;

import cell.BaseCell;

import postervm.PosterLeftPicProgressViewModel;
import postervm.PosterLeftPicTileProgressViewModel;

import section.SectionController;

import adapter.LightInteractiveView;

import util.DisplayUtils;

public class PosterLeftPicTileProgressCell extends BaseCell<PosterLeftPicProgressView, PosterLeftPicProgressViewModel> {

    /**
     * Ignores layoutId, parent and attachToRoot and builds the view in code.
     */
    private InflateProducer mInflateProducer = (context, layoutId, parent, attachToRoot) -> new PosterLeftPicProgressView(context);

    public PosterLeftPicTileProgressCell(LightInteractiveView adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public int getCellHeight(final int index) {
        return DisplayUtils.dpToPx(112F);
    }

    @Override
    public Fraction getSpanRatio() {
        return Fractions.of(1, 1);
    }

    @Override
    public PosterLeftPicTileProgressViewModel createVM(final Block block) {
        return new PosterLeftPicTileProgressViewModel(getAdapterContext(), block);
    }

    @Override
    public PosterLeftPicProgressView getItemView(final Context context) {
        // The cast assumes the inflater returns a PosterLeftPicProgressView for this layout id.
        return (PosterLeftPicProgressView) ViewInflater.getInstance().inflate(context, LayoutIds.POSTER_LEFT_PIC_PROGRESS, null, mInflateProducer);
    }
}
