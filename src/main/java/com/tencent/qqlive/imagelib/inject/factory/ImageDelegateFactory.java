/*
 * Creates a new first-frame Drawee image delegate per call; the private constructor keeps the
 * class static-only.
 */
package com.tencent.qqlive.imagelib.inject.factory;

import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameImageDelegate;

public final class ImageDelegateFactory {

    private ImageDelegateFactory() {
    }

    public static DraweeFirstFrameImageDelegate createDraweeImageDelegate() {
        return new DraweeFirstFrameImageDelegate();
    }
}
