/*
 * Extends the base ImageView binding adapter so an ImageViewBitmapField can drive an ImageView.
 * initBindings keeps every inherited operation and adds one that copies a bound Bitmap onto the
 * view.
 */
package com.tencent.qqlive.databinding.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.qqlive.databinding.field.ImageViewBitmapField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ImageViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

/**
 * ImageView Adapter
 */
public class ImageViewSupportDrawableBindingAdapter extends ImageViewBindingAdapter {

    @Override
    public void initBindings() {
        super.initBindings();

        registerOperation(ImageViewBitmapField.class, new SetBitmapOperation());
    }

    public static class SetBitmapOperation extends
            ViewOperation<ImageView, ImageViewBitmapField, Bitmap> {

        @Override
        public void onBind(ImageView view, Bitmap value) {
            // A null bitmap is ignored, so the view keeps the image it already shows instead of
            // being cleared.
            if (value != null) {
                view.setImageBitmap(value);
            }
        }
    }
}
