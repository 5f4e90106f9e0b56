/*
 * Shows or hides a UVMarkLabelView based on a UVMarkLabelField that holds a list of IMarkLabel
 * entries.
 */
package com.tencent.submarine.business.mvvm.databinding.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabel;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.mvvm.field.UVMarkLabelField;

import java.util.ArrayList;

public class UVMarkLabelViewBindingAdapter extends BindingAdapter<UVMarkLabelView> {

    @Override
    public void initBindings() {
        // Only the label operation is registered; this initBindings does not call super.
        registerOperation(UVMarkLabelField.class, new SetMarkLabelOperation());
    }

    public static class SetMarkLabelOperation extends ViewOperation<UVMarkLabelView, UVMarkLabelField, ArrayList<IMarkLabel>> {

        @Override
        public void onBind(@NonNull UVMarkLabelView labelView, ArrayList<IMarkLabel> labels) {
            // When Utils.isEmpty reports no labels, the view becomes INVISIBLE rather than GONE,
            // so it keeps its place in the layout.
            if (Utils.isEmpty(labels)) {
                UIUtils.setViewVisibility(labelView, View.INVISIBLE);
            } else {
                // Labels are applied before the view is made visible, so it never appears holding
                // the previous labels.
                labelView.setLabelAttr(labels);
                UIUtils.setViewVisibility(labelView, View.VISIBLE);
            }
        }
    }

}
