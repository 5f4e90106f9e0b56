/*
 * Adapts a decoded animated image to the module's result interface. The constructor takes a
 * one-time snapshot of the size, timing and loop data. It also builds one frame wrapper per index,
 * and each wrapper points back at this object as its frame provider. A wrapper fetches its real
 * frame only when it renders, through get under this object's lock, and gets null once close has
 * released the image. close takes the image and the preview reference out under the lock and
 * releases them outside it, so a second call does nothing.
 */
package com.tencent.qqlive.modules.vb.image.impl.result;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.tencent.qqlive.modules.vb.image.export.IVBImageFrame;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VBAnimatedImageResult implements IVBImageResult, VBAnimatedImageFrame.AnimatedFrameProvider {

    /**
     * This reference is owned by this result. It is null when no preview exists or after close.
     */
    private CloseableReference<Bitmap> mPreviewBitmapRef;
    /**
     * The source image. close sets it to null, and that null is what isClosed, get and
     * getAnimatedImageResult test.
     */
    private CloseableAnimatedImage mAnimatedImage;
    private int mDuration;
    private int mFrameCount;
    private int mLoopCount;
    /**
     * Starts empty so that getFrameDurations never returns null when the image or its duration
     * array is missing.
     */
    private int[] mFrameDurations = new int[0];
    private List<IVBImageFrame> mFrames = new ArrayList<>();
    private int mHeight;
    private int mWidth;

    public VBAnimatedImageResult(CloseableAnimatedImage closeableAnimatedImage) {
        mHeight = closeableAnimatedImage.getHeight();
        mWidth = closeableAnimatedImage.getWidth();

        mAnimatedImage = closeableAnimatedImage;
        AnimatedImage animatedImage = closeableAnimatedImage.getImage();
        // If getImage returns null, the duration and counts stay 0 and the frame list stays empty,
        // so getFrame returns null for every index.
        if (animatedImage != null) {
            mDuration = animatedImage.getDuration();
            mFrameCount = animatedImage.getFrameCount();
            mLoopCount = animatedImage.getLoopCount();
            int[] originFrameDurations = animatedImage.getFrameDurations();
            if (originFrameDurations != null) {
                // The array is copied so that later changes to the decoder's array can't alter
                // this result.
                mFrameDurations = Arrays.copyOf(originFrameDurations, originFrameDurations.length);
            }
            // Adds one wrapper per index; for example, a 3-frame image gets wrappers for 0, 1 and
            // 2. The wrappers hold no frame data themselves.
            for (int i = 0; i < animatedImage.getFrameCount(); i++) {
                mFrames.add(new VBAnimatedImageFrame(this, i));
            }
        }
        AnimatedImageResult animatedImageResult = closeableAnimatedImage.getImageResult();
        if (animatedImageResult != null) {
            // getPreviewBitmap already hands out a clone owned by this result, which close()
            // releases. It is null if the source reference was already closed.
            mPreviewBitmapRef = animatedImageResult.getPreviewBitmap();
        }
    }

    @Override
    public void close() throws IOException {
        CloseableReference<Bitmap> previewBitmapRef = null;
        CloseableAnimatedImage animatedImage = null;
        // The fields are set to null under the lock but closed after leaving it. This way the
        // release work doesn't hold the lock that get, getPreviewBitmap and isClosed need.
        synchronized (this) {
            if (mPreviewBitmapRef != null) {
                previewBitmapRef = mPreviewBitmapRef;
                mPreviewBitmapRef = null;
            }
            if (mAnimatedImage != null) {
                animatedImage = mAnimatedImage;
                mAnimatedImage = null;
            }
        }
        if (previewBitmapRef != null) {
            previewBitmapRef.close();
        }
        if (animatedImage != null) {
            animatedImage.close();
        }
    }

    @Override
    public synchronized AnimatedImageFrame get(int index) {
        if (mAnimatedImage != null) {
            AnimatedImage animatedImage = mAnimatedImage.getImage();
            if (animatedImage != null) {
                return animatedImage.getFrame(index);
            }
        }
        return null;
    }

    public AnimatedImageResult getAnimatedImageResult() {
        return mAnimatedImage != null ?  mAnimatedImage.getImageResult() : null;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public IVBImageFrame getFrame(int index) {
        // Checked against the wrapper list, so index -1, or an index equal to the frame count,
        // gives null instead of throwing.
        if (index >= 0 && index < mFrames.size()) {
            return mFrames.get(index);
        }
        return null;
    }

    @Override
    public int getFrameCount() {
        return mFrameCount;
    }

    @Override
    public int[] getFrameDurations() {
        // Returns a copy, so callers can't modify the stored durations.
        return Arrays.copyOf(mFrameDurations, mFrameDurations.length);
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }

    @Override
    public synchronized Bitmap getPreviewBitmap() {
        // The returned Bitmap is borrowed from the reference, not a new reference, so it is only
        // usable until close releases it.
        if (mPreviewBitmapRef != null
                && mPreviewBitmapRef.isValid()) {
            return mPreviewBitmapRef.get();
        }
        return null;
    }

    @Override
    public VBImageType getType() {
        return VBImageType.ANIMATED;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public synchronized boolean isClosed() {
        // Also true when the underlying image was closed somewhere else while this result still
        // holds it.
        return mAnimatedImage == null
                || mAnimatedImage.isClosed();
    }
}
