/*
 * A decoded image, static or animated: its size, its type, its frame count with per-frame and
 * total durations, its loop count and a preview bitmap. close may throw IOException, and isClosed
 * tells whether it was closed.
 */
package com.tencent.qqlive.modules.vb.image.export;

import android.graphics.Bitmap;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageType;
import java.io.IOException;

/**
 * IVBImageResult: the operations that its implementations in the project provide.
 */
public interface IVBImageResult {
    void close() throws IOException;

    int getDuration();

    IVBImageFrame getFrame(int index);

    int getFrameCount();

    int[] getFrameDurations();

    int getHeight();

    int getLoopCount();

    Bitmap getPreviewBitmap();

    VBImageType getType();

    int getWidth();

    boolean isClosed();
}
