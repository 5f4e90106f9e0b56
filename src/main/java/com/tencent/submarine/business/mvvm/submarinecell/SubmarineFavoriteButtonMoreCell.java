/*
 * Cell for the more button in a favorites list. It pairs a MoreButtonView with a MoreButtonVM
 * built from the block and the adapter context. It reports a fixed span ratio with a denominator
 * of 8.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.MoreButtonView;
import com.tencent.submarine.business.mvvm.submarinevm.MoreButtonVM;

public class SubmarineFavoriteButtonMoreCell extends SingleCell<MoreButtonView, MoreButtonVM> {
    public SubmarineFavoriteButtonMoreCell(@NonNull AdapterContext adapterContext,
                                           @NonNull BaseSectionController sectionController,
                                           Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public Fraction getSpanRatio() {
        // Fixed rather than taken from the VM, so the button's share of the row never depends on
        // block content.
        return StyleConfigPool.spanRatio(1, 8);
    }

    @NonNull
    @Override
    public MoreButtonVM createVM(Block block) {
        // MoreButtonVM takes the block first and the adapter context second.
        return new MoreButtonVM(block, getAdapterContext());
    }

    @Override
    public MoreButtonView getItemView(@NonNull Context context) {
        return new MoreButtonView(context);
    }
}
