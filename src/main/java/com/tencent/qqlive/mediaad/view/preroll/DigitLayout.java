/*
 * Abstract horizontal row whose subclasses set how many digits show and which value they show;
 * initView applies the centred horizontal layout and does not run from the constructor.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public abstract class DigitLayout extends LinearLayout {

    public DigitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract void setDigitNum(int digitCount);

    abstract void setDigitValue(int value);

    protected void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
