package com.tencent.submarine.business.vectorlayout.injector;

import android.content.Context;

import com.tencent.vectorlayout.core.image.IVLImageView;
import com.tencent.vectorlayout.core.image.IVLImageViewGetter;

/**
 * Factory the framework calls to get image views; each call creates a new VLImageView.
 */
final class VLImageViewGetter implements IVLImageViewGetter {
    @Override
    public IVLImageView createImageView(Context context) {
        return new VLImageView(context);
    }
}
