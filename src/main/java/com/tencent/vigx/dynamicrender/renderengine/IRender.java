/*
 * Declares the drawing operations available in real coordinates: clipping, shapes, lines, paths,
 * points, text, pictures and shadows, each styled by a UiStyle or ShadowStyle. Drawing state is
 * grouped by saveState and restoreState, and saveStateWithTransFrom saves a named, transformed
 * state in one step.
 */
package com.tencent.vigx.dynamicrender.renderengine;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.helper.Rect;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.style.ShadowStyle;
import com.tencent.vigx.dynamicrender.style.UiStyle;

/**
 * Drawing surface of the engine, in real coordinates.
 */
public interface IRender {
    Object currentState();

    void clipRect(RectF rect);

    void clipRound(RectF rect, float[] radius);

    void drawArc(float x0, float y0, float x1, float y1, float startAngle, float sweepAngle, boolean useCenter, UiStyle style);

    void drawLine(float lineX, float lineY, float rightX, float rightY, UiStyle style);

    void drawLines(float[] pts, int offset, int count, UiStyle style);

    void drawPath(float[] xs, float[] ys, UiStyle style);

    void drawPath(float[] xs, UiStyle style);

    void drawPicture(IPicture picture, Rect rect, RectF rectF, UiStyle style);

    void drawPicture(IPicture picture, float x, float y, UiStyle style);

    void drawPoint(float x, float y, UiStyle style);

    void drawPoints(float[] xs, UiStyle style);

    void drawRect(float x0, float y0, float x1, float y1, UiStyle style);

    /**
     * Two forms exist: one takes a single x and y corner radius pair, the other a radius array.
     */
    void drawRoundRect(RectF rectF, float rx, float ry, UiStyle style);

    void drawRoundRect(RectF rectF, float[] radius, UiStyle style);

    void drawShadow(RectF rectF, float[] radius, ShadowStyle shadowStyle);

    void drawText(String text, int start, int length, float x, float y, UiStyle style);

    String getElementName();

    void restoreState();

    void saveState();

    /**
     * A single call carries the name, bounds, pivot, alpha, scale, translation and rotation of the
     * transformed state.
     */
    void saveStateWithTransFrom(String name, RectF rect, PointF pivot, float alpha, float scaleX, float scaleY,
                                float translateX, float translateY, float rotate);

    void setAlpha(float alpha);

    void setElementName(String name);
}
