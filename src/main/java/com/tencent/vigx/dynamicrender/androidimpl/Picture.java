/*
 * Wraps a decoded Bitmap as a BasePicture with no animation. The bitmap is held both weakly and
 * strongly. detach drops the strong reference so the bitmap can be collected while unused, and
 * attach restores it if the weak reference still holds it. release clears both, after which
 * isReleased reports true.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.androidimpl.image.BasePicture;

import java.lang.ref.WeakReference;

/**
 * Drawable Bitmap数据缓存
 */
public class Picture extends BasePicture {
    private WeakReference<Bitmap> mBitmapRef;
    private Bitmap mBitmap;

    public Picture(Bitmap bitmap) {
        super(0);
        mBitmapRef = new WeakReference<Bitmap>(bitmap);
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = mBitmapRef.get();
        if (bitmap != null) {
            return bitmap;
        }
        return mBitmap;
    }

    @Override
    public void attach() {
        if (mBitmap == null) {
            // If the bitmap was collected while detached, both references stay null and the
            // picture reads as released with size 0.
            mBitmap = mBitmapRef.get();
        }
    }

    @Override
    public IPicture clonePicture() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            // The clone gets its own Picture wrapper, independent of this one's attach, detach and
            // release.
            Bitmap copy = Bitmap.createBitmap(bitmap);
            return new Picture(copy);
        }
        return null;
    }

    @Override
    public void detach() {
        mBitmap = null;
    }

    @Override
    public void drawPicture(Canvas canvas, Rect src, RectF dst, Paint paint) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.isRecycled()) return;
        mCanvas.drawBitmap(bitmap, src, dst, mPaint);
    }

    @Override
    public int getHeight() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getWidth();
    }

    @Override
    public boolean isReleased() {
        Bitmap bitmap = getBitmap();
        // A recycled bitmap counts as released even while references to it remain.
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        mBitmapRef.clear();
        mBitmap = null;
    }

    @Override
    public void setOnListener(IPicture.OnListener listener) {
        //忽略
    }

}
