package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the countdown digit views: a {@link DigitLayout} that can also be created in code, whose
 * subclasses set themselves up in {@link #init(Context)}.
 */
public abstract class QAdBaseLCDDigits extends DigitLayout {

    public QAdBaseLCDDigits(Context context) {
        super(context, null);
    }

    public QAdBaseLCDDigits(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void init(Context context);

    @Override
    public abstract void setDigitNum(int digitNum);

    @Override
    public abstract void setDigitValue(int value);
}
