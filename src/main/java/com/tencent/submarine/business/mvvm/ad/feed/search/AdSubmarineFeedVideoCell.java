/*
 * Supplies the feed list with a video ad cell: it builds an AdSubmarineFeedVideoVM from the block
 * data and an AdSubmarineFeedVideoView to show it. The cell takes a quarter-width span and uses
 * the VM's own view as its attachable anchor.
 */
package com.tencent.submarine.business.mvvm.ad.feed.search;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableCell;

public class AdSubmarineFeedVideoCell extends BaseAttachableCell<AdSubmarineFeedVideoView, AdSubmarineFeedVideoVM> {
    public AdSubmarineFeedVideoCell(AdapterContext context, BaseSectionController sectionController, Block data) {
        super(context, sectionController, data);
    }

    @Override
    public View getAnchorView() {
        // The anchor for attach and play tracking is the view bound to this cell's VM.
        return getVM().getView();
    }

    @Override
    public int getAnchorViewId() {
        return getAnchorView().getId();
    }

    @Override
    public Fraction getSpanRatio() {
        // One of four columns. The VM reads the denominator of this same ratio as its column
        // count, so changing it here alone would make the computed card width disagree with the
        // layout.
        return StyleConfigPool.spanRatio(1, 4);
    }

    @Override
    public AdSubmarineFeedVideoVM createVM(Block data) {
        return new AdSubmarineFeedVideoVM(getAdapterContext(), data);
    }

    @Override
    public AdSubmarineFeedVideoView getItemView(Context context) {
        return new AdSubmarineFeedVideoView(context);
    }
}
