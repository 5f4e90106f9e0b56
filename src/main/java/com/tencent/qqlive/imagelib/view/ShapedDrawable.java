/*
 * A Drawable that paints a Bitmap through a BitmapShader clipped to a shape: a rounded rectangle,
 * a bar with a semicircular right end, or, for any other shape value, a circle. The constructor
 * prepares the bitmap and shader once. onBoundsChange then fits the shader to the bounds and
 * computes the rectangle and radius that draw uses, so draw relies on the bounds having been set
 * first.
 */
package com.tencent.qqlive.imagelib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.imagelib.utils.UIUtils;

public class ShapedDrawable extends Drawable {

    private final Bitmap mBitmap;
    private final BitmapShader mBitmapShader;
    private final Paint mPaint;
    private final Matrix mMirrorMatrix;
    private final RectF mRect;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    private final TXImageView.TXImageShape mImageShape;
    private int mBoundWidth;
    private int mBoundHeight;
    /**
     * Circle side length, set in onBoundsChange and also passed as the corner radius when drawing.
     */
    private int mRadius;
    /**
     * Used only by ROUND_CORNER; setCornersRadius changes it without requesting a redraw.
     */
    private float cornerRadius = 0.0f;
    public ShapedDrawable(Bitmap bitmap, TXImageView.TXImageShape shape) {
        // The bitmap must be non-null: convertBitmap passes null through, and getWidth below would
        // then fail.
        mBitmap = convertBitmap(bitmap, shape);
        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mImageShape = shape;
        mBitmapWidth = mBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(mBitmapShader);

        mMirrorMatrix = new Matrix();
        mRect = new RectF();
    }

    private Bitmap convertBitmap(Bitmap bitmap, TXImageView.TXImageShape shape) {
        if(bitmap != null && shape.equals(TXImageView.TXImageShape.Circle)) {
            // 宽高不相等则需要对齐处理
            if(bitmap.getHeight() != bitmap.getWidth()) {
                int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap newBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(bitmap, UIUtils.getSrcRect(bitmap, (float) min, (float) min), new Rect(0, 0, min, min), new Paint());
                return newBitmap;
            }
        }
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        switch (mImageShape) {
            case ROUND_CORNER:
                canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
                break;
            case ROUND_RIGHT:
                // 右侧半圆加左侧矩形
                RectF rightRect = new RectF();
                // For bounds of 300x60, rightRect spans x 240..300 with radius 30, giving a
                // semicircular end, and midRect covers x 0..270. The two overlap, so no gap is
                // left; the radius uses integer division.
                rightRect.set(mRect.right - mBoundHeight, mRect.top, mRect.right, mRect.bottom);
                canvas.drawRoundRect(rightRect, mBoundHeight / 2, mBoundHeight / 2, mPaint);
                RectF midRect = new RectF();
                midRect.set(mRect.left, mRect.top, mRect.right - mBoundHeight / 2, mRect.bottom);
                canvas.drawRect(midRect, mPaint);
                break;
            default://Circle
                // With a corner radius equal to the square's side, the rounded rectangle is drawn
                // as a circle.
                canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
                break;
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size is that of the converted bitmap, so it is square for the circle shape.
        return mBitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }


    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mBoundWidth = bounds.width();
        mBoundHeight = bounds.height();

        mMirrorMatrix.reset();
        // The shader is stretched to fill the bounds on each axis independently, then moved to the
        // bounds origin; a 50x50 bitmap in 200x100 bounds scales by 4 and 2.
        mMirrorMatrix.postScale((float) mBoundWidth / mBitmapWidth, (float) mBoundHeight / mBitmapHeight);
        mMirrorMatrix.postTranslate(bounds.left, bounds.top);
        mPaint.getShader().setLocalMatrix(mMirrorMatrix);

        switch (mImageShape) {
            case ROUND_CORNER:
            case ROUND_RIGHT:
                mRect.set(bounds.left, bounds.top, bounds.left + mBoundWidth, bounds.top + mBoundHeight);
                break;
            default:
                //circle
                mRadius = Math.min(mBoundWidth, mBoundHeight);
                mRect.set(bounds.left + (mBoundWidth - mRadius) / 2,
                        bounds.top + (mBoundHeight - mRadius) / 2,
                        bounds.left + (mBoundWidth + mRadius) / 2,
                        bounds.top + (mBoundHeight + mRadius) / 2);
                break;
        }

    }

    @Override
    public int getOpacity() {
        // Translucent because the shapes leave transparent areas outside the clipped region.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    public void setCornersRadius(float radius) {
        this.cornerRadius = radius;
    }
}
