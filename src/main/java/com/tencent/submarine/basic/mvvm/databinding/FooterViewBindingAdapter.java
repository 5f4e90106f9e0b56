/*
 * Binds a footer's loading-status field to a FooterView: the status value is SHOW to show the
 * loading view, and any other value hides it.
 */
package com.tencent.submarine.basic.mvvm.databinding;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;
import com.tencent.submarine.basic.mvvm.field.FooterLoadingStatusField;
import com.tencent.submarine.basic.mvvm.footer.FooterView;

public class FooterViewBindingAdapter extends BindingAdapter<FooterView> {

    @Override
    public void initBindings() {
        // Registering under the field class ties every update of that field type to this
        // operation.
        registerOperation(FooterLoadingStatusField.class, new SetFooterLoadingStatusOperation());
    }

    public static class SetFooterLoadingStatusOperation extends ViewOperation<FooterView, FooterLoadingStatusField, Integer> {

        @Override
        public void onBind(FooterView view, Integer loadingStatus) {
            if (loadingStatus == FooterLoadingStatusField.SHOW) {
                view.showLoadingView();
            } else {
                view.hideLoadingView();
            }
        }
    }
}
