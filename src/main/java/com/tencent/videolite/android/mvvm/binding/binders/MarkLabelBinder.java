/*
 * Shows or hides a MarkLabelView from the list of MarkData in a MarkListVM, handing the list to
 * the view whenever it has entries.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.mvvm.vm.model.MarkListVM;

import java.util.ArrayList;

public class MarkLabelBinder extends BinderRegistry<MarkLabelView> {

    @Override
    protected void registerBinders() {
        addBinder(MarkListVM.class, new LabelListBinder());
    }

    static class LabelListBinder extends LiveDataBinder<MarkLabelView, MarkListVM, ArrayList<MarkData>> {

        @Override
        public void onValueChanged(MarkLabelView view, ArrayList<MarkData> value) {
            // An empty list makes the view INVISIBLE instead of GONE, so it keeps its layout
            // space. The old labels are also left in place rather than cleared.
            if (CollectionUtils.isEmpty(value)) {
                UIHelper.setVisibility(view, View.INVISIBLE);
            } else {
                // The labels are applied before the view is made visible, so it never appears
                // while still showing the previous list.
                view.setLabelAttr(value);
                UIHelper.setVisibility(view, View.VISIBLE);
            }
        }
    }
}
