/*
 * Draws the primary text as one line in a place chosen by position. It can go top-left or
 * top-right, bottom-left or bottom-right using a per-position MarkStyle, or bottom-centered in the
 * accent paint. init must run before draw, because it creates the paints and helper. It also
 * installs default styles for positions 2 and 3 unless putStyle already stored one. Each draw
 * rewrites the shared textPaint from the position's style before measuring.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;

/**
 * 单行文字角标渲染器
 * 位置支持左、右、下，可按位置配置样式
 */
public class TextSingleMarkDrawer {
    /**
     * Caps the shadow radius at 25: a shadowRadius of 30 pixels yields 25.
     */
    private static final int maxShadowRadius = Math.min(MarkDimens.shadowRadius, 25);
    private TextPaint textPaint;
    private TextPaint accentPaint;
    private int textHeight;
    private int accentTextHeight;
    private int backgroundHeight;
    private int shadowColor;
    /**
     * Starts false, so position 3 draws no bar until setBackgroundEnabled(true) is called.
     */
    private boolean backgroundEnabled;

    private DrawTextHelper layoutBuilder;
    /**
     * Styles keyed by position; the draw paths for 2 and 3 read their entries as non-null.
     */
    private SparseArray<MarkStyle> styleConfigs = new SparseArray<>();
    private boolean backgroundVisible = true;
    private boolean initialized = false;

    /**
     * Calling init again rebuilds the paints and helper but keeps stored styles, since defaults
     * fill only empty slots.
     */
    public void init(boolean useLargeLayout) {
        layoutBuilder = new DrawTextHelper(useLargeLayout);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MarkDimens.smallTextSize);
        textHeight = DrawTextHelper.measureTextHeight(textPaint);
        accentPaint = new TextPaint();
        accentPaint.setColor(AndroidUtils.getColor(R.color.ep));
        accentPaint.setAntiAlias(true);
        // The accent paint, used only for position 7, is larger in the large layout.
        float bigAccentTextSize = useLargeLayout ? MarkDimens.largeTextSize : MarkDimens.smallTextSize;
        accentPaint.setTextSize(bigAccentTextSize);
        accentTextHeight = DrawTextHelper.measureTextHeight(accentPaint);
        backgroundHeight = useLargeLayout ? MarkDimens.cornerOffset : MarkDimens.cornerSize;
        shadowColor = AndroidUtils.getResources().getColor(R.color.am);
        initDefaultStyles(useLargeLayout);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public void putStyle(int position, MarkStyle style) {
        styleConfigs.put(position, style);
    }

    private void initDefaultStyles(boolean useLargeLayout) {
        // Skipped when a style was put for this position before init, so caller-supplied styles
        // take precedence.
        if(styleConfigs.get(2) == null) {
            MarkStyle markStyleLeft = new MarkStyle();
            markStyleLeft.offsetX = MarkDimens.rightOffset;
            markStyleLeft.offsetY = layoutBuilder.getTextHeight();
            putStyle(2, markStyleLeft);
        }

        if(styleConfigs.get(3) == null) {
            MarkStyle markStyleRight = new MarkStyle();
            markStyleRight.offsetX = MarkDimens.rightOffset;
            markStyleRight.offsetY = layoutBuilder.getTextHeight();
            // Position 3 defaults to a shadow offset smallSpacing downward with no horizontal
            // shift.
            markStyleRight.shadowEnabled = true;
            markStyleRight.shadowColor = shadowColor;
            markStyleRight.shadowRadius = maxShadowRadius;
            markStyleRight.shadowDx = 0;
            markStyleRight.shadowDy = MarkDimens.smallSpacing;
            putStyle(3, markStyleRight);
        }
    }

