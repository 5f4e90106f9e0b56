package com.tencent.submarine.basic.mvvm.footer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.basic.mvvm.MagicFrameLayout;

/**
 * Abstract footer card view: a MagicFrameLayout bound to a FooterVM subtype through MVVMCardView.
 */
public abstract class FooterView<VM extends FooterVM> extends MagicFrameLayout implements MVVMCardView<VM> {

    public FooterView(@NonNull Context context) {
        super(context);
    }

    public void showLoadingView() {

    }

    public void hideLoadingView() {

    }
}
