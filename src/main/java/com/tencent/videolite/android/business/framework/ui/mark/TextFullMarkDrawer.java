/*
 * Draws a bottom gradient bar whose height depends on which texts exist. An optional secondary
 * text is then pinned bottom-right, followed by up to two left-aligned lines: bold primary above
 * tertiary. The right text's x position limits how wide the left lines may be, so it must be drawn
 * first. Paints and their measured heights are static and shared by all instances; only the
 * DrawTextHelper depends on the layout flag.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;

/**
 * 文字角标绘制器
 * 样式：在底部渐变背景上绘制左侧两行文字和右下角文字
 */
public class TextFullMarkDrawer {
    private static final TextPaint whitePaint;
    private static final int whiteTextHeight;
    private static final TextPaint boldPaint;
    private static final int boldTextHeight;
    private static final TextPaint accentPaint;
    private static final int accentTextHeight;

    static {
        whitePaint = new TextPaint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setTextSize(MarkDimens.smallTextSize);
        whiteTextHeight = DrawTextHelper.measureTextHeight(whitePaint);

        boldPaint = new TextPaint();
        boldPaint.setColor(AndroidUtils.getColor(R.color.be));
        boldPaint.setAntiAlias(true);
        boldPaint.setTextSize(MarkDimens.boldTextSize);
        boldPaint.setTypeface(Typeface.DEFAULT_BOLD);
        boldTextHeight = DrawTextHelper.measureTextHeight(boldPaint);

        accentPaint = new TextPaint();
        accentPaint.setColor(AndroidUtils.getColor(R.color.ep));
        accentPaint.setAntiAlias(true);
        accentPaint.setTextSize(MarkDimens.smallTextSize);
        accentTextHeight = DrawTextHelper.measureTextHeight(accentPaint);

    }

    private DrawTextHelper layoutBuilder;

    public TextFullMarkDrawer(boolean useLargeLayout) {
        layoutBuilder = new DrawTextHelper(useLargeLayout);
    }

    public void draw(Canvas canvas, MarkData data, int viewWidth, int viewHeight) throws Exception {
        boolean primaryTextEmpty = TextUtils.isEmpty(data.getPrimaryText());
        boolean secondaryTextEmpty = TextUtils.isEmpty(data.getSecondaryText());
        boolean tertiaryTextEmpty = TextUtils.isEmpty(data.getTertiaryText());
        // The empty check runs before the position check, so data with no text returns silently
        // whatever its position.
        if (primaryTextEmpty && secondaryTextEmpty && tertiaryTextEmpty) {
            return;
        }
        if (data.getPosition() != 4) {
            throw new Exception("Un-support, style = TextFull, position = " + data.getPosition());
        }
        // draw background
        drawBackground(canvas, viewWidth, viewHeight, !primaryTextEmpty, !tertiaryTextEmpty);
        // draw right text
        int headWidth = viewWidth;
        // Without secondary text the left lines may reach the right edge. boldTextSize is
        // subtracted because the left lines start boldTextSize from the left edge, so their width
        // ends exactly at offsetX: offsetX 232 and boldTextSize 12 give width 220, spanning x 12
        // to 232.
        if (!secondaryTextEmpty) {
            headWidth = drawRightText(canvas, data, viewWidth, viewHeight);
        }
        // draw texts
        headWidth = headWidth - MarkDimens.boldTextSize;
        drawTexts(canvas, data, viewHeight, !primaryTextEmpty, !tertiaryTextEmpty, headWidth);
    }

    private void drawBackground(Canvas canvas, int viewWidth, int viewHeight, boolean primaryTextValid, boolean tertiaryTextValid) {
        // Twice the helper's text height is padding above the text. With a text height of 6, bold
        // 18 and accent 14, both lines give a bar 44 tall.
        int backgroundTopOffset = layoutBuilder.getTextHeight() * 2;
        int backgroundHeight = backgroundTopOffset +
                (primaryTextValid ? boldTextHeight : 0) + (tertiaryTextValid ? accentTextHeight : 0);
        // This fallback applies when neither line is present, so the bar still covers the
        // right-hand text.
        if (!primaryTextValid && !tertiaryTextValid)
            backgroundHeight = backgroundTopOffset + whiteTextHeight;

        Drawable gradient = layoutBuilder.getBackgroundDrawable();
        // Anchored to the bottom edge and spanning the full width.
        gradient.setBounds(0, viewHeight - backgroundHeight, viewWidth, viewHeight);
        gradient.draw(canvas);
    }

