/*
 * Binds a StringVM onto a LiteImageView by starting an image load: the text field supplies the
 * URL, and the index field optionally supplies a placeholder.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import android.widget.ImageView;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.mvvm.vm.model.StringVM;

public class LiteImageViewBinder extends BinderRegistry<LiteImageView> {

    @Override
    protected void registerBinders() {
        addBinder(StringVM.class, new ImageUrlBinder());
    }

    static class ImageUrlBinder extends LiveDataBinder<LiteImageView, StringVM, StringVM.StringParams> {

        @Override
        public void onValueChanged(LiteImageView view, StringVM.StringParams value) {
            ImageLoadRequest request = ImageLoadRequest.create()
                                                       .load(view, value.text);
            // Integer.MIN_VALUE marks "no placeholder", so any other index, including 0 or a
            // negative number, is passed on as the placeholder with center-crop scaling.
            if (value.index != Integer.MIN_VALUE) {
                request.setPlaceholder(value.index, ImageView.ScaleType.CENTER_CROP);
            }
            // The placeholder has to be set before display() is called, because display() is the
            // call that starts the request.
            request.display();
        }
    }
}
