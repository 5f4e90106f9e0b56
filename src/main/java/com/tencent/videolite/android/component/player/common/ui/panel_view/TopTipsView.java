/*
 * Tip bar that inflates its layout into itself and exposes a single setter for the message.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;

/**
 * 顶部提示条
 */
public class TopTipsView extends RelativeLayout {
    private TextView tipView;

    public TopTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy, this);
        tipView = findViewById(R.id.v7);
    }

    public void setTip(String tipStr) {
        // Replaces the text of the inflated view with id v7, which is found once during
        // construction.
        this.tipView.setText(tipStr);
    }
}
