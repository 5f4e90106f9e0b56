/*
 * Declares a named bitmap transform that ImageLoadRequest stores per request.
 */
package com.tencent.videolite.android.component.imageloader;

import android.graphics.Bitmap;

public interface BitmapPostprocessor {
    Bitmap process(Bitmap b);
    String getKey();
}
