/*
 * Wraps one frame of an animated image, found by its index, and draws it on demand. Each render
 * asks the provider for a fresh frame object, draws it into the caller's bitmap and disposes it at
 * once, so no frame is held between calls. The size, offset and duration getters all return 0.
 */
package com.tencent.qqlive.modules.vb.image.impl.result;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.tencent.qqlive.modules.vb.image.export.IVBImageFrame;

public class VBAnimatedImageFrame implements IVBImageFrame {

    /**
     * Supplies the frame for a zero-based index, or null. The caller owns the returned frame and
     * must dispose it; a null result makes renderToBitmap draw nothing.
     */
    public interface AnimatedFrameProvider {
        AnimatedImageFrame get(int index);
    }

    private int mIndex;
    private AnimatedFrameProvider mProvider;

    public VBAnimatedImageFrame(AnimatedFrameProvider provider, int index) {
        mProvider = provider;
        mIndex = index;
    }

    @Override
    public int getDurationMs() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public void renderToBitmap(int previousFrameNumber, int desiredFrameNumber, Bitmap alreadyRenderedBitmap) {
        if (mProvider != null) {
            // The frame is fetched on each call instead of being cached, so the provider decides
            // per render whether a frame is still available. Disposing it in finally releases it
            // even when renderFrame throws.
            AnimatedImageFrame imageFrame = mProvider.get(mIndex);
            if (imageFrame != null) {
                try {
                    imageFrame.renderFrame(
                            previousFrameNumber,
                            desiredFrameNumber,
                            alreadyRenderedBitmap
                    );
                } finally {
                    imageFrame.dispose();
                }
            }
        }
    }
}
