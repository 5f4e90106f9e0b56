/*
 * Holds the decoded bitmap frames of an animated image, each with its duration, together with the
 * image's size. Frames are added one at a time and read by index. dispose closes every owned
 * reference at once; afterwards reads return null and the list is empty. Each method that touches
 * the frame list or the closed flag is synchronized on the instance, so adding, reading and
 * disposing from different threads do not interleave.
 */
package com.tencent.vigx.dynamicrender.androidimpl.frame;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoded frames of an animated image. The info owns its frame references and closes them in
 * dispose().
 */
public class AnimationImageInfo {
    public static class FrameInfo {
        public CloseableReference<Bitmap> closeableReference;
        public int durationMs;

        public FrameInfo(CloseableReference<Bitmap> closeableReference, int durationMs) {
            this.closeableReference = closeableReference;
            this.durationMs = durationMs;
        }
    }

    private final List<FrameInfo> mFrames = new ArrayList<>();
    private final int mWidth;
    private final int mHeight;
    /**
     * Set once by dispose and never cleared; getFrame checks it so that no frame is handed out
     * after its references are closed.
     */
    private boolean mClosed;

    public AnimationImageInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public synchronized void addFrame(FrameInfo frameInfo) {
        // Entries without a reference are dropped, so indices count only stored frames.
        if (frameInfo != null && frameInfo.closeableReference != null) {
            mFrames.add(frameInfo);
        }
    }

    public synchronized FrameInfo getFirstFrame() {
        return getFrame(0);
    }

    /** Null once closed or for an index out of range. */
    public synchronized FrameInfo getFrame(int index) {
        if (mClosed || index < 0 || index >= mFrames.size()) {
            return null;
        }
        FrameInfo frame = mFrames.get(index);
        // Also covers a reference closed elsewhere: an invalid one gives null even for an index in
        // range.
        return CloseableReference.isValid(frame.closeableReference) ? frame : null;
    }

    public synchronized int getFrameCount() {
        // Counts stored entries whether or not their references are still valid; 0 after dispose.
        return mFrames.size();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** Bytes held by all frames. */
    public synchronized int getSize() {
        // Adds getByteCount of valid references only; e.g. two 100x100 ARGB_8888 frames at 4 bytes
        // per pixel give 2 * 40000 = 80000.
        int size = 0;
        for (FrameInfo frame : mFrames) {
            if (CloseableReference.isValid(frame.closeableReference)) {
                size += frame.closeableReference.get().getByteCount();
            }
        }
        return size;
    }

    public synchronized boolean isClose() {
        return mClosed;
    }

    public synchronized void dispose() {
        // Repeated calls return here, so no reference is closed twice.
        if (mClosed) {
            return;
        }
        mClosed = true;
        for (FrameInfo frame : mFrames) {
            CloseableReference.closeSafely(frame.closeableReference);
        }
        mFrames.clear();
    }
}
