/*
 * Builds a title cell that pairs a TitleDefaultVM made from the block with a newly constructed
 * TitleDefaultView, using a fixed 1-to-1 span ratio from StyleConfigPool.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.TitleDefaultView;
import com.tencent.submarine.business.mvvm.submarinevm.TitleDefaultVM;

public class TitleDefaultCell extends SingleCell<TitleDefaultView, TitleDefaultVM> {

    public TitleDefaultCell(AdapterContext adapterContext, BaseSectionController controller, Block data) {
        super(adapterContext, controller, data);
    }

    @Override
    public Fraction getSpanRatio() {
        return StyleConfigPool.spanRatio(1, 1);
    }

    @Override
    public TitleDefaultVM createVM(Block data) {
        // This view model takes the block first and the adapter context second.
        return new TitleDefaultVM(data, getAdapterContext());
    }

    @Override
    public TitleDefaultView getItemView(Context context) {
        // A new view is constructed on each call, with no pooled or asynchronous inflation.
        return new TitleDefaultView(context);
    }
}
