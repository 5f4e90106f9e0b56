package com.tencent.submarine.commonview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn in the color it is given; subclasses say what a click does.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
    }
}
