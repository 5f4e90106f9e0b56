/*
 * Card for the single loading-more cell in a list. It builds a LoadingMoreViewHolder as the view
 * and a LoadingMoreVM as the view model, giving the view model the footer data and this card's
 * adapter context, and it reports a one-cell layout.
 */
package com.tencent.videolite.android.business.framework.mvvm.module;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.business.framework.mvvm.holder.LoadingMoreViewHolder;
import com.tencent.videolite.android.business.framework.mvvm.vm.LoadingMoreVM;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.footer.FooterInfo;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;

public class LoadingMoreFactory extends FooterCard<LoadingMoreViewHolder, LoadingMoreVM> {

    public LoadingMoreFactory(FooterInfo data, SectionController sectionController, AdapterContext adapterContext) {
        super(data, sectionController, adapterContext);
    }


    @Override
    public Fraction getLayoutSpec() {
        // Asks the shared cache for a 1/1 fraction, so the footer takes the whole span of its row.
        return LayoutSpecCache.getSpec(1, 1);
    }

    @Override
    public int getViewType() {
        // Without a position the view type is the constant 1, while the per-position overload
        // below returns the layout id from initObservers().
        return 1;
    }

    @Override
    public int getViewType(int position) {
        return initObservers().getLayoutId();
    }

    @Override
    public LoadingMoreViewHolder createView(Context context) {
        return new LoadingMoreViewHolder(context);
    }

    @Override
    public LoadingMoreVM createViewModel(FooterInfo data) {
        return new LoadingMoreVM(data, getAdapterContext());
    }

}
