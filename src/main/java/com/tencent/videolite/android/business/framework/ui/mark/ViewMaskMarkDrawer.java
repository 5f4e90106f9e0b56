/*
 * Fills a strip at the view's top-right with the mark's color, sized to fit the primary text plus
 * an optional icon. The icon is drawn at the strip's left and the text at its right. draw needs
 * position 1, non-empty text and a color. The icon comes from BaseMarkDrawer.loadBitmap and is
 * skipped when its scaled width is 0. The mask and icon rects are fields reused across draws.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;

/**
 * 蒙层
 * 样式：在蒙层的有效区域（文本宽度+图标宽度+左右padding）绘制文本和icon
 */
public class ViewMaskMarkDrawer {

    private static final int horizontalPadding = MarkDimens.iconStartMargin;
    private static final int verticalPadding = MarkDimens.mediumSpacing;
    /**
     * Icons are scaled so their height equals the text size.
     */
    private static final int bitmapHeight = MarkDimens.smallTextSize;
    private static final TextPaint textPaint;
    private static final int textHeight;

    static {
        textPaint = new TextPaint();
        textPaint.setColor(AndroidUtils.getColor(R.color.be));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MarkDimens.smallTextSize);
        textHeight = DrawTextHelper.measureTextHeight(textPaint);
    }

    private final BaseMarkDrawer background;
    private final DrawTextHelper layoutBuilder;
    private Rect maskRect;
    private Rect bitmapRect;

    public ViewMaskMarkDrawer(View targetView) {
        background = new BaseMarkDrawer(targetView);
        layoutBuilder = new DrawTextHelper(false);
    }

    public void draw(Canvas canvas, MarkData data, int viewWidth) throws Exception {
        if (data.getPosition() != 1) {
            throw new Exception("Un-support, style = ViewMask, position = " + data.getPosition());
        }
        boolean primaryTextInvalid = TextUtils.isEmpty(data.getPrimaryText());
        // Without text or a color nothing is drawn.
        if (primaryTextInvalid || TextUtils.isEmpty(data.getColor())) {
            return;
        }
        //加载bitmap
        Bitmap icon = background.loadBitmap(data.getImageUrl());
        int bitmapWidth = scaledWidth(icon);
        int textWidth = DrawTextHelper.measureTextWidth(data.getPrimaryText(),
                textPaint, viewWidth / 2);
        Rect blackMaskRect = drawMask(canvas, data, viewWidth, textWidth, bitmapWidth);
        if (bitmapWidth != 0) {
            drawBitmap(canvas, icon, blackMaskRect, bitmapWidth);
        }
        drawText(canvas, data, viewWidth, textWidth);
    }

    private int scaledWidth(Bitmap icon) {
        if (icon != null) {
            int srcHeight = icon.getHeight();
            // Keeps the aspect ratio at bitmapHeight: a 40x20 icon with bitmapHeight 12 becomes 24
            // wide. Multiplying first avoids truncating the ratio, and a zero-height icon yields 0
            // instead of dividing by zero.
            return srcHeight == 0 ? 0 : bitmapHeight * icon.getWidth() / srcHeight;
        }
        return 0;
    }

    /**
     * 构建蒙层的有效区域，并绘制
     *
     * @param textWidth   文本宽度
     * @param bitmapWidth 图标的缩放宽度
     * @return rect
     */
    private Rect drawMask(Canvas canvas, MarkData data, int viewWidth, int textWidth, int bitmapWidth) {
        if (maskRect == null) {
            maskRect = new Rect();
        }
        // One padding on each side plus, when there is an icon, its width and one more padding
        // between icon and text. viewWidth 300, text 80, icon 24 and padding 7 give padding 45 and
        // a left edge of 175.
        int padding = (bitmapWidth == 0 ? 0 : bitmapWidth + horizontalPadding) + 2 * horizontalPadding;
        maskRect.set(viewWidth - textWidth - padding, 0, viewWidth, textHeight + 2 * verticalPadding);
        canvas.save();
        // The clip limits drawColor to the mask; restore removes it before the icon and text are
        // drawn.
        canvas.clipRect(maskRect);
        canvas.drawColor(ColorUtils.parseColor(data.getColor()));
        canvas.restore();
        return maskRect;
    }

    /**
     * 绘制图标，在蒙层的有效区域内
     */
    private void drawBitmap(Canvas canvas, Bitmap icon, Rect rect, int bitmapWidth) {
        if (bitmapRect == null) {
            bitmapRect = new Rect();
        }
        int startX = rect.left + horizontalPadding;
        // Vertically centered: a mask 26 tall with bitmapHeight 12 puts the icon 7 below the top.
        int startY = rect.top + (rect.height() - bitmapHeight) / 2;
        bitmapRect.set(startX, startY, startX + bitmapWidth, startY + bitmapHeight);
        canvas.drawBitmap(icon, background.getSourceRect(icon), bitmapRect, null);
    }

    /**
     * 绘制文本，在蒙层的有效区域内
     */
    private void drawText(Canvas canvas, MarkData data, int viewWidth, int textWidth) {
        Layout statusLayout = layoutBuilder.getLayout(data.getPrimaryText(), textPaint, textWidth);
        // x leaves one padding at the right edge and equals left + padding + icon width + padding,
        // so the text starts right after the icon's gap. The translation is not restored.
        canvas.translate(viewWidth - textWidth - horizontalPadding, verticalPadding);
        statusLayout.draw(canvas);
    }
}
