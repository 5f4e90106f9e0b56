/*
 * Abstract picture drawn onto an Android canvas with a chosen scale type and padding. Both public
 * draw methods take the canvas from an AndroidRender. The private draw then insets the target rect
 * by mPadding and builds the image's own bounds. drawImage turns the scale type into a source rect
 * in image pixels and a destination rect on the canvas, and hands both to the subclass's
 * drawPicture. The last canvas and scale type are kept, so scale can redraw with a new type and
 * scaleNew can apply one to a clone.
 */
package com.tencent.vigx.dynamicrender.androidimpl.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.helper.Padding;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.UiStyle;

/**
 * BasePicture 画板图片
 */
public abstract class BasePicture implements IPicture {
    public final static String TAG = "Picture";

    /**
     * Updated by each draw; it starts as CENTER_CROP, so scale(CENTER_CROP, ...) before any draw
     * does nothing.
     */
    public ScaleType mScaleType = ScaleType.CENTER_CROP;
    public Paint mPaint;
    public Padding mPadding;
    public int mImageType;
    /**
     * Canvas from the most recent draw call; scale redraws on it, and nothing is drawn while it is
     * null.
     */
    public Canvas mCanvas;

    public BasePicture(int imageType) {
        mImageType = imageType;
        mPaint = new Paint();
        mPadding = new Padding();
    }

    /**
     * 更改类型, 重新绘制.
     *
     * @param type  缩放类型
     * @param rect  绘制的区域
     * @param point 聚焦点 如果缩放类型为 FOCUS_CROP需要
     */
    @Override
    public void scale(ScaleType type, com.tencent.vigx.dynamicrender.helper.RectF rect, PointF point) {
        // Only a change of type redraws; rect and point are ignored when the type is unchanged.
        if(type == mScaleType) {
            return;
        }

        draw(rect, type, point);
    }

    /**
     * 新克隆一份图片
     *
     * @param type  缩放类型
     * @param rect  绘制的区域
     * @param point 聚焦点 如果缩放类型为 FOCUS_CROP需要
     * @return IPicture
     */
    @Override
    public IPicture scaleNew(ScaleType type, com.tencent.vigx.dynamicrender.helper.RectF rect, PointF point) {
        // clonePicture may return null, in which case null is returned without scaling.
        IPicture iPicture = clonePicture();
        if (iPicture != null) {
            iPicture.scale(type, rect, point);
        }
        return iPicture;
    }

