/*
 * Base card for a list's footer cell: it builds its view model from the FooterInfo at
 * construction, then forwards index updates and an action listener to the FooterVM obtained
 * through initObservers().
 */
package com.tencent.videolite.android.component.mvvm.footer;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

/**
 * 列表底部卡片
 */
public abstract class FooterCard<V extends MVVMView<VM>, VM extends FooterVM>
    extends BaseCell<V, VM, FooterInfo> {

    private int currentIndex = 1;

    public FooterCard(final FooterInfo data, final SectionController sectionController, final AdapterContext adapterContext) {
        super(adapterContext, sectionController, data);
        this.cardVM = createViewModel(data);
    }

    /**
     * Keeps the index locally and pushes it to the view model, where it has an effect only if a
     * FooterVM subclass overrides setCurrentIndex.
     */
    public void updateIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        ((FooterVM) initObservers()).setCurrentIndex(currentIndex);
    }

    public void setFooterListener(FooterListener listener) {
        ((FooterVM) initObservers()).setListener(listener);
    }

    public interface FooterListener {

        void onAction();
    }
}
