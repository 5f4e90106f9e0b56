/*
 * Draws a square corner mark: a BaseMarkDrawer paints the label background, then the primary text
 * is laid out by DrawTextHelper inside the rect that call returns. Text size, square side and text
 * y come from overridable hooks, so subclasses change the layout by overriding them. getStyle
 * gives the one position each class accepts.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

/**
 * 绘制角标背景图，并在其上绘制文本
 */
public class BaseCornerMark {
    private final DrawTextHelper layoutBuilder;
    protected final TextPaint textPaint;
    protected final int textMargin;

    private final Rect bounds;
    private final BaseMarkDrawer background;

    /**
     * getTextSize and getBoundsSize run from this constructor, before any subclass field is
     * assigned, so overrides must read only static values such as MarkDimens.
     */
    public BaseCornerMark(View targetView, boolean useLargeLayout) {
        layoutBuilder = new DrawTextHelper(useLargeLayout);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize(useLargeLayout));
        int boundLength = getBoundsSize(useLargeLayout);
        bounds = new Rect(0, 0, boundLength, boundLength);
        // One eighth of the side is the left inset, and half of that is the top inset. A 40-pixel
        // side gives textMargin 5, so the text starts 5 right of and 2 below the rect's corner.
        textMargin = boundLength / 8;

        background = new BaseMarkDrawer(targetView);
        background.setTargetHeight(boundLength);
    }

    protected int getTextSize(boolean useLargeLayout) {
        return useLargeLayout ? MarkDimens.bigTextSize : MarkDimens.smallTextSize;
    }

    protected int getBoundsSize(boolean useLargeLayout) {
        return useLargeLayout ? MarkDimens.cornerMargin : MarkDimens.smallMarkWidth;
    }

    public void draw(Canvas canvas, MarkData data, int viewWidth, int viewHeight) throws Exception {
        if (data.getPosition() != getStyle()) {
            throw new Exception("Un-support, style = " + this.getClass().getSimpleName() + ", position = " + data.getPosition());
        }
        Rect imageBound = background.drawLabel(canvas, data, viewWidth, viewHeight);
        // When drawLabel returns no rect, the fixed square from the constructor places the text.
        drawText(canvas, data, imageBound == null ? bounds : imageBound);
    }

    private void drawText(Canvas canvas, MarkData data, Rect bounds) {
        if (TextUtils.isEmpty(data.getPrimaryText())) {
            return;
        }
        int maxWidth = bounds.width();
        int textWidth = DrawTextHelper.measureTextWidth(data.getPrimaryText(), textPaint, maxWidth);
        // This translation stays on the canvas after return, so callers that draw more on it need
        // to save and restore around draw.
        canvas.translate(bounds.left + textMargin, getTextY(bounds));
        Layout layout = layoutBuilder.getLayout(data.getPrimaryText(), textPaint, textWidth);
        layout.draw(canvas);
    }

    protected int getTextY(Rect bounds) {
        return bounds.top + textMargin / 2;
    }

    protected int getStyle() {
        return 0;
    }
}