    /**
     * 渲染右下角文字
     */
    private int drawRightText(Canvas canvas, MarkData data, int viewWidth, int viewHeight) {
        canvas.save();
        // Measured against half the view width. x keeps rightOffset from the right edge: view 300,
        // text 60 and rightOffset 8 give 232, which is returned as the left lines' boundary.
        int secondTextWidth = DrawTextHelper.measureTextWidth(data.getSecondaryText(), whitePaint, viewWidth / 2);
        int offsetX = viewWidth - secondTextWidth - MarkDimens.rightOffset;
        // Its bottom sits one helper text height above the view's bottom, level with the bottom of
        // the left lines.
        canvas.translate(offsetX, viewHeight - whiteTextHeight - layoutBuilder.getTextHeight());
        Layout titleLayout = layoutBuilder.getLayout(data.getSecondaryText(), whitePaint, secondTextWidth);
        titleLayout.draw(canvas);
        canvas.restore();
        return offsetX;
    }

    /**
     * 渲染两行文字
     */
    private void drawTexts(Canvas canvas, MarkData data, int viewHeight, boolean primaryTextValid, boolean tertiaryTextValid, int headWidth) {
        // One save/restore covers all cases; with neither primary nor tertiary text nothing is
        // drawn here.
        canvas.save();
        if (primaryTextValid) {
            if (tertiaryTextValid) {
                drawTwoLines(canvas, data, viewHeight, headWidth);
            } else {
                drawPrimaryLine(canvas, data, viewHeight, headWidth);
            }
        } else {
            if (tertiaryTextValid) {
                drawTertiaryLine(canvas, data, viewHeight, headWidth);
            }
        }
        canvas.restore();
    }

    private void drawTwoLines(Canvas canvas, MarkData data, int viewHeight, int headWidth) {
        // Both lines end one helper text height above the bottom, so the bar's doubled padding
        // leaves one text height of gradient above the primary line.
        int firstOffsetY = viewHeight - layoutBuilder.getTextHeight() - boldTextHeight - accentTextHeight;
        canvas.translate(MarkDimens.boldTextSize, firstOffsetY);
        Layout introLayout = layoutBuilder.getLayout(data.getPrimaryText(), boldPaint, headWidth);
        introLayout.draw(canvas);
        // Moves down by the bold line's height so the tertiary line sits directly under the
        // primary.
        canvas.translate(0, boldTextHeight);
        Layout layout = layoutBuilder.getLayout(data.getTertiaryText(), accentPaint, headWidth);
        layout.draw(canvas);
    }

    private void drawPrimaryLine(Canvas canvas, MarkData data, int viewHeight, int headWidth) {
        // Same bottom margin as the two-line case, with only the bold line's height above it.
        int firstOffsetY = viewHeight - layoutBuilder.getTextHeight() - boldTextHeight;
        canvas.translate(MarkDimens.boldTextSize, firstOffsetY);
        Layout introLayout = layoutBuilder.getLayout(data.getPrimaryText(), boldPaint, headWidth);
        introLayout.draw(canvas);
    }

    private void drawTertiaryLine(Canvas canvas, MarkData data, int viewHeight, int headWidth) {
        int firstOffsetY = viewHeight - layoutBuilder.getTextHeight() - accentTextHeight;
        canvas.translate(MarkDimens.boldTextSize, firstOffsetY);
        Layout layout = layoutBuilder.getLayout(data.getTertiaryText(), accentPaint, headWidth);
        layout.draw(canvas);
    }

}