    /**
     * 设置需要绘制的内容的padding信息
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        mPadding.leftPadding = left;
        mPadding.topPadding = top;
        mPadding.rightPadding = right;
        mPadding.bottomPadding = bottom;
    }


    @Override
    public void draw(IRender render, com.tencent.vigx.dynamicrender.helper.RectF rect, ScaleType scaleType,
                     PointF point, UiStyle style) {
        if (render instanceof com.tencent.vigx.dynamicrender.androidimpl.AndroidRender) {
            com.tencent.vigx.dynamicrender.androidimpl.AndroidRender androidRender = (com.tencent.vigx.dynamicrender.androidimpl.AndroidRender) render;
            mCanvas = androidRender.getCanvas();
            draw(rect, scaleType, point);
        } else {
            // Any render other than AndroidRender is rejected through Assertion.
            Assertion.throwEx("error getInput implementation ");
        }
    }

    @Override
    public void draw(IRender render, com.tencent.vigx.dynamicrender.helper.RectF rect, ScaleType scaleType,
                     UiStyle style) {
        if (render instanceof com.tencent.vigx.dynamicrender.androidimpl.AndroidRender) {
            com.tencent.vigx.dynamicrender.androidimpl.AndroidRender androidRender = (com.tencent.vigx.dynamicrender.androidimpl.AndroidRender) render;
            mCanvas = androidRender.getCanvas();
            // No focus point is passed, so FOCUS_CROP falls back to CENTER_CROP in drawImage.
            draw(rect, scaleType, null);
        } else {
            Assertion.throwEx("error getInput implementation ");
        }
    }

    private void draw(com.tencent.vigx.dynamicrender.helper.RectF rect, ScaleType scaleType, PointF point) {
        // A released picture, or one with no canvas yet, is skipped without drawing.
        if (isReleased()) {
            return;
        }
        if (mCanvas == null) {
            return;
        }

        mScaleType = scaleType;
        // Image bounds in its own pixels with origin 0,0; the src rects are cut from these.
        RectF localRect = new RectF(0, 0, getWidth(), getHeight());

        // Padding shrinks the target, e.g. rect 0,0,300,200 with padding 10 on each side gives
        // 10,10,290,190.
        RectF des = new RectF(rect.left + mPadding.leftPadding, rect.top + mPadding.topPadding,
                rect.right - mPadding.rightPadding, rect.bottom - mPadding.bottomPadding);

        drawImage(mScaleType, localRect, des, point);
    }


    /**
     * 更具不同的参数调用不同的API 进行绘制
     *
     * @param scaleType 处理方式
     * @param localRect 原图大小
     * @param des       绘制的位置和大小
     * @param point     焦点
     */
    private void drawImage(ScaleType scaleType, RectF localRect, RectF des, PointF point) {
        float sourceW = localRect.width();
        float sourceH = localRect.height();
        float desW = des.width();
        float desH = des.height();

        Rect src = new Rect();
        RectF tempDes = new RectF();

        // The four-argument draw always passes null, so this covers its FOCUS_CROP requests.
        if (point == null && scaleType == ScaleType.FOCUS_CROP) {
            scaleType = ScaleType.CENTER_CROP;
        }

        switch (scaleType) {
            case CENTER:
                // CENTER and the INSIDE and FIT cases compute a rect relative to the target's
                // origin; shiftDesRect then moves it by the target's left and top.
                translateRectToCenter(sourceW, sourceH, desW, desH, src, tempDes);
                shiftDesRect(tempDes, des);
                des = tempDes;
                break;
            case CENTER_CROP:
                // Only src changes here; that slice of the image is stretched over the whole
                // padded target.
                translateRectToCenterCrop(sourceW, sourceH, desW, desH, src);
                break;
            case CENTER_INSIDE:
                copyRect(localRect, src);
                translateRectToCenterInside(sourceW, sourceH, desW, desH, tempDes);
                shiftDesRect(tempDes, des);
                des = tempDes;
                break;
            case FIT_END:
                copyRect(localRect, src);
                translateRectToFitEnd(sourceW, sourceH, desW, desH, tempDes);
                shiftDesRect(tempDes, des);
                des = tempDes;
                break;
            case FIT_START:
                copyRect(localRect, src);
                translateRectToFitStart(sourceW, sourceH, desW, desH, tempDes);
                shiftDesRect(tempDes, des);
                des = tempDes;
                break;
            case FIT_XY:
                copyRect(localRect, src);
                // Whole image over the whole target, ignoring aspect ratio.
                copyRectF(des, tempDes);
                des = tempDes;
                break;
            case FOCUS_CROP:
                translateRectToFocusPoint(localRect, des, src, point);
                break;
            default:
                // Any other scale type leaves src and des empty.
                des = tempDes;
                break;
        }
        drawPicture(mCanvas, src, des, mPaint);
    }

    /**
     * 绘制
     *
     * @param canvas 画板
     * @param src    需要绘制的图片的区域
     * @param des    绘制在画板上的区域
     * @param mPaint paint
     */
    public abstract void drawPicture(Canvas canvas, Rect src, RectF des, Paint mPaint);

    /**
     * Turns a rect relative to the target's origin into canvas coordinates; width and height stay
     * the same.
     */
    private void shiftDesRect(RectF tempDesRect, RectF desRect) {
        tempDesRect.left += desRect.left;
        tempDesRect.right += desRect.left;
        tempDesRect.top += desRect.top;
        tempDesRect.bottom += desRect.top;
    }

