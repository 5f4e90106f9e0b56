/*
 * Base cell for a list footer that shows loading, empty or retry states. It builds its view model
 * from FooterData in the constructor. It tracks the current status, and both the status changes
 * and the retry listener are passed on to that FooterVM.
 */
package com.tencent.submarine.basic.mvvm.footer;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

public abstract class FooterCell<V extends MVVMCardView<VM>, VM extends FooterVM> extends BaseCell<V, VM,
        FooterData> {

    public static final int STATUS_HIDE = 0;
    public static final int STATUS_SHOW_LOADING_LAYOUT = 1;

    public static final int STATUS_SHOW_EMPTY_LAYOUT = 2;

    public static final int STATUS_SHOW_RETRY_LAYOUT = 3;
    /**
     * Starts as 1, the STATUS_SHOW_LOADING_LAYOUT value.
     */
    private int refreshStatus = 1;

    public FooterCell(final FooterData footerData, final BaseSectionController sectionController, final AdapterContext adapterContext) {
        super(adapterContext, sectionController, footerData);
        // Fills the inherited view model field from createVM, so getVM returns this FooterVM in
        // the other methods.
        this.mMVVMCardVM = createVM(footerData);
    }

    public int getRefreshStatus() {
        return refreshStatus;
    }

    /**
     * 设置上拉加载状态并通知VM, 取值:
     * STATUS_SHOW_LOADING_LAYOUT, STATUS_SHOW_EMPTY_LAYOUT,
     * STATUS_SHOW_RETRY_LAYOUT, STATUS_HIDE
     *
     * @param refreshStatus 新的加载状态
     */
    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
        ((FooterVM) getVM()).updateFooterStatus(refreshStatus);
    }

    public void setRetryListener(OnLoadMoreRetryListener retryListener) {
        ((FooterVM) getVM()).setRetryListener(retryListener);
    }

    /**
     * Callback for when the user asks to load more again after a failed load.
     */
    public interface OnLoadMoreRetryListener {
        void retryLoadMore();
    }
}
