/*
 * Draws one image-type mark into a corner of a view's canvas and returns the rectangle it covered.
 * drawLabel picks the source from the mark's image URL: an empty URL with a colour starting with
 * '#' fills a square, a numeric URL is drawn as a drawable resource, and anything else is fetched
 * as a bitmap. The size comes from targetHeight, which is 0 until setTargetHeight is called, and
 * the placement comes from the mark's position. The Rects are fields that get reused, so the next
 * draw of the same kind overwrites a returned Rect.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.image.BitmapLoader;

public class BaseMarkDrawer {
    /**
     * One paint shared by all instances, with bitmap filtering and anti-aliasing for scaled
     * bitmaps.
     */
    private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Rect sourceRect;
    private Rect drawRect;
    private Rect presetRect;

    protected View targetView;

    private int targetHeight;

    public BaseMarkDrawer(View targetView) {
        this.targetView = targetView;
    }

    /**
     * A negative value makes images keep their own height; zero or a positive value is used as the
     * drawn height. Colour squares are drawn only when the value is above zero.
     */
    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    /**
     * 画bitmap，位置，高度已经确定
     */
    public Rect drawLabel(Canvas canvas, MarkData mark, final int w, final int h) throws Exception {
        if (TextUtils.isEmpty(mark.getImageUrl())) {
            if (!TextUtils.isEmpty(mark.getColor()) && mark.getColor().startsWith("#")) {
                return drawColorLabel(canvas, mark, w, h);
            }
            return null;
        } else if (StringUtils.isNumeric(mark.getImageUrl())) { // 是数字，认为需要画Drawable
            return drawDrawableLabel(canvas, mark, w, h);
        } else {
            return drawBitmapLabel(canvas, mark, w, h);
        }
    }

    private Rect drawColorLabel(Canvas canvas, MarkData mark, final int w, final int h) throws Exception {
        Rect rect = computeFixedBounds(w, h, mark.getPosition());
        // 裁剪
        canvas.save();
        canvas.clipRect(rect);

        canvas.drawColor(ColorUtils.parseColor(mark.getColor()));

        canvas.restore();
        return rect;
    }

    private Rect drawDrawableLabel(Canvas canvas, MarkData mark, final int w, final int h) throws Exception {
        // The URL is parsed as a resource id. A digit string too large for an int makes
        // Integer.valueOf throw, and that exception reaches the caller.
        Drawable d = AndroidUtils.getResources().getDrawable(Integer.valueOf(mark.getImageUrl()));
        if (d != null) {
            d.setFilterBitmap(true);
            final Rect drawnRect = computeDrawableBounds(d, w, h, mark.getPosition());
            d.setBounds(drawnRect);
            d.draw(canvas);
            return drawnRect;
        }

        return null;
    }

    private Rect drawBitmapLabel(Canvas canvas, MarkData mark, final int w, final int h) throws Exception {
        // Null means the bitmap was not in the cache; a load has been started and nothing is drawn
        // this time.
        Bitmap bitmap = loadBitmap(mark.getImageUrl());
        if (bitmap != null) {
            final Rect srcRect = getSourceRect(bitmap);
            final Rect drawnRect = computeBitmapBounds(bitmap, w, h, mark.getPosition());
            canvas.drawBitmap(bitmap, srcRect, drawnRect, bitmapPaint);
            return drawnRect;
        }

        return null;
    }

    protected Bitmap loadBitmap(String url) {
        // 是资源id， 转换成res://id协议
        if (StringUtils.isNumeric(url)) {
            url = "res:///" + url;
        }
        Uri uri = Uri.parse(url);
        Bitmap bitmap = BitmapLoader.getCachedBitmap(uri);
        // On a cache miss the load is started with callback and the method returns null at once.
        // The redraw that callback triggers repeats this cache lookup.
        if (bitmap == null) {
            BitmapLoader.load(url, callback);
        }
        return bitmap;
    }

    private BitmapLoader.LoadCallback callback = new BitmapLoader.LoadCallback() {
        @Override
        public void onLoaded(Bitmap bitmap, String s) {
            // 加载图片成功后刷新view
            if (targetView != null) {
                targetView.postInvalidate();
            }
        }

        // Cancelled or failed loads trigger no redraw, so the mark stays undrawn until the view is
        // drawn again for another reason.
        @Override
        public void onCancelled(String s) {

        }

        @Override
        public void onFailed(String s) {

        }
    };

    protected Rect getSourceRect(Bitmap bitmap) {
        if (sourceRect == null) {
            sourceRect = new Rect();
        }
        sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return sourceRect;
    }

    private Rect computeDrawableBounds(final Drawable d, final int w, final int h, final int position) throws Exception {
        return computeBounds(w, h, position, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    private Rect computeBitmapBounds(final Bitmap bitmap, final int w, final int h, final int position) throws Exception {
        return computeBounds(w, h, position, bitmap.getWidth(), bitmap.getHeight());
    }

    private Rect computeBounds(final int w, final int h, final int position, int bitmapWidth, int bitmapHeight) throws Exception {
        if (drawRect == null) {
            drawRect = new Rect();
        }

        // Width is scaled with integer division to keep the aspect ratio at the drawn height. For
        // example, a 60x20 bitmap with targetHeight 30 becomes 90x30, and position 1 in a 300-wide
        // view places it at (210, 0, 300, 30).
        if (bitmapHeight != 0) {
            int drawHeight = resolveSize(targetHeight, bitmapHeight);
            bitmapWidth = bitmapWidth * drawHeight / bitmapHeight;
            bitmapHeight = drawHeight;
        } else {
            // A zero height would make the scaling divide by zero, so the shared
            // MarkDimens.emptyRect is returned instead.
            return MarkDimens.emptyRect;
        }

        placeRect(drawRect, w, h, bitmapWidth, bitmapHeight, position);

        return drawRect;
    }

    private Rect computeFixedBounds(final int w, final int h, final int position) throws Exception {
        if (presetRect == null) {
            presetRect = new Rect();
        }
        int size = this.targetHeight;
        // The colour label is a square whose side is targetHeight; zero or a negative value
        // returns MarkDimens.emptyRect.
        if (size > 0) {
            placeRect(presetRect, w, h, size, size, position);
            return presetRect;
        }
        return MarkDimens.emptyRect;
    }

    private void placeRect(Rect rect, int w, int h, int drawWidth, int drawHeight, int position) throws Exception {
        // Positions 0 to 3 are top-left, top-right, bottom-left and bottom-right. Any other
        // position throws, which ends the draw of this mark.
        switch (position) {
            case 0:
                rect.set(0, 0, drawWidth, drawHeight);
                break;
            case 1:
                rect.set(w - drawWidth, 0, w, drawHeight);
                break;
            case 2:
                rect.set(0, h - drawHeight, drawWidth, h);
                break;
            case 3:
                rect.set(w - drawWidth, h - drawHeight, w, h);
                break;
            default:
                throw new Exception("Un-support, style = " + "DrawBitmap" + ", position = " + position);
        }
    }

    private int resolveSize(int defineLength, int intrinsicLength) {
        return (defineLength < 0) ? intrinsicLength : defineLength;
    }
}
