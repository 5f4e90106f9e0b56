package com.tencent.qqlive.modules.vb.image.export;

import android.graphics.Bitmap;

/**
 * IVBImageFrame: the operations that its implementations in the project provide.
 */
public interface IVBImageFrame {
    int getDurationMs();

    int getHeight();

    int getWidth();

    int getXOffset();

    int getYOffset();

    void renderToBitmap(int previousFrameNumber, int desiredFrameNumber, Bitmap alreadyRenderedBitmap);
}
