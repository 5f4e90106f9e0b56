/*
 * Extends the library image-view adapter with a bitmap operation, so an ImageViewBitmapField value
 * is set directly onto an ImageView.
 */
package com.tencent.submarine.business.mvvm.databinding.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.databinding.field.ImageViewBitmapField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

public class ImageViewSupportDrawableBindingAdapter
        extends com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ImageViewBindingAdapter {

    @Override
    public void initBindings() {
        // super keeps the library's image operations alongside the new one.
        super.initBindings();
        registerOperation(ImageViewBitmapField.class, new SetBitmapOperation());
    }

    public static class SetBitmapOperation extends ViewOperation<ImageView, ImageViewBitmapField, Bitmap> {

        @Override
        public void onBind(@NonNull ImageView view, Bitmap bitmap) {
            // A null bitmap keeps whatever image the view already shows instead of clearing it.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
