/*
 * Plays an animated image by stepping through the frames of an AnimationImageInfo on the main
 * thread. attach starts a self-rescheduling loopFrame chain. Each step swaps the current bitmap,
 * asks the weakly held listener to invalidate, and posts the next step after that frame's
 * duration. detach stops the chain, and drawPicture renders whichever bitmap is current. A closed
 * frame source, a missing frame or a lost listener ends in onRelease.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.androidimpl.frame.AnimationImageInfo;
import com.tencent.vigx.dynamicrender.androidimpl.image.BasePicture;

import java.lang.ref.WeakReference;

/**
 * 动图数据
 */
public class AnimationPicture extends BasePicture {

    private AnimationImageInfo mAnimatedImageInfo;

    private Bitmap mCurBitmap;
    /**
     * -1 means not started or detached; otherwise this holds the index of the next frame to show,
     * not the one on screen.
     */
    private int mCurrentFrameIndex = -1;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private WeakReference<IPicture.OnListener> mOnListenerRef;
    private boolean mIsAttach = false;

    private boolean mIsReleased = false;

    public AnimationPicture(AnimationImageInfo animatedImageInfo) {
        super(1);
        mAnimatedImageInfo = animatedImageInfo;
        // Takes the first frame up front so a picture that was never attached still has something
        // to draw.
        AnimationImageInfo.FrameInfo frame = mAnimatedImageInfo.getFirstFrame();
        if (frame != null) {
            mCurBitmap = frame.closeableReference.get();
        }
    }

    private Bitmap getBitmap() {
        return mCurBitmap;
    }

    private IPicture.OnListener getListener() {
        if (mOnListenerRef != null) {
            return mOnListenerRef.get();
        }
        return null;
    }

    private void loopFrame() {
        // Clearing pending steps keeps at most one posted loopFrame chain alive, even when attach
        // or drawPicture enter while a step is scheduled.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimatedImageInfo.isClose()) {
            onRelease();
            return;
        }
        if (mCurrentFrameIndex == -1) {
            mCurrentFrameIndex = 0;
        }
        int frameCount = mAnimatedImageInfo.getFrameCount();
        // Wraps the index so the animation repeats: with 3 frames, an index of 3 after the last
        // frame becomes 0.
        mCurrentFrameIndex = (mCurrentFrameIndex % frameCount);
        AnimationImageInfo.FrameInfo frameInfo = mAnimatedImageInfo.getFrame(mCurrentFrameIndex);
        if (frameInfo == null) {
            onRelease();
            return;
        }
        mCurrentFrameIndex++;
        mCurBitmap = frameInfo.closeableReference.get();
        IPicture.OnListener listener = getListener();
        // With no listener (never set, or its weak reference cleared) the animation releases
        // itself; a clone from clonePicture has no listener until setOnListener is called.
        if (listener == null) {
            onRelease();
            return;
        }
        listener.onInvalidate();
        // When detached, this call still advanced one frame for drawPicture but schedules nothing
        // further.
        if (!mIsAttach) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationPicture.this.loopFrame();
            }
        }, frameInfo.durationMs);
    }

    private void onRelease() {
        mHandler.removeCallbacksAndMessages(null);
        IPicture.OnListener listener = getListener();
        if (listener != null) {
            listener.onRelease();
        }
        mCurBitmap = null;
        mIsReleased = true;
        mIsAttach = false;
    }

    @Override
    public void attach() {
        mIsAttach = true;
        mCurrentFrameIndex = 0;
        loopFrame();
    }

    @Override
    public IPicture clonePicture() {
        if (mAnimatedImageInfo == null) {
            return null;
        }
        return new AnimationPicture(mAnimatedImageInfo);
    }

    @Override
    public void detach() {
        mIsAttach = false;
        // With the index back at -1, the next drawPicture calls loopFrame once, which shows frame
        // 0 and posts no further step because the picture is detached.
        mCurrentFrameIndex = -1;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void drawPicture(Canvas canvas, Rect src, RectF dst, Paint paint) {
        if (mCurrentFrameIndex == -1) {
            loopFrame();
        }
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.isRecycled()) return;
        mCanvas.drawBitmap(bitmap, src, dst, mPaint);
    }

    @Override
    public int getHeight() {
        return mAnimatedImageInfo.getHeight();
    }

    @Override
    public int getWidth() {
        return mAnimatedImageInfo.getWidth();
    }

    @Override
    public boolean isReleased() {
        return mIsReleased || mAnimatedImageInfo.isClose();
    }

    @Override
    public void release() {
        onRelease();
        if (mOnListenerRef != null) {
            mOnListenerRef.clear();
        }
    }

    @Override
    public void setOnListener(IPicture.OnListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or the next
        // step will release the picture.
        mOnListenerRef = new WeakReference<IPicture.OnListener>(listener);
    }
}
