/*
 * Centers one or two lines of text in the whole view, primary above secondary, optionally over a
 * solid fill. draw checks the position and picks the two-line or one-line path based on which
 * texts are non-empty. Each path measures a line against the view width minus side padding before
 * laying it out through DrawTextHelper. The secondary paint and its height are static and shared
 * by all instances. The primary paint belongs to each instance, is bold, and is larger in the
 * large layout.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 样式：主文本与副文本竖排居中展示，可带背景色
 */
public class DualTextMarkDrawer {
    /**
     * Kept on each side when measuring: a 300-wide view with padding 10 leaves 280 for text.
     */
    private static final int sidePadding = MarkDimens.textRightMargin;
    /**
     * Vertical gap between the primary and secondary lines in the two-line layout.
     */
    private static final int lineGap = MarkDimens.shadowRadius;

    private static final TextPaint secondaryPaint;
    private static final int secondaryTextHeight;
    static {
        secondaryPaint = new TextPaint();
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setTextSize(MarkDimens.largeTextSize);
        secondaryPaint.setAntiAlias(true);
        secondaryTextHeight = DrawTextHelper.measureTextHeight(secondaryPaint);
    }

    private final DrawTextHelper layoutBuilder;
    private final TextPaint primaryPaint;
    private final int primaryTextHeight;

    public DualTextMarkDrawer(boolean useLargeLayout) {
        layoutBuilder = new DrawTextHelper(useLargeLayout);
        primaryPaint = new TextPaint();
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setTextSize(useLargeLayout ? MarkDimens.bigTextSize : MarkDimens.largeTextSize);
        primaryPaint.setTypeface(Typeface.DEFAULT_BOLD);
        primaryPaint.setAntiAlias(true);
        primaryTextHeight = DrawTextHelper.measureTextHeight(primaryPaint);
    }

    public void draw(Canvas canvas, MarkData data, int viewWidth, int viewHeight) throws Exception {
        // Only position 10 is accepted; anything else throws before drawing.
        if (data.getPosition() != 10) {
            throw new Exception("Un-support, style = " + this.getClass().getSimpleName() + ", position = " + data.getPosition());
        }
        boolean primaryTextEmpty = TextUtils.isEmpty(data.getPrimaryText());
        boolean secondaryTextEmpty = TextUtils.isEmpty(data.getSecondaryText());
        // With no text at all nothing is drawn, not even the background color.
        if (primaryTextEmpty && secondaryTextEmpty) {
            return;
        }
        drawBackgroundColor(canvas, data);
        if (!primaryTextEmpty) {
            if (!secondaryTextEmpty) {
                drawBothLines(canvas, data, viewWidth, viewHeight);
            } else {
                drawPrimaryOnly(canvas, data, viewWidth, viewHeight);
            }
        } else {
            drawSecondaryOnly(canvas, data, viewWidth, viewHeight);
        }
    }

    /**
     * 绘制背景
     */
    private void drawBackgroundColor(Canvas canvas, MarkData data) {
        // Only colors starting with '#' are applied; drawColor fills the canvas's whole current
        // clip.
        if (!AndroidUtils.isEmpty(data.getColor()) && data.getColor().startsWith("#")) {
            canvas.drawColor(ColorUtils.parseColor(data.getColor()));
        }
    }

    /**
     * 两行：主文本和副文本一起，各自水平居中
     */
    private void drawBothLines(Canvas canvas, MarkData data, int viewWidth, int viewHeight) {
        // Top of the two-line block, centering its combined height. viewHeight 100 with heights 20
        // and 16 and a gap of 4 gives 30, and the second line then starts at 54.
        int firstLineHeight = (viewHeight - (primaryTextHeight + lineGap + secondaryTextHeight)) / 2;
        int maxWidth = viewWidth - 2 * sidePadding;
        //drawPrimaryText
        int finalProgramFirstWidth = DrawTextHelper.measureTextWidth(data.getPrimaryText(), primaryPaint, maxWidth);
        int firstOffsetX = (viewWidth - finalProgramFirstWidth) / 2;
        // save/restore keeps each line's translation from adding onto the next.
        canvas.save();
        canvas.translate(firstOffsetX, firstLineHeight);
        Layout programNameLayout = layoutBuilder.getLayout(data.getPrimaryText(), primaryPaint, finalProgramFirstWidth);
        programNameLayout.draw(canvas);
        canvas.restore();

        //drawSecondaryText
        firstLineHeight += primaryTextHeight + lineGap;
        int finalProgramSecondWidth = DrawTextHelper.measureTextWidth(data.getSecondaryText(), secondaryPaint, maxWidth);
        int secondOffsetX = (viewWidth - finalProgramSecondWidth) / 2;
        canvas.save();
        canvas.translate(secondOffsetX, firstLineHeight);
        Layout layoutSecondary = layoutBuilder.getLayout(data.getSecondaryText(), secondaryPaint, finalProgramSecondWidth);
        layoutSecondary.draw(canvas);
        canvas.restore();
    }

    /**
     * 单行：只有主文本
     */
    private void drawPrimaryOnly(Canvas canvas, MarkData data, int viewWidth, int viewHeight) {
        drawSingleLine(canvas, data.getPrimaryText(), primaryPaint, primaryTextHeight, viewWidth, viewHeight);
    }

    /**
     * 单行：只有副文本
     */
    private void drawSecondaryOnly(Canvas canvas, MarkData data, int viewWidth, int viewHeight) {
        drawSingleLine(canvas, data.getSecondaryText(), secondaryPaint, secondaryTextHeight, viewWidth, viewHeight);
    }

    /**
     * 单行，居中
     */
    private void drawSingleLine(Canvas canvas, CharSequence text, TextPaint paint, int firstLineHeight, int viewWidth, int viewHeight) {
        // The height parameter is reused as the top offset: viewHeight 100 and line height 20 give
        // 40. This translation is not restored and stays on the canvas after draw returns.
        firstLineHeight = (viewHeight - firstLineHeight) / 2;
        int maxWidth = viewWidth - 2 * sidePadding;
        int textWidth = DrawTextHelper.measureTextWidth(text, paint, maxWidth);
        // Centers the measured width: viewWidth 300 with text 120 wide gives x 90.
        int offsetX = (viewWidth - textWidth) / 2;
        canvas.translate(offsetX, firstLineHeight);
        Layout layout = layoutBuilder.getLayout(text, paint, textWidth);
        layout.draw(canvas);
    }

}
