/*
 * Wraps a decoded still bitmap as a result with zero frames, zero duration and zero loops. At
 * construction it takes its own clone of the bitmap reference, which close releases. Until then,
 * that bitmap is also the preview bitmap.
 */
package com.tencent.qqlive.modules.vb.image.impl.result;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.tencent.qqlive.modules.vb.image.export.IVBImageFrame;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageType;

import java.io.IOException;

public class VBStaticImageResult implements IVBImageResult {

    private CloseableReference<Bitmap> mBitmapRef;
    private int mHeight;
    private int mWidth;

    public VBStaticImageResult(CloseableStaticBitmap closeableStaticBitmap) {
        // The cloned reference belongs to this result and is released only by close. Width and
        // height are read once here and can still be read after close.
        mBitmapRef = closeableStaticBitmap.cloneUnderlyingBitmapReference();
        mHeight = closeableStaticBitmap.getHeight();
        mWidth = closeableStaticBitmap.getWidth();
    }

    @Override
    public void close() throws IOException {
        CloseableReference<Bitmap> bitmapRef;
        // The field is taken and set to null under the lock, so the release runs at most once and
        // later calls return early. The close itself happens outside the lock.
        synchronized (this) {
            if (mBitmapRef == null) {
                return;
            }
            bitmapRef = mBitmapRef;
            mBitmapRef = null;
        }
        bitmapRef.close();
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public IVBImageFrame getFrame(int index) {
        return null;
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public int[] getFrameDurations() {
        return new int[0];
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getLoopCount() {
        return 0;
    }

    @Override
    public synchronized Bitmap getPreviewBitmap() {
        // Returns the bitmap itself, borrowed from the reference; it is only usable until close.
        if (mBitmapRef != null
                && mBitmapRef.isValid()) {
            return mBitmapRef.get();
        }
        return null;
    }

    @Override
    public VBImageType getType() {
        return VBImageType.STATIC;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public synchronized boolean isClosed() {
        // Also counts as closed when the reference is no longer valid, even though close was never
        // called.
        return mBitmapRef == null
                || !mBitmapRef.isValid();
    }
}
