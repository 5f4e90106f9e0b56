/*
 * Text view that drops the extra font padding and takes its styling from a map of CSS property
 * names to values, which it hands to TextViewSetter.
 */
package com.tencent.qqlive.modules.universal.commonview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.modules.universal.utils.css.block.TextViewSetter;

import java.util.Map;

public class UVTextView extends AppCompatTextView implements IUniversalView{

    public UVTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Removes the extra top and bottom font padding, so the text height comes from the line
        // metrics alone.
        setIncludeFontPadding(false);
    }

    @Override
    public void adaptationCssStyle(Map<String, String> cssStyle) {
        // A null or empty map leaves the current styling unchanged.
        if(cssStyle == null || cssStyle.isEmpty()){
            return;
        }
        TextViewSetter.set(this, cssStyle);
    }

    public UVTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UVTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
