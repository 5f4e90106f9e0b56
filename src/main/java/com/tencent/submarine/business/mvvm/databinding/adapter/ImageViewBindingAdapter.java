/*
 * Binds image data to TXImageView: ImageUrlField values arrive as TXImageInfo and are handed to
 * TXImageViewUtil, which updates the view.
 */
package com.tencent.submarine.business.mvvm.databinding.adapter;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.business.mvvm.field.ImageUrlField;

public class ImageViewBindingAdapter extends BindingAdapter<TXImageView> {

    @Override
    public void initBindings() {
        // Only the ImageUrlField operation is registered; this initBindings does not call super.
        registerOperation(ImageUrlField.class, new SetImageUrlOperation());
    }


    public static class SetImageUrlOperation extends ViewOperation<TXImageView, ImageUrlField, TXImageInfo> {

        @Override
        public void onBind(@NonNull TXImageView view, TXImageInfo txImageInfo) {
            TXImageViewUtil.updateImageView(view, txImageInfo);
        }
    }
}
