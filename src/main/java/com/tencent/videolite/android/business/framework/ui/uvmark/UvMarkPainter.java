/*
 * Draws one mark label's text onto a canvas at one of four positions chosen by the label's id, and
 * for the top positions a background strip. init must run first: it builds the text paint and the
 * TextLayoutHelper, picks the theme's background height and adds default styles for positions 2
 * and 3. Each drawLabel call applies the PaintStyle registered for the label's id to the shared
 * TextPaint. It then translates the canvas to that position and draws a StaticLayout obtained from
 * the helper.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;

public class UvMarkPainter {
    /**
     * This is the shadow radius of the default position-3 style, capped at 25 like any radius
     * passed through applyStyle.
     */
    private final static int maxShadowRadius = Math.min(UvMarkDimens.shadowRadius, 25);
    private TextLayoutHelper backgrounds;
    private TextPaint textPaint;

    private boolean useAltBackground = false;
    /**
     * Height in pixels of the background strip at the bottom of the canvas; init chooses it from
     * the theme.
     */
    private int baselineOffset;
    /**
     * Text height for the paint's current size. It is measured again whenever applyStyle changes
     * the size and is used to place the top labels.
     */
    private int textHeight;
    private boolean drawBackground;
    private int labelColor;

    /**
     * Styles are keyed by label id. Positions without an entry draw with the plain white defaults
     * from applyStyle.
     */
    private SparseArray<PaintStyle> styles = new SparseArray<>();
    private boolean backgroundEnabled = true;
    private boolean initialized = false;

    public void init(boolean isDarkTheme) {
        backgrounds = new TextLayoutHelper(isDarkTheme);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UvMarkDimens.textSize);
        textHeight = TextLayoutHelper.measureTextHeight(textPaint);
        baselineOffset = isDarkTheme ? UvMarkDimens.bottomOffsetAlt : UvMarkDimens
                .bottomOffset;
        labelColor = AndroidUtils.getResources().getColor(R.color.am);
        // This must come after labelColor and backgrounds are set. The default position-3 style
        // copies labelColor as its shadow colour, and both defaults take their vertical offset
        // from the helper's mark height.
        ensureDefaultStyles(isDarkTheme);
        initialized = true;
    }


    public boolean isInitialized() {
        return initialized;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setUseAltBackground(boolean useAltBackground) {
        this.useAltBackground = useAltBackground;
    }

    /**
     * Replaces any style at that position. Setting positions 2 or 3 before init keeps init from
     * filling them with defaults.
     */
    public void setStyle(int pos, PaintStyle style) {
        styles.put(pos, style);
    }

    private void ensureDefaultStyles(boolean isDarkTheme) {
        if (styles.get(2) == null) {
            PaintStyle style2 = new PaintStyle();
            style2.offsetX = UvMarkDimens.shadowRadius;
            style2.offsetY = backgrounds.getMarkHeight();
            setStyle(2, style2);
        }
        if (styles.get(3) == null) {
            PaintStyle style3 = new PaintStyle();
            style3.offsetX = UvMarkDimens.shadowRadius;
            style3.offsetY = backgrounds.getMarkHeight();
            style3.hasShadow = true;
            style3.shadowColor = labelColor;
            style3.shadowRadius = maxShadowRadius;
            style3.shadowDx = 0.0f;
            style3.shadowDy = UvMarkDimens.shadowOffsetY;
            setStyle(3, style3);
        }
    }

    private void applyStyle(PaintStyle style) {
        // With no style, colour, size and shadow are reset so they do not carry over from the
        // previous label.
        if (style == null) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(UvMarkDimens.textSize);
            textHeight = TextLayoutHelper.measureTextHeight(textPaint);
            textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            return;
        }
        textPaint.setColor(style.color);
        textPaint.setTextSize(style.textSize);
        textPaint.setAlpha(style.alpha);
        textHeight = TextLayoutHelper.measureTextHeight(textPaint);
        if (style.hasShadow) {
            float radius = style.shadowRadius;
            // Example: a style radius of 40 is drawn as 25, while a radius of 12 is used as is.
            if (radius > 25.0f) {
                radius = 25.0f;
            }
            textPaint.setShadowLayer(radius, style.shadowDx, style.shadowDy, style.shadowColor);
            return;
        }
        textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    }

    /**
     * Labels with empty text draw nothing, and ids outside 0 to 3 throw. The canvas is translated
     * and not restored, so a caller drawing several labels must save and restore the canvas around
     * each call.
     */
    public void drawLabel(Canvas canvas, UvMarkLabel
            label, int width, int height) throws Exception {
        if (TextUtils.isEmpty(label.getText())) {
            return;
        }
        PaintStyle style = styles.get(label.getId());
        applyStyle(style);
        switch (label.getId()) {
            case 0:
                drawStartLabel(canvas, label, width);
                break;
            case 1:
                // The end label measures its text against the full width and also right-aligns
                // against that same width.
                drawEndLabel(canvas, label, width, width);
                break;
            case 2:
                drawTopStartLabel(canvas, label, width, height, width, style);
                break;
            case 3:
                drawTopEndLabel(canvas, label, width, height, width, style);
                break;
            default:
                throw new Exception("Un-support, style = TextSingle, position = " + label);
        }
    }


    private void drawStartLabel(Canvas canvas, UvMarkLabel
            textSingle, int width) {
        canvas.translate(UvMarkDimens.startMargin, 0.0f);
        StaticLayout staticLayout = (StaticLayout) backgrounds.getLayout(textSingle.getText(), textPaint, width);
        staticLayout.draw(canvas);
    }

    private void drawEndLabel(Canvas canvas, UvMarkLabel
            textSingle, int width, int layoutWidth) {
        int w = TextLayoutHelper.measureTextWidth(textSingle.getText(), textPaint, layoutWidth);
        // Right-aligns the text: with width 300, a measured text width of 80 and endMargin 10,
        // drawing starts at x 210.
        canvas.translate((float) (width - w - UvMarkDimens.endMargin), 0.0f);
        StaticLayout staticLayout = (StaticLayout) backgrounds.getLayout(textSingle.getText(), textPaint, w);
        staticLayout.draw(canvas);
    }

    private void drawTopStartLabel(Canvas canvas, UvMarkLabel textSingle,
                                   int width, int height, int layoutWidth, PaintStyle style) {
        // Unlike the top-end variant, this draws the background whether or not drawBackground is
        // set.
        drawBackground(canvas, width, height);
        // Places the text above the bottom edge: with height 200, text height 30 and offsetY 20,
        // the layout's top is at y 150.
        canvas.translate((float) style.offsetX, (float) ((height - textHeight) - style.offsetY));
        StaticLayout staticLayout = (StaticLayout) backgrounds.getLayout(textSingle.getText(), textPaint, layoutWidth);
        staticLayout.draw(canvas);
    }

    private void drawTopEndLabel(Canvas canvas, UvMarkLabel textSingle,
                                 int width, int height, final int layoutWidth, PaintStyle style) {
        // The background is drawn before the translate so it stays at the canvas origin.
        if (drawBackground) {
            drawBackground(canvas, width, height);
        }
        int w = TextLayoutHelper.measureTextWidth(textSingle.getText(), textPaint, layoutWidth);
        canvas.translate((float) (width - w - style.offsetX), (float) ((height - textHeight) - style
                .offsetY));
        StaticLayout staticLayout = (StaticLayout) backgrounds.getLayout(textSingle.getText(), textPaint, w);
        staticLayout.draw(canvas);
    }

    private void drawBackground(Canvas canvas, int width, int height) {
        if (!backgroundEnabled) {
            return;
        }
        Drawable d;
        if (useAltBackground) {
            d = backgrounds.getSecondDrawable();
        } else {
            d = backgrounds.getIconDrawable();
        }
        // The strip spans the full width and the bottom baselineOffset pixels; useAltBackground
        // chooses which helper drawable fills it.
        d.setBounds(0, height - baselineOffset, width, height);
        d.draw(canvas);
    }


    /**
     * Per-position text settings read by applyStyle. offsetX and offsetY are used only by the top
     * positions 2 and 3.
     */
    public static class PaintStyle {
        public int offsetX = 0;
        public int offsetY = 0;
        public int color = Color.WHITE;
        public float textSize = UvMarkDimens.textSize;
        public int alpha = 255;

        public boolean hasShadow = false;
        public float shadowRadius = 0;
        public int shadowColor = Color.TRANSPARENT;
        public float shadowDx = 0;
        public float shadowDy = 0;
    }
}
