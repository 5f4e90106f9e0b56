/*
 * Base text view that turns off font padding in every constructor, so line height follows the
 * font's ascent and descent without extra top and bottom space.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class QADUVTextView extends AppCompatTextView {

    public QADUVTextView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs after each super constructor call, so every creation path gets the same setting.
     */
    private void initView(Context ctx) {
        setIncludeFontPadding(false);
    }


    public QADUVTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QADUVTextView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
