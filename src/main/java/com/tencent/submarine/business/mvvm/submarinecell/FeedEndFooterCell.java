/*
 * Cell that shows the end-of-feed footer. It pairs a FeedEndFooterView with a FeedEndFooterVM
 * built from the adapter context and the block. It reports a fixed span ratio of 1/1.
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
import com.tencent.submarine.business.mvvm.submarineview.FeedEndFooterView;
import com.tencent.submarine.business.mvvm.submarinevm.FeedEndFooterVM;

public class FeedEndFooterCell extends SingleCell<FeedEndFooterView, FeedEndFooterVM> {
    public FeedEndFooterCell(@NonNull AdapterContext adapterContext,
                             @NonNull BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }

    @Override
    public Fraction getSpanRatio() {
        // The ratio is a constant, unlike the cells whose ratio comes from their VM, so block
        // content never changes this cell's share of the row.
        return StyleConfigPool.spanRatio(1, 1);
    }

    @NonNull
    @Override
    public FeedEndFooterVM createVM(Block block) {
        // The VM is built from the block given to the constructor. FeedEndFooterVM takes the
        // adapter context first and the block second.
        return new FeedEndFooterVM(getAdapterContext(), block);
    }

    @Override
    public FeedEndFooterView getItemView(@NonNull Context context) {
        return new FeedEndFooterView(context);
    }
}
