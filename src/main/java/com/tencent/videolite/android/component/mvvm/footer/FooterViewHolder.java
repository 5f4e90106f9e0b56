/*
 * Abstract base for a footer view: a BaseLayoutView that also serves as the MVVMView of a
 * FooterVM, with empty inflateLayout and onDetached hooks.
 */
package com.tencent.videolite.android.component.mvvm.footer;

import android.content.Context;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.videolite.android.component.mvvm.BaseLayoutView;

public abstract class FooterViewHolder<VM extends FooterVM> extends BaseLayoutView implements MVVMView<VM> {

    public FooterViewHolder(final Context context) {
        super(context);
    }

    public void inflateLayout() {

    }

    public void onDetached() {

    }
}
