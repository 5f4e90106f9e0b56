/*
 * Shows or hides a UVMarkLabelView from the UvMarkLabel list in a UvMarkListVM, following the same
 * empty-means-invisible rule as the mark label binder.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.business.framework.ui.uvmark.UvMarkLabel;
import com.tencent.videolite.android.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.videolite.android.mvvm.vm.model.UvMarkListVM;

import java.util.ArrayList;

public class UVMarkLabelBinder extends BinderRegistry<UVMarkLabelView> {

    @Override
    protected void registerBinders() {
        addBinder(UvMarkListVM.class, new UVLabelListBinder());
    }

    /**
     * Mirrors MarkLabelBinder for UvMarkLabel lists.
     */
    static class UVLabelListBinder extends LiveDataBinder<UVMarkLabelView, UvMarkListVM, ArrayList<UvMarkLabel>> {

        @Override
        public void onValueChanged(UVMarkLabelView view, ArrayList<UvMarkLabel> value) {
            // An empty list leaves the view INVISIBLE, holding its space, with its previous labels
            // still set. A non-empty list is applied first, and only then is the view made
            // visible.
            if (CollectionUtils.isEmpty(value)) {
                UIHelper.setVisibility(view, View.INVISIBLE);
            } else {
                view.setLabelAttr(value);
                UIHelper.setVisibility(view, View.VISIBLE);
            }
        }
    }
}
