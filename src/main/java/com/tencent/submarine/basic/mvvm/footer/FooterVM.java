/*
 * View model for footer cells that holds a retry listener and sets a fixed footer height. The 48
 * dp height is converted to pixels for the current display.
 */
package com.tencent.submarine.basic.mvvm.footer;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.mvvm.vm.CellVM;

public class FooterVM extends CellVM<FooterData> {

    /**
     * Public field that subclasses or bound views can read to start a retry.
     */
    public FooterCell.OnLoadMoreRetryListener mRetryListener;

    public FooterVM(FooterData footerData, AdapterContext adapterContext) {
        super(footerData, adapterContext);
    }

    public void onRetryClick() {

    }

    @Override
    public int getViewHeight() {
        return AppUIUtils.dip2px(48f);
    }

    public void setRetryListener(FooterCell.OnLoadMoreRetryListener retryListener) {

    }

    public void updateFooterStatus(int load) {

    }
}