    private void applyStyle(MarkStyle style) {
        // Without a style the paint returns to white, the default size and no shadow; setColor
        // with opaque white also resets alpha.
        if (style == null) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(MarkDimens.smallTextSize);
            textHeight = DrawTextHelper.measureTextHeight(textPaint);
            textPaint.setShadowLayer(0, 0, 0, 0);
        } else {
            textPaint.setColor(style.color);
            textPaint.setTextSize(style.textSize);
            // setAlpha must follow setColor, because setColor replaces alpha with the color's own;
            // swapping them would lose style.alpha.
            textPaint.setAlpha(style.alpha);
            // Re-measured because the size may have changed, and positions 2 and 3 place text by
            // textHeight.
            textHeight = DrawTextHelper.measureTextHeight(textPaint);
            if (style.shadowEnabled) {
                textPaint.setShadowLayer(style.shadowRadius, style.shadowDx, style.shadowDy, style.shadowColor);
            } else {
                textPaint.setShadowLayer(0, 0, 0, 0);
            }
        }
    }

    public void draw(Canvas canvas, MarkData data, int viewWidth, int viewHeight) throws Exception {
        if (TextUtils.isEmpty(data.getPrimaryText())) {
            return;
        }
        // A position with no registered style gets null, which applyStyle turns into the plain
        // defaults.
        MarkStyle style = styleConfigs.get(data.getPosition());
        applyStyle(style);
        // Translations are never restored, so callers drawing more must save and restore around
        // draw. Positions 0 and 1 take the style's paint settings but not its offsets; position 7
        // uses accentPaint, so styles don't change it.
        switch (data.getPosition()) {
            case 0:
                drawTextLeft(canvas, data, viewWidth);
                break;
            case 1:
                drawTextRight(canvas, data, viewWidth, viewWidth);
                break;
            case 2:
                drawTextWithStyle(canvas, data, viewWidth, viewHeight, viewWidth, style);
                break;
            case 3:
                drawTextRightWithStyle(canvas, data, viewWidth, viewHeight, viewWidth, style);
                break;
            case 7:
                drawTextCentered(canvas, data, viewWidth, viewHeight);
                break;
            default:
                // The message includes data's toString rather than the position.
                throw new Exception("Un-support, style = TextSingle, position = " + data);
        }
    }

    private void drawTextLeft(Canvas canvas, MarkData data, int viewWidth) {
        canvas.translate(MarkDimens.iconStartMargin, 0);
        Layout staticLayout = layoutBuilder.getLayout(data.getPrimaryText(), textPaint, viewWidth);
        staticLayout.draw(canvas);
    }

    private void drawTextRight(Canvas canvas, MarkData data, int maxWidth, int viewWidth) {
        int textWidth = DrawTextHelper.measureTextWidth(data.getPrimaryText(), textPaint, viewWidth);
        // Right-aligns with textRightMargin spare: a view 200 wide with text 50 wide and a margin
        // of 6 gives x 144.
        canvas.translate(maxWidth - textWidth - MarkDimens.textRightMargin, 0);
        Layout textLayout = layoutBuilder.getLayout(data.getPrimaryText(), textPaint, textWidth);
        textLayout.draw(canvas);
    }

    private void drawTextWithStyle(Canvas canvas, MarkData data, int viewWidth, int viewHeight, int timeLimitFreeTxtWidth, MarkStyle style) {
        drawBackgroundBar(canvas, viewWidth, viewHeight);
        // Bottom-anchored: viewHeight 120, textHeight 14 and offsetY 6 give y 100.
        canvas.translate(style.offsetX, viewHeight - textHeight - style.offsetY);
        Layout textLayout = layoutBuilder.getLayout(data.getPrimaryText(), textPaint, timeLimitFreeTxtWidth);
        textLayout.draw(canvas);
    }

    private void drawTextRightWithStyle(Canvas canvas, MarkData data, int viewWidth, int viewHeight, int timeLimitFreeTxtWidth, MarkStyle style) {
        // Unlike position 2, the bar here depends on backgroundEnabled.
        if (backgroundEnabled) {
            drawBackgroundBar(canvas, viewWidth, viewHeight);
        }
        int textWidth = DrawTextHelper.measureTextWidth(data.getPrimaryText(), textPaint, timeLimitFreeTxtWidth);
        canvas.translate(viewWidth - textWidth - style.offsetX, viewHeight - textHeight - style.offsetY);
        Layout textLayout = layoutBuilder.getLayout(data.getPrimaryText(), textPaint, textWidth);
        textLayout.draw(canvas);
    }

    private void drawTextCentered(Canvas canvas, MarkData data, int viewWidth, int viewHeight) {
        drawBackgroundBar(canvas, viewWidth, viewHeight);
        int textWidth = DrawTextHelper.measureTextWidth(data.getPrimaryText(), accentPaint, viewWidth);
        // Centered horizontally; its bottom sits one helper text height above the view's bottom.
        canvas.translate((viewWidth - textWidth) / 2, viewHeight - accentTextHeight - layoutBuilder.getTextHeight());
        Layout textLayout = layoutBuilder.getLayout(data.getPrimaryText(), accentPaint, textWidth);
        textLayout.draw(canvas);
    }

    private void drawBackgroundBar(Canvas canvas, int viewWidth, int viewHeight) {
        if (!backgroundVisible) {
            return;
        }
        Drawable barDrawable1 = layoutBuilder.getBackgroundDrawable();
        barDrawable1.setBounds(0, viewHeight - backgroundHeight, viewWidth, viewHeight);
        barDrawable1.draw(canvas);
    }

    /**
     * Per-position text appearance; the defaults give opaque white text at the small size, with no
     * shadow or offset.
     */
    public static class MarkStyle {

        public int offsetX = 0;
        public int offsetY = 0;
        public int color = Color.WHITE;
        public float textSize = MarkDimens.smallTextSize;
        public int alpha = 255;
        public boolean shadowEnabled = false;
        public float shadowRadius = 0;
        public int shadowColor = Color.TRANSPARENT;
        public float shadowDx = 0f;
        public float shadowDy = 0f;

    }

}
