/*
 * Back button view: it inflates its layout into itself and keeps the label and the background
 * frame. setBackText sets the label and picks one of two background shapes by comparing the full
 * text.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.deeplinkback.R;

public class VBDefaultBackView extends FrameLayout {
    private TextView backTextView;

    /**
     * 背景view
     */
    private ViewGroup frame;

    /**
     * Compared against the whole text that addCeilView builds from the resource string, so the ks
     * background is used only if that formatted text equals one of these exactly.
     */
    public static final String KWAI = "返回快手";

    public static final String KWAI_SPEED = "返回快手极速版";

    public VBDefaultBackView(@NonNull Context context) {
        this(context, null);
    }

    public VBDefaultBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBDefaultBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_default_back_view, this, true);
        backTextView = findViewById(R.id.back_text);
        frame = findViewById(R.id.frame);
    }

    /**
     * Example: "返回快手" gets shape_ks_bg, and any other text, including other app names, gets
     * shape_tt_bg.
     */
    public void setBackText(@NonNull String backText) {
        backTextView.setText(backText);
        // 快手使用单独的背景shape
        if (KWAI.equals(backText) || KWAI_SPEED.equals(backText)) {
            frame.setBackground(getResources().getDrawable(R.drawable.shape_ks_bg));
        } else {
            frame.setBackground(getResources().getDrawable(R.drawable.shape_tt_bg));
        }
    }
}
