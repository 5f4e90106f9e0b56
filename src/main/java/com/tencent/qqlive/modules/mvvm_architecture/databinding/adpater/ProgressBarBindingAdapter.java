/*
 * Lets a ProgressBar bind two Integer fields: ProgressField drives the primary progress and
 * SecondProgressField drives the secondary progress. Each field class maps to its own operation.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater;

import android.widget.ProgressBar;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.ProgressField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.SecondProgressField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

public class ProgressBarBindingAdapter extends BindingAdapter<ProgressBar> {

    @Override
    public void initBindings() {
        registerOperation(ProgressField.class, new SetProgressOperation());
        registerOperation(SecondProgressField.class, new SetSecondProgressOperation());

    }

    public static class SetProgressOperation extends ViewOperation<ProgressBar, ProgressField, Integer> {
        @Override
        public void onBind(ProgressBar binder, Integer newData) {
            // The value is unboxed with no null check, so null throws NullPointerException.
            // ProgressBar itself clamps out-of-range values, so 150 on a bar with max 100 shows
            // 100.
            binder.setProgress(newData);
        }
    }

    public static class SetSecondProgressOperation extends ViewOperation<ProgressBar, SecondProgressField, Integer> {
        @Override
        public void onBind(ProgressBar binder, Integer newData) {
            // The same unboxing and clamping rules apply to the secondary progress.
            binder.setSecondaryProgress(newData);
        }
    }
}