    /**
     * 映射屏幕， 使得图片居中显示的参数，如果图件大于绘制的区域，则会裁剪
     * 如果 源图大于目的区域 < des > 区域为原图的大小
     *
     * @param sourceW 原图的 width
     * @param sourceH 原图的 height
     * @param desW    目的区域 width
     * @param desH    目的区域 height
     * @param src     原图内需要绘制的区域
     * @param des     绘制在目的区域上的区域
     */
    private void translateRectToCenter(float sourceW, float sourceH, float desW, float desH, Rect src, RectF des) {

        // No scaling: each axis is handled on its own. E.g. a 200×100 image into a 100×150 target:
        // the width is cropped to src 50..150 with des 0..100; the height keeps src 0..100 and is
        // centred at des 25..125.
        if (sourceW > desW) {
            des.left = 0;
            des.right = desW;
            src.left = (int) ((sourceW - desW) / 2);
            src.right = (int) (src.left + desW);
        } else {
            src.left = 0;
            src.right = (int) sourceW;
            des.left = (desW - sourceW) / 2;
            des.right = des.left + sourceW;
        }

        if (sourceH > desH) {
            des.top = 0;
            des.bottom = desH;
            src.top = (int) ((sourceH - desH) / 2);
            src.bottom = (int) (src.top + desH);
        } else {
            src.top = 0;
            src.bottom = (int) sourceH;
            des.top = (desH - sourceH) / 2;
            des.bottom = des.top + sourceH;
        }
    }

    /**
     * 映射屏幕， 填充整个屏幕，所有图片可能会有多余被裁剪掉
     *
     * @param sourceW 原图的 width
     * @param sourceH 原图的 height
     * @param desW    目的区域 width
     * @param desH    目的区域 height
     * @param src     原图内需要绘制的区域
     */
    private void translateRectToCenterCrop(float sourceW, float sourceH, float desW, float desH, Rect src) {
        // The smaller ratio makes the scaled target fit inside the image on both axes. E.g. a
        // 200×100 image into a 100×100 target: ratios 2 and 1, scale 1, src 50,0,150,100, cutting
        // 50 px from each side.
        float sacle = getSmallerScaleRate(sourceW, sourceH, desW, desH);

        float actualW = desW * sacle;
        float actualH = desH * sacle;

        float leftPadding = Math.max(0, (sourceW - actualW) / 2);
        float topPadding = Math.max(0, (sourceH - actualH) / 2);

        src.left = (int) leftPadding;
        src.right = (int) (src.left + actualW);
        src.top = (int) (topPadding);
        src.bottom = (int) (src.top + actualH);
    }

    /**
     * //居中绘制，使完整的图片可视
     *
     * @param sourceW 原图的 width
     * @param sourceH 原图的 height
     * @param desW    目的区域 width
     * @param desH    目的区域 height
     * @param des     绘制在目的区域上的区域
     */
    private void translateRectToCenterInside(float sourceW, float sourceH, float desW, float desH, RectF des) {
        // The bigger ratio scales the whole image to fit both sides. E.g. a 200×100 image into a
        // 100×100 target: scale 2, size 100×50, des 0,25,100,75.
        float scale = getBiggerScaleRate(sourceW, sourceH, desW, desH);
        float actualW = sourceW / scale;
        float actualH = sourceH / scale;

        float leftPadding = Math.abs((desW - actualW) / 2);
        float topPadding = Math.abs((desH - actualH) / 2);

        des.left = leftPadding;
        des.right = leftPadding + actualW;
        des.top = topPadding;
        des.bottom = topPadding + actualH;

    }

    /**
     * 绘制居右， 使完整的图片可视
     *
     * @param sourceW 原图的 width
     * @param sourceH 原图的 height
     * @param desW    目的区域 width
     * @param desH    目的区域 height
     * @param des     绘制在目的区域上的区域
     */

    private void translateRectToFitEnd(float sourceW, float sourceH, float desW, float desH, RectF des) {
        float scale = getBiggerScaleRate(sourceW, sourceH, desW, desH);
        float actualW = sourceW / scale;
        float actualH = sourceH / scale;

        // Same size as CENTER_INSIDE, pinned to the bottom-right; the same example gives
        // 0,50,100,100.
        des.left = desW - actualW;
        des.top = desH - actualH;
        des.right = desW;
        des.bottom = desH;
    }

