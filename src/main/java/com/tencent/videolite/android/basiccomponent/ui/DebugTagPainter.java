/*
 * The four debug layouts each own one painter; they hand it the tag, then call draw after drawing
 * their children.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Draws a debug tag as red text on a white box at a view's top left corner.
 */
class DebugTagPainter {

    /**
     * Text size in pixels; it also sets the box height and the text baseline.
     */
    private static final float TEXT_SIZE = 24f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint();
    private String tag;

    DebugTagPainter() {
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(TEXT_SIZE);
        boxPaint.setColor(Color.WHITE);
    }

    void setTag(String tag) {
        this.tag = tag;
    }

    void draw(Canvas canvas) {
        // A null or empty tag draws nothing, so clearing the tag hides the box.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        float width = textPaint.measureText(tag);
        // The box is as wide as the measured text and 1.25 × 24 = 30 px tall, leaving room below
        // the baseline for descenders.
        canvas.drawRect(0, 0, width, TEXT_SIZE * 1.25f, boxPaint);
        // The baseline sits at y = 24, so the glyphs' tops start near the box's top edge.
        canvas.drawText(tag, 0, TEXT_SIZE, textPaint);
    }
}
