/*
 * Draws a vote mark at the bottom-right of a canvas: a full-width background strip, a badge
 * drawable, a logo scaled to a fixed height and the mark's primary text. draw() runs its steps in
 * a fixed order because drawFrame fills the bounds Rect that drawIcon and drawText then read. The
 * badge drawable and its padding are static and loaded once for all instances. bounds belongs to
 * each renderer, is returned to the caller and is overwritten by each later draw.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.NumberFormatUtils;

public class VoteMarkRenderer {

    private static final int markGap = MarkDimens.iconStartMargin;

    private static final int iconHeight = MarkDimens.smallTextSize;
    private static final int minTextWidth = MarkDimens.smallMarkWidth;
    private static final TextPaint textPaint;
    private final DrawTextHelper backgroundHelper;

    private static Drawable voteIcon;
    private static Rect iconPadding;
    private Rect bounds;

    static {
        textPaint = new TextPaint();
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MarkDimens.smallTextSize);
    }

    /**
     * Declared after the static block so textPaint already has its text size when the height is
     * measured, since static initializers run in textual order.
     */
    private static final int textHeight = DrawTextHelper.measureTextHeight(textPaint);

    public VoteMarkRenderer(boolean useRightToLeft) {
        backgroundHelper = new DrawTextHelper(useRightToLeft);
    }

    /**
     * Returns the badge rectangle, or null without drawing anything when the primary text is empty
     * or the image field is not numeric.
     */
    public Rect draw(Canvas canvas, MarkData mark, int canvasWidth, int canvasHeight) throws Exception {
        // Only position value 3 is handled; any other position throws instead of drawing.
        if (mark.getPosition() != 3) {
            throw new Exception("Un-support, style = ViewVote, position = " + (int) mark.getPosition());
        }
        if (TextUtils.isEmpty(mark.getPrimaryText())) {
            return null;
        }
        // the image field holds a drawable resource id as text
        final String logoUrl = mark.getImageUrl();
        if (TextUtils.isEmpty(logoUrl) || !NumberFormatUtils.isNumeric(logoUrl)) {
            return null;
        }
        ensureResources();
        Drawable logoDrawable = AndroidUtils.getResources().getDrawable(Integer.valueOf(logoUrl));
        int scaledIconWidth = scaledIconWidth(logoDrawable);
        int textWidth = DrawTextHelper.measureTextWidth(mark.getPrimaryText(), textPaint, canvasWidth / 2);
        // Reserves at least minTextWidth for the text, so a short label still gets the minimum
        // badge width.
        int textPadding = Math.max(minTextWidth, textWidth);
        // Example: logo 24, gap 6, text area 40 and padding 4 on each side give a badge 78 wide.
        int markWidth = scaledIconWidth + markGap + textPadding + iconPadding.left + iconPadding.right;
        int markHeight = Math.max(textHeight + iconPadding.top + iconPadding.bottom, voteIcon.getIntrinsicHeight());
        int heightEdge = canvasHeight - MarkDimens.iconStartMargin;

        int bgTop = heightEdge - markHeight;
        drawBackground(canvas, canvasWidth, canvasHeight, bgTop);

        drawFrame(canvas, canvasWidth, markWidth, markHeight, heightEdge);

        drawIcon(canvas, logoDrawable, scaledIconWidth);

        drawText(canvas, mark, canvasWidth, textWidth, scaledIconWidth);

        return bounds;
    }

    /**
     * Keeps the logo's aspect ratio at a height of iconHeight; e.g. a 40x20 drawable with
     * iconHeight 12 gives 12*40/20 = 24. A null drawable or a zero intrinsic height yields 0.
     */
    private int scaledIconWidth(Drawable logoDrawable) {
        int scaledIconWidth = 0;
        if (logoDrawable != null) {
            final int intrinsicHeight = logoDrawable.getIntrinsicHeight();
            if (intrinsicHeight != 0) {
                scaledIconWidth = iconHeight * logoDrawable.getIntrinsicWidth() / intrinsicHeight;
            }
        }
        return scaledIconWidth;
    }

    private void drawBackground(Canvas canvas, int canvasWidth, int canvasHeight, int bgTop) {
        Drawable bgDrawable = backgroundHelper.getBackgroundDrawable();
        // Spans the full canvas width from the badge top down to the canvas bottom, so it also
        // covers the margin below the badge.
        bgDrawable.setBounds(0, bgTop, canvasWidth, canvasHeight);
        bgDrawable.draw(canvas);
    }

    private Rect drawFrame(Canvas canvas, int widthEdge, int markWidth, int markHeight,
            int heightEdge) {
        bounds.set(widthEdge - markWidth, heightEdge - markHeight, widthEdge, heightEdge);

        voteIcon.setBounds(bounds);
        voteIcon.draw(canvas);
        return bounds;
    }

    private void drawIcon(Canvas canvas, Drawable logoDrawable, int scaledIconWidth) {
        int left = bounds.left + iconPadding.left;
        int top = bounds.top + (bounds.height() - iconHeight) / 2;
        logoDrawable.setBounds(left, top, left + scaledIconWidth, top + iconHeight);
        logoDrawable.setFilterBitmap(true);
        logoDrawable.draw(canvas);
    }

    private void drawText(Canvas canvas, MarkData mark, int canvasWidth, int textWidth, int scaledIconWidth) {
        Layout layout = backgroundHelper.getLayout(mark.getPrimaryText(), textPaint,
                textWidth);
        // Centers the text in the space right of the logo: with canvasWidth 300, a badge 100 wide,
        // left padding 4, logo 20 and text 40, the slack is (100-4-20-40)/2 = 18, so the text
        // starts at 300-18-40 = 242.
        int translateX = canvasWidth - (bounds.width() - iconPadding.left - scaledIconWidth - textWidth) / 2 - textWidth;
        int translateY = bounds.top + (bounds.height() - textHeight) / 2 + MarkDimens.smallSpacing;
        canvas.translate(translateX, translateY);
        layout.draw(canvas);
    }

    private void ensureResources() {
        if (voteIcon == null) {
            voteIcon = AndroidUtils.getResources().getDrawable(R.drawable.fl);
            voteIcon.setFilterBitmap(true);
        }

        if (iconPadding == null) {
            iconPadding = new Rect();
            voteIcon.getPadding(iconPadding);
        }

        if (bounds == null) {
            bounds = new Rect();
        }
    }
}
