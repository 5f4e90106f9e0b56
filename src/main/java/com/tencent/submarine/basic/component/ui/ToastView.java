/*
 * A LinearLayout that inflates a toast layout into itself and exposes setters for its icon and
 * text. Every constructor delegates to the four-argument one, which runs initView once, so both
 * child views are looked up before any setter can be called.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.component.R;

public class ToastView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTips;

    public ToastView(Context context) {
        this(context, null);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With no parent yet, getRootView() returns this view, so the layout's children are
        // attached inside this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_toast_view, (ViewGroup) getRootView(), true);

        ivIcon = findViewById(R.id.iv_toast_icon);
        tvTips = findViewById(R.id.tv_toast_text);
    }

    public void setToastIcon(Drawable iconDrawable) {
        // A null drawable is ignored, which leaves the previous icon and its visibility unchanged.
        if (ivIcon == null || iconDrawable == null) {
            return;
        }
        ivIcon.setImageDrawable(iconDrawable);
        ivIcon.setVisibility(View.VISIBLE);
    }

    public void setToastTips(String tips) {
        // Null or empty text is ignored rather than clearing the text already shown.
        if (tvTips == null || TextUtils.isEmpty(tips)) {
            return;
        }
        tvTips.setText(tips);
    }

}
