/*
 * Draws an image mark label into one corner of a parent area on a Canvas and returns the rect it
 * used. drawUrlImage picks the source from the label's image string. An empty string gives only a
 * square rect sized by the target height. A numeric string is a drawable resource id. Anything
 * else is loaded through ImageCacheManager. On a cache miss nothing is drawn this pass, and the
 * load listener invalidates mView so the next draw finds the bitmap. The returned rects are fields
 * reused by each call, so a caller that keeps one must copy it.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;

public class UVDrawBitmapHelper {

    public View mView;

    private Rect mColorRect;

    private Rect mSrcRect;

    private Rect mDestRect;

    private int mTargetHeight;

    /**
     * Shared by all instances; filtering smooths bitmaps scaled to the target height.
     */
    private static final Paint BITMAP_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public UVDrawBitmapHelper(View view) {
        this.mView = view;
    }

    /**
     * Returns the corner square computed by getColorRect, used for a label without an image
     * string.
     */
    private Rect drawBgColor(Canvas canvas, IMarkLabel markData, int width, int height) throws Exception {
        Rect colorRect = getColorRect(width, height, markData.getPosition());
        canvas.save();
        canvas.clipRect(colorRect);
        canvas.restore();
        return colorRect;
    }

    private Rect drawResDrawable(Canvas canvas, IMarkLabel markData, int width, int height) throws Exception {
        Rect rect = null;
        // Here the image string holds a resource id, parsed to an int. The drawable keeps its
        // intrinsic aspect ratio when sized.
        Drawable drawable = Utils.getResources().getDrawable(StringUtils.toInt(markData.getImageUrl()));
        if (drawable != null) {
            drawable.setFilterBitmap(true);
            rect = getDestRect(drawable, width, height, markData.getPosition());
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
        return rect;
    }

    private Rect drawUrlBitmap(Canvas canvas, IMarkLabel markData, int width, int height) throws Exception {
        Rect rect = null;
        Bitmap bitmap = getBitmap(markData.getImageUrl());
        if (bitmap != null) {
            Rect src = getSrcRect(bitmap);
            Rect dest = getDestRect(bitmap, width, height, markData.getPosition());
            canvas.drawBitmap(bitmap, src, dest, BITMAP_PAINT);
            return dest;
        }
        return rect;
    }

    /**
     * A square with side mTargetHeight placed at the label's corner. Without a positive target
     * height, the shared EMPTY_RECT is returned instead.
     */
    private Rect getColorRect(int width, int height, int position) throws Exception {
        if (mColorRect == null) {
            mColorRect = new Rect();
        }
        if (mTargetHeight > 0) {
            setRectByPosition(mColorRect, width, height, mTargetHeight, mTargetHeight, position);
            return mColorRect;
        }
        return UVMarkLabelConstants.EMPTY_RECT;
    }

    private Rect getDestRect(Drawable drawable, int width, int height, int position) throws Exception {
        return getDestRect(width, height, position, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }


    /**
     * Positions are corners: 0 top left, 1 top right, 2 bottom left, 3 bottom right. Any other
     * value throws, and the exception passes through drawUrlImage to its caller.
     */
    private void setRectByPosition(Rect rect, int parentWidth, int parentHeight, int width, int height, int position) throws Exception {
        switch (position) {
            case 0: // top left
                rect.set(0, 0, width, height);
                break;
            case 2: // bottom left
                rect.set(0, parentHeight - height, width, parentHeight);
                break;
            case 3: // bottom right
                rect.set(parentWidth - width, parentHeight - height, parentWidth, parentHeight);
                break;
            case 1: // top right
                rect.set(parentWidth - width, 0, parentWidth, height);
                break;
            default:
                throw new Exception("Un-support, style = DrawBitmap, position = " + position);
        }
    }

    public Rect drawUrlImage(Canvas canvas, IMarkLabel markLabel, int parentWidth, int parentHeight) throws Exception {
        Rect rect = null;
        if (TextUtils.isEmpty(markLabel.getImageUrl())) {
            rect = drawBgColor(canvas, markLabel, parentWidth, parentHeight);
        } else if (StringUtils.isNumeric(markLabel.getImageUrl())) {
            rect = drawResDrawable(canvas, markLabel, parentWidth, parentHeight);
        } else {
            rect = drawUrlBitmap(canvas, markLabel, parentWidth, parentHeight);
        }
        return rect;
    }

    private ImageLoadFinishListener mListener = new ImageLoadFinishListener() {
        @Override
        public void requestCompleted(RequestResult requestResult) {
            final View view = mView;
            if (view != null) {
                view.postInvalidate();
            }
        }
    };

    public Bitmap getBitmap(String netUrl) {
        String url = netUrl;
        // drawUrlImage sends numeric strings to drawResDrawable, so within this class the prefix
        // only matters when getBitmap is called directly.
        if (StringUtils.isNumeric(netUrl)) {
            url = "res:///" + url;
        }

        ImageCacheManager manager = ImageCacheManager.getInstance();
        Bitmap bitmap = manager.getThumbnailFromCache(url);
        // On a miss this returns null and starts the load; mListener redraws the view when the
        // load completes.
        if (bitmap == null) {
            manager.getThumbnail(url, mListener);
        }
        return bitmap;
    }

    public Rect getSrcRect(Bitmap bitmap) {
        if (mSrcRect == null) {
            mSrcRect = new Rect();
        }
        mSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return mSrcRect;
    }

    /**
     * A value below 0 makes getDestRect use the image's own height. The default of 0 gives a
     * zero-size dest rect and an empty color rect.
     */
    public void setTargetHeight(int targetHeight) {
        mTargetHeight = targetHeight;
    }

    private Rect getDestRect(Bitmap bitmap, int width, int height, int position) throws Exception {
        return getDestRect(width, height, position, bitmap.getWidth(), bitmap.getHeight());
    }


    /**
     * Scales the image to the target height, keeps its aspect ratio and uses integer division. For
     * example, target 30 and a 120x60 bitmap give width 30*120/60 = 60; at position 3 in a 300x200
     * parent the rect is (240, 170, 300, 200). A zero image height returns EMPTY_RECT before the
     * division.
     */
    private Rect getDestRect(int width, int height, int position, int destWidth, int destHeight) throws Exception {
        if (mDestRect == null) {
            mDestRect = new Rect();
        }
        if (destHeight == 0) {
            return UVMarkLabelConstants.EMPTY_RECT;
        }

        int targetHeight = getTargetHeight(mTargetHeight, destHeight);
        int targetWidth = targetHeight * destWidth / destHeight;
        setRectByPosition(mDestRect, width, height, targetWidth, targetHeight, position);
        return mDestRect;
    }

    private int getTargetHeight(int targetHeight, int destHeight) {
        return targetHeight < 0 ? destHeight : targetHeight;
    }

}
