/*
 * Wraps a child image view that implements IVLImageView, fills it to its own bounds, and adds
 * blur, tint and load reporting on top of it. updateImageView clears the per-image state and
 * forwards the request to the child. The child then calls back into onSetImage or onError, which
 * records the image size, keeps the first non-placeholder bitmap and notifies the
 * ImageLoadListener. Blur is applied to that kept bitmap and sent back to the child through
 * setFilterBitmap. Tint is applied at draw time by compositing the child through a layer whose
 * paint carries the color filter.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.vectorlayout.core.event.VNTouchEventHelper;
import com.tencent.vectorlayout.core.image.IVLImageView;
import com.tencent.vectorlayout.core.image.IVLImageViewCallback;
import com.tencent.vectorlayout.core.image.ImageConfig;
import com.tencent.vectorlayout.vlcomponent.utils.JavaStackBlurProcess;

public class VLImageView extends ViewGroup implements IVLImageViewCallback {

    /**
     * Receiver for load and size events; the only listener is the one passed to
     * setImageLoadListener, and with none set every notification is skipped.
     */
    public interface ImageLoadListener {
        void onSetMeasureSpec(int widthSpec, int heightSpec);

        void onImageLoad(View imageView, boolean isSuccess, int width, int height);

        void onImageSizeChanged(int width, int height);
    }

    /**
     * The child view; the constructor requires it to be both a View and an IVLImageView, so
     * casting it either way is valid.
     */
    private View mImageView;
    private VNTouchEventHelper mTouchEventHelper = new VNTouchEventHelper();
    private int mBlurRadius;

    private boolean mImageSet;
    /**
     * First non-placeholder bitmap since the last updateImageView; null means no real image has
     * been received yet, which is what makes onSetImage report a load.
     */
    private Bitmap mOriginBitmap;
    /**
     * Bitmap last produced from mOriginBitmap by invalidateFilter, re-sent to the child when later
     * bitmaps arrive.
     */
    private Bitmap mFilteredBitmap;
    private ImageConfig mImageConfig;

    /**
     * One blur processor created on first use and shared by every instance.
     */
    private static JavaStackBlurProcess sOldVersionBlurProcess;

    private int mImageWidth;
    private int mImageHeight;

    /**
     * Starts at 0, which equals Color.TRANSPARENT, so a first setTintColor(0) changes nothing.
     */
    private int mTintColor;
    private ColorFilter mColorFilter;
    private final Paint mPaint;

    private ImageLoadListener imageLoadListener;

    /**
     * Adds the child at MATCH_PARENT and registers this view as its callback, so the child's
     * onSetImage and onError calls land here.
     */
    public VLImageView(Context context, IVLImageView imageView) {
        super(context);
        mImageView = (View) imageView;
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setImageViewCallback(this);
        mPaint = new Paint();
    }

    /**
     * Creates the shared processor lazily, then returns a blurred copy of the bitmap for the given
     * radius.
     */
    private Bitmap blur16(Bitmap bitmap, int blurRadius) {
        if (sOldVersionBlurProcess == null) {
            sOldVersionBlurProcess = new JavaStackBlurProcess();
        }
        return sOldVersionBlurProcess.blur(bitmap, blurRadius);
    }

    /**
     * Does nothing until a real bitmap exists; the pending radius is applied later, when
     * onSetImage stores the first bitmap.
     */
    private void invalidateFilter() {
        if (mOriginBitmap == null) {
            return;
        }
        if (mBlurRadius > 0) {
            mFilteredBitmap = blur16(mOriginBitmap, mBlurRadius);
        } else {
            // With radius 0, a mutable copy of the original is sent instead, so the child's image
            // loses any earlier blur.
            mFilteredBitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), true);
        }
        ((IVLImageView) mImageView).setFilterBitmap(mFilteredBitmap, mImageConfig);
    }

    /**
     * Measures the child exactly at this view's size and places it at 0,0, because child
     * coordinates are relative to this view; for bounds 10,20,110,70 the child gets 100 by 50.
     */
    private void layoutChildren(int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mImageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mImageView.layout(0, 0, width, height);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Tint is drawn only after a real image has been set, so placeholders stay unfiltered;
        // saveLayer draws the children into an offscreen layer that is merged through mPaint and
        // its color filter.
        if (mColorFilter != null && mImageSet) {
            canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base View result is passed to the helper, which decides the value finally returned.
        boolean handleSelf = super.onTouchEvent(event);
        return mTouchEventHelper.onTouchEvent(this, event, handleSelf);
    }

    /**
     * Hides the child when both ids are empty; otherwise shows it.
     */
    public void updateImageView(String assetId, String placeHolderId, ImageConfig imageConfig) {
        if(TextUtils.isEmpty(assetId) && TextUtils.isEmpty(placeHolderId)){
            this.mImageView.setVisibility(GONE);
        }else{
            this.mImageView.setVisibility(VISIBLE);
        }
        // Clears all per-image state, so the next non-placeholder onSetImage counts as the first
        // load and fires onImageLoad again.
        mImageSet = false;
        mImageConfig = imageConfig;
        mOriginBitmap = null;
        mFilteredBitmap = null;
        mImageWidth = 0;
        mImageHeight = 0;
        ((IVLImageView) mImageView).updateImageView(assetId, placeHolderId, imageConfig);
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mTouchEventHelper.setOnTouchListener(l);
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    /**
     * Negative radii clamp to 0; for example, -3 becomes 0, and if the radius is already 0 nothing
     * is recomputed.
     */
    public void setBlurRadius(int radius) {
        if (radius < 0) {
            radius = 0;
        }
        if (mBlurRadius != radius) {
            mBlurRadius = radius;
            invalidateFilter();
        }
    }

    /**
     * TRANSPARENT removes the filter. Any other color replaces the paint's filter; the new tint
     * shows at the next draw.
     */
    public void setTintColor(int color) {
        if (color != mTintColor) {
            mTintColor = color;
            if (color == Color.TRANSPARENT) {
                mColorFilter = null;
            } else {
                // SRC_ATOP paints the color only over pixels the image already covers, so
                // transparent areas stay clear.
                mColorFilter = new PorterDuffColorFilter(mTintColor, PorterDuff.Mode.SRC_ATOP);
            }
            mPaint.setColorFilter(mColorFilter);
        }
    }


    /**
     * Called by the child for both placeholder and real images; only real images enable tint and
     * can trigger the load event.
     */
    @Override
    public void onSetImage(int imageWidth, int imageHeight, boolean isPlaceHolder, Bitmap bitmap) {
        // 加载占位图(isPlaceHolder为true时)时不进行蒙层效果显示
        if (!isPlaceHolder) {
            mImageSet = true;
            invalidate();
        }
        // A negative width or height stops processing here, after the tint flag has already been
        // set.
        if (imageWidth < 0 || imageHeight < 0) {
            return;
        }
        boolean sizeChanged = false;
        if (mImageHeight != imageHeight) {
            mImageHeight = imageHeight;
            sizeChanged = true;
        }
        if (mImageWidth != imageWidth) {
            mImageWidth = imageWidth;
            sizeChanged = true;
        }
        if (sizeChanged) {
            if (imageLoadListener != null) {
                imageLoadListener.onImageSizeChanged(mImageWidth, mImageHeight);
            }
        }
        // onImageLoad fires whenever no original bitmap is stored yet, so a real-image call that
        // carries a null bitmap does not stop later calls from firing it again.
        boolean callImageLoaded = false;
        // 加载占位图(isPlaceHolder为true时)时不做蒙层效果/不回调加载成功(onImageLoad(this, true, mImageWidth, mImageHeight))
        if (!isPlaceHolder) {
            // Only the first bitmap is kept and blurred. Later bitmaps only cause the existing
            // filtered result to be pushed back to the child.
            if (mOriginBitmap == null) {
                callImageLoaded = true;
            }
            if (bitmap != null) {
                if (mOriginBitmap == null) {
                    mOriginBitmap = bitmap;
                    if (mBlurRadius > 0) {
                        invalidateFilter();
                    }
                } else if (mFilteredBitmap != null) {
                    ((IVLImageView) mImageView).setFilterBitmap(mFilteredBitmap, mImageConfig);
                }
            }
            if (callImageLoaded) {
                if (imageLoadListener != null) {
                    imageLoadListener.onImageLoad(this, true, mImageWidth, mImageHeight);
                }
            }
        }
    }

    /**
     * Reports failure with a size of 0 by 0 and leaves the stored image state untouched.
     */
    @Override
    public void onError() {
        if (imageLoadListener != null) {
            imageLoadListener.onImageLoad(this, false, 0, 0);
        }
    }
}
