/*
 * A title bar that inflates its own layout holding a FontTextView title and an ImageView back
 * button, then offers setters that pass text, color, font, size and back icon to those two
 * children. Taps on the back button go to an optional OnFissionBackClickListener, and
 * EventCollector is called before and after that callback runs. The click handler reads the
 * listener field on each tap, so the listener can be set or replaced at any time.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.font.core.FontTextView;

public class FontTitleView extends ConstraintLayout {
    private OnFissionBackClickListener onBackClickListener;
    private FontTextView titleView;
    private ImageView backView;

    public FontTitleView(Context context) {
        this(context, null);
    }

    public FontTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first, because both findViewById lookups below search the children
        // it attaches to this layout.
        inflate(context, R.layout.layout_font_title_view, this);
        titleView = findViewById(R.id.ftv_title);
        backView = findViewById(R.id.iv_back);

        // 设置点击
        backView.setOnClickListener(view -> {
            // Runs even when no listener is set, so the collector is told of every back tap;
            // onViewClicked is called only after the callback returns.
            EventCollector.getInstance().onViewClickedBefore(view);
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public void setBackViewRes(@DrawableRes int res) {
        if (backView != null) {
            backView.setImageResource(res);
        }
    }

    public void setOnBackClickListener(OnFissionBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(@ColorInt int textColor) {
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
    }

    public void setTitleFont(String font) {
        if (titleView != null) {
            titleView.setFontNameStr(font);
        }
    }

    public void setTitleSize(float pixel) {
        if (titleView != null) {
            titleView.setTextSize(pixel);
        }
    }

    public void setTitleSize(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }

    /**
     * Single callback fired by the back button; the title bar does no navigation itself.
     */
    public interface OnFissionBackClickListener {
        void onBackClick();
    }
}
