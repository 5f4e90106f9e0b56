package com.tencent.qqlive.modules.vb.image.export.listeners;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;

/**
 * Told by VBImageView when it sets the final image or, after a failure, the placeholder.
 */
public interface IVBImageWillSetListener {
    void onFinalImageSet(String url, IVBImageResult result, Animatable animatable);

    void onDefaultImageSet(String url, Drawable placeHolder);
}
