/*
 * Draws the engine's shapes, text and clips onto an attached Android Canvas, turning engine rects
 * and UiStyle objects into Android RectF, Path and Paint. attachCanvas must be called before any
 * draw, clip or state call. Paints are kept one per style kind and reused across calls, so a
 * returned Paint is valid only until the next getPaint call for the same kind. saveState and
 * saveStateWithTransFrom each push one canvas save, which restoreState later pops.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.helper.Debug;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.BorderStyle;
import com.tencent.vigx.dynamicrender.style.FontStyle;
import com.tencent.vigx.dynamicrender.style.GradientStyle;
import com.tencent.vigx.dynamicrender.style.ShadowStyle;
import com.tencent.vigx.dynamicrender.style.UiStyle;

public class AndroidRender implements IRender {


    private static final String TAG = "IRender";
    private Canvas mCanvas;
    /**
     * One reusable Paint per style category, so draw calls do not allocate a new Paint each time.
     */
    private TextPaint mTextPaint = new TextPaint();
    private Paint mShadowPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private Paint mGradientPaint = new Paint();
    private Paint mPaint = new Paint();
    private String elementName;

    /**
     * Needs matching arrays with at least two points, otherwise it returns null. The path is
     * closed only when the last point differs from the first. For example, xs {0,10,10} with ys
     * {0,0,10} gets a closing segment back to (0,0), while a path that repeats its start point is
     * left as drawn.
     */
    public static Path getPath(float[] xs, float[] ys) {
        int length = xs.length;
        if (xs.length != ys.length || length < 2) {
            return null;
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < length; i++) {
            path.lineTo(xs[i], ys[i]);
        }
        if ((xs[0] != xs[length - 1]) || (ys[0] != ys[length - 1])) {
            path.close();
        }
        return path;
    }

    public static Rect getRect(com.tencent.vigx.dynamicrender.helper.Rect rect) {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static RectF getRectF(com.tencent.vigx.dynamicrender.helper.RectF rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * A bad color string yields 0, a fully transparent color, and the stack trace is printed; in
     * debug builds the error is rethrown instead.
     */
    private int parseColor(String color) {
        int fillColor = 0;
        try {
            fillColor = Color.parseColor(color);
        }catch (IllegalArgumentException e){
            if(Debug.sIsDebug){
                throw new IllegalArgumentException(e);
            }else{
                e.printStackTrace();
            }
        }
        return fillColor;
    }

    public void attachCanvas(Canvas canvas) {
        this.mCanvas = canvas;
    }

    @Override
    public Object currentState() {
        return null;
    }

    @Override
    public void clipRect(com.tencent.vigx.dynamicrender.helper.RectF rect) {
        mCanvas.clipRect(new RectF(rect.left, rect.top,
                rect.right, rect.bottom));
    }

    @Override
    public void clipRound(com.tencent.vigx.dynamicrender.helper.RectF rect, float[] radius) {
        // The radius array follows Path.addRoundRect's layout of eight values, an x and a y radius
        // for each corner.
        Path path = new Path();
        path.addRoundRect(getRectF(rect), radius, Path.Direction.CW);
        path.close();
        // The draw filter stays on the canvas, so anti-aliasing and bitmap filtering also apply to
        // later drawing.
        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        mCanvas.clipPath(path);
    }

    @Override
    public void drawArc(float x0, float y0, float x1, float y1,
                        float startAngle, float sweepAngle, boolean useCenter, UiStyle style) {
        // The Canvas drawArc overload taking four floats exists only from API 21, so on older
        // devices nothing is drawn.
        if (Build.VERSION.SDK_INT >= 21) {
            mCanvas.drawArc(x0, y0, x1, y1, startAngle, sweepAngle, useCenter, getPaint(style));
        }

    }


    @Override
    public void drawLine(float lineX, float lineY, float rightX, float rightY, UiStyle style) {
        mCanvas.drawLine(lineX, lineY, rightX, rightY, getPaint(style));
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, UiStyle style) {
        mCanvas.drawLines(pts, offset, count, getPaint(style));
    }

    @Override
    public void drawPath(float[] xs, float[] ys, UiStyle style) {
        Path path = AndroidRender.getPath(xs, ys);
        mCanvas.drawPath(path, getPaint(style));
    }

    @Override
    public void drawPath(float[] xs, UiStyle style) {

    }

    @Override
    public void drawPicture(IPicture picture, com.tencent.vigx.dynamicrender.helper.Rect rect,
                            com.tencent.vigx.dynamicrender.helper.RectF rectF, UiStyle style) {
        Assertion.throwEx("not implemented yet");
    }

    @Override
    public void drawPicture(IPicture picture, float x, float y, UiStyle style) {

    }

    @Override
    public void drawPoint(float x, float y, UiStyle style) {

    }

    @Override
    public void drawPoints(float[] xs, UiStyle style) {

    }

    @Override
    public void drawRect(float x0, float y0, float x1, float y1, UiStyle style) {
        LLog.d(TAG, "drawRect , left = " + x0 + " ,top =" + y0 + " , right = " + x1 + " , bottom = " + y1 + style.toString());
        mCanvas.drawRect(x0, y0, x1, y1, getPaint(style));
    }

    @Override
    public void drawRoundRect(com.tencent.vigx.dynamicrender.helper.RectF rectF, float rx, float ry, UiStyle style) {
        mCanvas.drawRoundRect(getRectF(rectF), rx, ry, getPaint(style));
    }

    @Override
    public void drawRoundRect(com.tencent.vigx.dynamicrender.helper.RectF rectF, float[] radius, UiStyle style) {
        int radiusLength = 8;
        // Eight values are needed: an x and a y radius for each corner, in clockwise order
        // starting at the top-left.
        if (radius == null || radius.length != radiusLength) {
            Assertion.throwEx("radius array error");
        }
        Path path = new Path();
        path.addRoundRect(getRectF(rectF, 0), radius, Path.Direction.CW);
        path.close();
        mCanvas.drawPath(path, getPaint(style));
    }

    @Override
    public void drawShadow(com.tencent.vigx.dynamicrender.helper.RectF rectF, float[] radius, ShadowStyle shadowStyle) {
        int radiusLength = 8;
        // Without a valid eight-value radius array, the shadow falls back to a plain rectangle
        // over the same bounds.
        if (radius == null || radius.length != radiusLength) {
            mCanvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, getPaint(shadowStyle));
            return;
        }
        Path path = new Path();
        path.addRoundRect(getRectF(rectF, 0), radius, Path.Direction.CW);
        path.close();
        mCanvas.drawPath(path, getPaint(shadowStyle));
    }

    @Override
    public void drawText(String text, int start, int length, float x, float y, UiStyle style) {
        // Android takes an end index, so start 2 with length 3 draws characters 2 to 4.
        mCanvas.drawText(text, start, start + length, x, y, getPaint(style));
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    @Override
    public String getElementName() {
        return elementName;
    }

    /**
     * Picks the Paint by the style's runtime class, checking FontStyle, ShadowStyle, BorderStyle
     * and GradientStyle in that order before the generic branch, so a style matching several types
     * takes the first match. Anti-aliasing is turned on for every result.
     */
    public Paint getPaint(UiStyle style) {
        Paint paint = null;
        if (style instanceof FontStyle) {
            FontStyle textFlatStyle = (FontStyle) style;
            paint = mTextPaint;

            paint.reset();
            paint.setTextSize(textFlatStyle.getFontSize());
            paint.setAlpha(textFlatStyle.getAlpha());
            if (!TextUtils.isEmpty(textFlatStyle.getFontColor())) {
                paint.setColor(parseColor(textFlatStyle.getFontColor()));
            }
        } else if (style instanceof ShadowStyle) {
            ShadowStyle shadowStyle = (ShadowStyle) style;
            paint = mShadowPaint;

            paint.reset();
            paint.setAlpha(style.getAlpha());
            if (!TextUtils.isEmpty(style.getFillColor())) {
                paint.setColor(parseColor(style.getFillColor()));
            }
            // A shadow layer is applied only when both offsets are nonzero and a shadow color is
            // given, so an offset on one axis alone draws no shadow layer.
            if (shadowStyle.getShadowOffsetX() != 0 && shadowStyle.getShadowOffsetY() != 0) {
                //合法的shadow
                if (!TextUtils.isEmpty(shadowStyle.getShadowColor())) {
                    paint.setShadowLayer(shadowStyle.getShadowBlur(), shadowStyle.getShadowOffsetX(), shadowStyle.getShadowOffsetY(), parseColor(shadowStyle.getShadowColor()));
                }
            }
        } else if (style instanceof BorderStyle) {
            BorderStyle borderStyle = (BorderStyle) style;
            paint = mBorderPaint;

            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderStyle.getStrokeWidth());
            paint.setColor(parseColor(borderStyle.getStrokeColor()));
            if (borderStyle.getDashed()) {
                // Dash and gap share one length; for example, dash width 4 gives 4 units on and 4
                // off, starting at phase 0.
                paint.setPathEffect(new DashPathEffect(new float[]{borderStyle.getDashWidth(), borderStyle.getDashWidth()}, 0));
            }

        } else if (style instanceof GradientStyle) {
            GradientStyle gradientStyle = (GradientStyle) style;
            Shader mShader = new LinearGradient(gradientStyle.getStartX(), gradientStyle.getStartY(), gradientStyle.getEndX(), gradientStyle.getEndY(), parseColor(gradientStyle.getStartColor()),
                    parseColor(gradientStyle.getEndColor()), Shader.TileMode.MIRROR);
            paint = mGradientPaint;
            paint.setShader(mShader);
        } else {
            paint = mPaint;
            paint.reset();
            paint.setAlpha(style.getAlpha());
            if (!TextUtils.isEmpty(style.getFillColor())) {
                paint.setColor(parseColor(style.getFillColor()));
            }
            // A zero or negative width leaves the reset stroke width in place.
            if (style.getStrokeWidth() > 0) {
                paint.setStrokeWidth(style.getStrokeWidth());
            }
        }
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public void restoreState() {
        // Catching here stops an unmatched restore, which Canvas rejects with an exception, from
        // ending the draw pass; the error is only printed.
        try {
            mCanvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveState() {
        mCanvas.save();
    }

    @Override
    public void saveStateWithTransFrom(String name, com.tencent.vigx.dynamicrender.helper.RectF rect, PointF pivot, float alpha, float scaleX, float scaleY, float translateX, float translateY, float rotate) {
        // 以 pivot 为中心进行旋转和缩放
        float x = rect.left + rect.width() * pivot.x;
        // The pivot is a fraction of the rect's size: top 20, height 40 and pivot y 0.5 give y =
        // 40.
        float y = rect.top + rect.height() * pivot.y;
        // Alpha below 1 uses an offscreen layer bounded by the rect; for example, alpha 0.5 gives
        // (int) 127.5 = 127. Either branch saves exactly once, so one restoreState undoes it.
        if (alpha != 1) {
            mCanvas.saveLayerAlpha(new RectF(rect.left, rect.top,
                    rect.right, rect.bottom), (int) (alpha * 255.f), Canvas.ALL_SAVE_FLAG);
        } else {
            mCanvas.save();
        }
        // Moving the pivot to the origin, rotating and scaling, then moving back makes both turn
        // around the pivot instead of the canvas origin.
        if (rotate != 0 || scaleX != 1 || scaleY != 1) {
            mCanvas.translate(x, y);
            mCanvas.rotate(rotate);
            mCanvas.scale(scaleX, scaleY);
            mCanvas.translate(-x, -y);
        }
        // Because it is applied last, this offset is taken in the already rotated and scaled
        // space.
        mCanvas.translate(translateX, translateY);
    }

    @Override
    public void setAlpha(float alpha) {

    }

    @Override
    public void setElementName(String name) {
        this.elementName = name;
    }

    /**
     * Insets every side by offsetPx; an offset of 0 returns an equal copy.
     */
    public static RectF getRectF(com.tencent.vigx.dynamicrender.helper.RectF rect, float offsetPx) {
        return new RectF(rect.left + offsetPx, rect.top + offsetPx, rect.right - offsetPx, rect.bottom - offsetPx);
    }
}
