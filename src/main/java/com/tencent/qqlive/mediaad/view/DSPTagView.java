package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * Label that names the DSP an ad comes from: small white text on a rounded translucent background.
 * Callers set the name with setText and show or hide it.
 */
public class DSPTagView extends TextView {

    public DSPTagView(Context context) {
        super(context);
        init();
    }

    public DSPTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DSPTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        int padding = AdCoreUtils.dip2px(4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#66000000"));
        background.setCornerRadius(AdCoreUtils.dip2px(2));
        setBackground(background);
    }
}
