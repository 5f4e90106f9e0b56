package com.tencent.qqlive.imagelib.imagecache;

import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ImageDecodeOptions;

/**
 * A request listener that takes animated images whole, decoded with its own options.
 */
public interface ImageCacheAnimImageListener extends ImageCacheRequestListener {

    void requestAnimImageCompleted(AnimatedImageResult result, String url);

    ImageDecodeOptions getImageDecodeOptions();
}
