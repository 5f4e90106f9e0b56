/*
 * Draws a rounded outline with a transparent fill around the whole view for marks at position 8,
 * using the mark's colour as the stroke colour.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ColorUtils;

public class BorderDrawer {
    private static final int strokeWidth = MarkDimens.smallSpacing;
    private static final int cornerRadius = MarkDimens.cornerIconSize;

    /**
     * A single static drawable serves every instance, so its stroke is set again from the current
     * mark on each draw.
     */
    private static final GradientDrawable borderDrawable = new GradientDrawable();

    static {
        borderDrawable.setColor(Color.TRANSPARENT);
        borderDrawable.setCornerRadius(cornerRadius);
        borderDrawable.setFilterBitmap(true);
    }

    public void drawBorder(Canvas canvas, MarkData mark, final int w, final int h) throws Exception {
        byte position = mark.getPosition();
        switch (position) {
            // Position 8 with an empty colour draws nothing. Any other position throws.
            case 8:
                if (!TextUtils.isEmpty(mark.getColor())) {
                    borderDrawable.setStroke(strokeWidth, ColorUtils.parseColor(mark.getColor()));
                    borderDrawable.setBounds(0, 0, w, h);

                    borderDrawable.draw(canvas);
                }
                break;
            default:
                throw new Exception("Un-support, style = " + getClass().getSimpleName() + ", position = " + position);
        }
    }
}
