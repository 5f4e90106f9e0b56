/*
 * A clickable span that paints with one of two color pairs, normal or pressed, depending on a flag
 * set from outside. Pressed colors fall back to the normal ones until set. The span never draws an
 * underline.
 */
package com.tencent.vectorlayout.vlcomponent.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableClickSpan extends ClickableSpan {

    /**
     * Only setPressed changes this flag, so touch handling elsewhere must set and clear it and
     * trigger a redraw.
     */
    private boolean mPressed = false;

    /**
     * Defaults are blue text on a transparent background until the setters are called.
     */
    private int mColor = Color.BLUE;
    private Integer mPressedColor;

    private int mBgColor = Color.TRANSPARENT;
    private Integer mPressedBgColor;

    public void setPressed(boolean pressed) {
        this.mPressed = pressed;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setBackgroundColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    public int getBackgroundColor() {
        return mBgColor;
    }

    public void setPressedColor(int pressedColor) {
        this.mPressedColor = pressedColor;
    }

    public int getPressedColor() {
        return mPressedColor == null ? mColor : mPressedColor;
    }

    public void setPressedBackgroundColor(int pressedColor) {
        this.mPressedBgColor = pressedColor;
    }

    public int getPressedBackgroundColor() {
        return mPressedBgColor == null ? mBgColor : mPressedBgColor;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.bgColor = mPressed ? getPressedBackgroundColor() : getBackgroundColor();
        textPaint.linkColor = mPressed ? getPressedColor() : getColor();
        textPaint.setUnderlineText(false);
        textPaint.setColor(textPaint.linkColor);
    }

}
