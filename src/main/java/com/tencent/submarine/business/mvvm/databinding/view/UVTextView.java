/*
 * A FontTextView that turns off the extra font padding in each of its three constructors, so the
 * text area fits the glyphs without reserved space above and below them.
 */
package com.tencent.submarine.business.mvvm.databinding.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.submarine.font.core.FontTextView;

/**
 * 继承FontTextView，增加setIncludeFontPadding(false)配置
 */
public class UVTextView extends FontTextView {

    public UVTextView(Context context) {
        super(context);
        initView(context);
    }

    public UVTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public UVTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Runs after the superclass constructor has applied any layout attributes, so this value
        // wins over one given in XML.
        setIncludeFontPadding(false);

    }
}
