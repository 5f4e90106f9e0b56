/*
 * Static helpers that cut a bitmap by a mask, check whether a bitmap is usable, and map a nullable
 * ratio to a float.
 */
package com.tencent.qqlive.qaduikit.feed.curvature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 裁剪图片工具，只要实现圆角功能足够了
 */
public class ImageUtils {
    public static final String TAG = "ImageUtils";


    private static Paint buildPaint() {
        Paint paint = new Paint();
        // Antialiasing and bitmap filtering smooth the mask edges when it is stretched to the
        // target size.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        return paint;
    }

    /**
     * Null or values of 1 and above give 0.5; below 1 the result is 0.11 plus two thirds of the
     * input, so 0.3 gives 0.31.
     */
    public static float calcFaceRatio(Float faceRatiof) {
        if (faceRatiof == null) {
            return 0.5f;
        }
        float ratio = (faceRatiof < 1) ? 0.11f + faceRatiof * 2.0f / 3.0f : 0.5f;
        return ratio;
    }


    /**
     * dstIn 方式取mask 的圆角
     *
     * @param bitmap bitmap内容
     * @param mask   mask蒙层
     * @return 裁剪后的图片
     */
    public static Bitmap curvatureBitmapByDstIn(Bitmap bitmap, Bitmap mask) {

        // Either bitmap null or recycled yields null instead of a result.
        if (isInvalidBitmap(bitmap)||isInvalidBitmap(mask)) {
            return null;
        }
        // 创建画布
        Canvas canvas = new Canvas(bitmap);
        // 创建抗锯齿画笔
        Paint paint = buildPaint();
        //模式 DST_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //绘制矩形的范围
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        //绘制蒙层
        canvas.drawBitmap(mask, null, rectF, paint);
        // The input bitmap is drawn on in place and returned, so it must be mutable; DST_IN keeps
        // its pixels only where the mask, stretched over its full bounds, has alpha, scaled by
        // that alpha.
        return bitmap;
    }

    public static boolean isInvalidBitmap(Bitmap bitmap){

        // A recycled bitmap counts as invalid because its pixels can no longer be drawn.
        return bitmap == null || bitmap.isRecycled();
    }

}