    /**
     * 绘制居左， 使完整的图片可视
     *
     * @param sourceW 原图的 width
     * @param sourceH 原图的 height
     * @param desW    目的区域 width
     * @param desH    目的区域 height
     * @param des     绘制在目的区域上的区域
     */
    private void translateRectToFitStart(float sourceW, float sourceH, float desW, float desH, RectF des) {
        float scale = getBiggerScaleRate(sourceW, sourceH, desW, desH);
        float actualW = sourceW / scale;
        float actualH = sourceH / scale;

        // Pinned to the top-left; the same example gives 0,0,100,50.
        des.left = 0;
        des.top = 0;
        des.right = actualW;
        des.bottom = actualH;
    }


    /**
     * 映射屏幕， 按照 pointf 居中裁剪
     *
     * @param oRect  源图的区域
     * @param tRect  目的区域
     * @param desRet 需要绘制源图的区域
     * @param point  聚焦点
     */
    private void translateRectToFocusPoint(RectF oRect, RectF tRect, Rect desRet, PointF point) {

        // point holds fractions of the image size, e.g. x 0.9 on a 200-wide image puts pX at 180.
        float pX = oRect.left + oRect.width() * point.x;
        float pY = oRect.top + oRect.height() * point.y;


        float oRatio = oRect.width() / tRect.width();
        float tRatio = oRect.height() / tRect.height();
        // As in CENTER_CROP, the smaller ratio gives the largest slice with the target's aspect
        // ratio; only the axis with spare image is moved toward the point.
        float sacle = Math.min(oRatio, tRatio);
        float w = tRect.width() * sacle;
        float h = tRect.height() * sacle;

        // The height has spare image, so the slice is centred on pY and shifted up if it runs past
        // the bottom.
        if (oRatio < tRatio) {
            desRet.left = (int) oRect.left;
            desRet.right = (int) oRect.right;
            desRet.top = (int) Math.max(oRect.top, pY - h / 2);
            desRet.bottom = (int) (desRet.top + h);
            if (desRet.bottom > oRect.bottom) {
                desRet.offset(0, (int) (oRect.bottom - desRet.bottom));
            }
        } else {
            desRet.top = (int) oRect.top;
            desRet.bottom = (int) oRect.bottom;
            // E.g. a 200×100 image, a 100×100 target and x 0.9: w is 100, left is max(0,130) = 130
            // and right 230, which is offset by -30 to 100..200.
            desRet.left = (int) Math.max(oRect.left, pX - w / 2);
            desRet.right = (int) (desRet.left + w);
            if (desRet.right > oRect.right) {
                desRet.offset((int) (oRect.right - desRet.right), 0);
            }
        }
    }

    /**
     * 获取宽高的比例  （s/d）， 取较大的一个
     *
     * @return 比例
     */
    private float getBiggerScaleRate(float sourceW, float sourceH, float desW, float desH) {
        // Ratio of image size to target size; a value above 1 means the image is larger on that
        // axis.
        float ratoW = sourceW / desW;
        float ratoH = sourceH / desH;
        return Math.max(ratoW, ratoH);
    }

    /**
     * 获取宽高的比例  （s/d），  取较小的一个
     *
     * @return 比例
     */
    private float getSmallerScaleRate(float sourceW, float sourceH, float desW, float desH) {
        float ratoW = sourceW / desW;
        float ratoH = sourceH / desH;
        return Math.min(ratoW, ratoH);
    }

    private void copyRect(RectF src, Rect des) {
        // Casts truncate toward zero, e.g. 10.7 becomes 10.
        des.left = (int) src.left;
        des.right = (int) src.right;
        des.top = (int) src.top;
        des.bottom = (int) src.bottom;
    }

    private void copyRectF(RectF src, RectF des) {
        des.left = src.left;
        des.right = src.right;
        des.top = src.top;
        des.bottom = src.bottom;
    }
}
