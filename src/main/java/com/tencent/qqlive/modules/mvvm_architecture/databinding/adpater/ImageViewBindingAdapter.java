/*
 * Lets an ImageView bind a StaticImageField, treating its Integer value as a drawable resource id.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater;

import android.widget.ImageView;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.StaticImageField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

public class ImageViewBindingAdapter extends BindingAdapter<ImageView> {

    @Override
    public void initBindings() {
        registerOperation(StaticImageField.class, new SetStaticImageOperation());
    }

    public static class SetStaticImageOperation extends ViewOperation<ImageView, StaticImageField, Integer> {

        @Override
        public void onBind(ImageView binder, Integer newData) {
            // The value is unboxed with no null check, so a null value throws NullPointerException
            // here.
            binder.setImageResource(newData);
        }
    }
}
