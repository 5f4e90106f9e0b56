/*
 * View model for a footer cell, keyed on FooterInfo, with a fixed height and overridable hooks for
 * index, visibility and listener.
 */
package com.tencent.videolite.android.component.mvvm.footer;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.DisplayUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;

public class FooterVM extends BaseVM<FooterInfo> {

    public FooterVM(FooterInfo data, AdapterContext adapterContext) {
        super(data, adapterContext);
    }

    public int getViewHeight() {
        // Fixed height of 48 dp, converted to pixels by DisplayUtils.dp2px.
        return DisplayUtils.dp2px(48.0F);
    }

    /**
     * A footer inflates no layout of its own: its card makes the view.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * These three hooks have empty bodies here, so FooterCard's index and listener calls take
     * effect only in a subclass that overrides them.
     */
    public void setCurrentIndex(int currentIndex) {

    }

    public void onShow() {

    }

    public void setListener(FooterCard.FooterListener listener) {

    }
}
